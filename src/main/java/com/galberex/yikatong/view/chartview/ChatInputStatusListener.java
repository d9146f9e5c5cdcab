/*
 * ChatInputView calls onDeleteViewFinish 2000 milliseconds after onDeleteViewStart, so a discard
 * notice can be shown for that long.
 */
package com.galberex.yikatong.view.chartview;

/**
 * Told when a recording is thrown away (the finger was let go above the voice button), with how
 * long it ran in milliseconds, and when the throw-away display time is over.
 */
public interface ChatInputStatusListener {
    void onDeleteViewStart(long recordTime);

    void onDeleteViewFinish();
}
