// Stand-in for the czt mp3recorder fork's listener: start result, and stop with file path, length in ms and success.
package com.czt.mp3recorder;

public interface MP3RecorderListener {
    void onMp3RecoderStart(boolean success);

    void onMp3RecoderSotp(String filePath, long timeMillis, boolean success);
}
