// Stand-in for Baidu OCR OCRError: an error code and message of a failed OCR call.
package com.baidu.ocr.sdk.exception;

public class OCRError extends RuntimeException {
    public static final int SERVICE_UNAVAILABLE = -1;

    private final int errorCode;

    public OCRError(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
