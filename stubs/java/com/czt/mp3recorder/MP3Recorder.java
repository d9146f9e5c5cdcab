// Stand-in for the czt mp3recorder fork: records the microphone through AudioRecord to the given file on a thread (16-bit mono PCM, no MP3 encoder here) and reports start/stop on the main thread.
package com.czt.mp3recorder;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class MP3Recorder {
    private static final int SAMPLE_RATE = 16000;

    private final File file;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MP3RecorderListener listener;
    private volatile boolean recording;

    public MP3Recorder(File file) {
        this.file = file;
    }

    public void setRecorderListener(MP3RecorderListener listener) {
        this.listener = listener;
    }

    public void start() {
        if (recording) {
            return;
        }
        recording = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                record();
            }
        }, "MP3Recorder").start();
    }

    public void stop() {
        recording = false;
    }

    private void record() {
        long begin = System.currentTimeMillis();
        boolean started = false;
        boolean ok = false;
        AudioRecord audioRecord = null;
        OutputStream out = null;
        try {
            int size = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT);
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                    AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, Math.max(size, 2048));
            if (file == null || audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                throw new IOException("recorder not available");
            }
            out = new FileOutputStream(file);
            audioRecord.startRecording();
            started = true;
            notifyStart(true);
            byte[] buffer = new byte[Math.max(size, 2048)];
            long written = 0;
            while (recording) {
                int n = audioRecord.read(buffer, 0, buffer.length);
                if (n < 0) {
                    throw new IOException("read error " + n);
                }
                // The file gets raw 16-bit mono PCM at 16 kHz with no MP3 encoding, unlike the
                // mp3recorder library, which encodes the samples to MP3 before it writes them.
                out.write(buffer, 0, n);
                written += n;
                long ahead = written * 1000 / (SAMPLE_RATE * 2) - (System.currentTimeMillis() - begin);
                if (ahead > 0) {
                    Thread.sleep(ahead);
                }
            }
            audioRecord.stop();
            ok = true;
        } catch (Exception e) {
            if (!started) {
                notifyStart(false);
            }
        } finally {
            recording = false;
            if (audioRecord != null) {
                audioRecord.release();
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    ok = false;
                }
            }
        }
        notifyStop(ok ? file.getAbsolutePath() : "", System.currentTimeMillis() - begin, ok);
    }

    private void notifyStart(final boolean success) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onMp3RecoderStart(success);
                }
            }
        });
    }

    private void notifyStop(final String path, final long millis, final boolean success) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onMp3RecoderSotp(path, millis, success);
                }
            }
        });
    }
}
