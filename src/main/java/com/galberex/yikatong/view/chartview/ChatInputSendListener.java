/*
 * Implemented by the owner of a ChatInputView, which calls these methods as its send, voice and
 * image buttons are used.
 */
package com.galberex.yikatong.view.chartview;

import android.view.View;

/**
 * What the chat input bar sends. onChatSendVoice reports the voice button: 0 recording starts,
 * 2 recording ends and is to be sent, 3 recording ends and is thrown away.
 */
public interface ChatInputSendListener {
    void onChatSendText(View view, String text);

    void onChatSendVoice(View view, int sendStatus);

    void onChatSendImage(View view);
}
