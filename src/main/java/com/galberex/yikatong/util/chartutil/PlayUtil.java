/*
 * Wraps one MediaPlayer at a time. startPlaying always stops whatever is playing, prepares the new
 * url asynchronously and starts playback when it is ready. playingUrl records the current url, so
 * asking for the same url again acts as a stop toggle. onMediaPlayStop fires on stop and on
 * completion; onMediaPlayStartError fires on setup or playback errors, which release the player
 * without a stop callback.
 */
package com.galberex.yikatong.util.chartutil;

import android.media.MediaPlayer;

/**
 * 描述：	      音频播放（再次播放同一地址时停止）
 */
public class PlayUtil {
    private MediaPlayer mediaPlayer;
    private String playingUrl;
    private MPlayListener listener;

    public void setMPlayListener(MPlayListener listener) {
        this.listener = listener;
    }

    public void startPlaying(final String url) {
        // Computed before stopPlaying, because stopping clears playingUrl.
        boolean same = url != null && url.equals(playingUrl);
        stopPlaying();
        if (same) {
            return;
        }
        playingUrl = url;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Playback starts only after the asynchronous preparation completes.
                mp.start();
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // A natural end goes through stopPlaying, so the listener sees onMediaPlayStop.
                stopPlaying();
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                release();
                if (listener != null) {
                    listener.onMediaPlayStartError(url);
                }
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener.
                return true;
            }
        });
        try {
            mediaPlayer.setDataSource(url.startsWith("file://") ? url.substring("file://".length()) : url);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            release();
            if (listener != null) {
                listener.onMediaPlayStartError(url);
            }
        }
    }

    public void stopPlaying() {
        if (mediaPlayer == null) {
            return;
        }
        String url = playingUrl;
        try {
            // stop throws IllegalStateException if preparation has not finished. It is ignored so
            // that release still runs.
            mediaPlayer.stop();
        } catch (IllegalStateException ignored) {
        }
        release();
        if (listener != null) {
            listener.onMediaPlayStop(url);
        }
    }

    private void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Cleared so the next startPlaying with the same url plays instead of toggling off.
        playingUrl = null;
    }
}
