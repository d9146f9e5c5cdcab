/*
 * Redeclares the recorder callbacks under the app's package, so app code can depend on this type
 * alone.
 */
package com.galberex.yikatong.activitys.FamilyDoctor.mp3;

/**
 * Recorder callbacks of the app; the same callbacks as the recorder library's listener, so one
 * object serves both.
 */
public interface MP3RecorderListener extends com.czt.mp3recorder.MP3RecorderListener {

    void onMp3RecoderStart(boolean isSuccess);

    void onMp3RecoderSotp(String mp3FilePath, long recordTime, boolean isSuccess);
}
