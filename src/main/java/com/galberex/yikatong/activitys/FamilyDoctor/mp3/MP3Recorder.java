/*
 * Wraps the mp3 recorder library and writes to the file passed in at construction; each call is
 * forwarded to the library unchanged.
 */
package com.galberex.yikatong.activitys.FamilyDoctor.mp3;

import java.io.File;

/**
 * Records the microphone into one mp3 file through the recorder library and reports start and
 * stop to the listener.
 */
public class MP3Recorder {

    private final com.czt.mp3recorder.MP3Recorder recorder;

    public MP3Recorder(File file) {
        recorder = new com.czt.mp3recorder.MP3Recorder(file);
    }

    public void setRecorderListener(MP3RecorderListener listener) {
        // The app listener can be passed directly because it extends the library's own listener
        // type.
        recorder.setRecorderListener(listener);
    }

    public void start() {
        recorder.start();
    }

    public void stop() {
        recorder.stop();
    }
}
