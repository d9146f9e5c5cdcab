/*
 * Builds the bar in code and turns its buttons into listener calls. Text mode shows the field and
 * the send button; the toggle swaps them for the talk button. The talk button's touch handler
 * tracks one recording through the recording flag and recordStart: a press starts it, moving shows
 * whether letting go would cancel, and a release or cancel ends it through endRecording, which
 * also starts the timed discard notice. stopSpeecher lets other code end a recording without a
 * touch event.
 */
package com.galberex.yikatong.view.chartview;

import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * The chat input bar: a 语音/键盘 toggle, a text field (or, in voice mode, a hold-to-talk button),
 * a 图片 button and a 发送 button. Holding the talk button records; letting go sends the voice,
 * letting go after sliding up above the bar throws it away.
 */
public class ChatInputView extends LinearLayout {
    /**
     * How long, in milliseconds, the discard notice lasts before onDeleteViewFinish is called.
     */
    private static final long DELETE_SHOW_TIME = 2000;

    private final EditText editText;
    private final Button voiceToggle;
    private final Button talkButton;
    private final Button imageButton;
    private final Button sendButton;
    private ChatInputSendListener sendListener;
    private ChatInputStatusListener statusListener;
    /**
     * True only between a press on the talk button and the end of that recording; it keeps a stray
     * release from ending a recording twice.
     */
    private boolean recording;
    /**
     * elapsedRealtime is used so that changes to the wall clock do not affect the length reported
     * to onDeleteViewStart.
     */
    private long recordStart;

    public ChatInputView(Context context) {
        this(context, null);
    }

    public ChatInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.parseColor("#f5f5f5"));
        int pad = (int) (6 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);

        voiceToggle = new Button(context);
        voiceToggle.setText("语音");
        addView(voiceToggle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        editText = new EditText(context);
        editText.setMaxLines(4);
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        talkButton = new Button(context);
        talkButton.setText("按住 说话");
        talkButton.setVisibility(GONE);
        addView(talkButton, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        imageButton = new Button(context);
        imageButton.setText("图片");
        addView(imageButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        sendButton = new Button(context);
        sendButton.setText("发送");
        addView(sendButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        voiceToggle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The talk button's visibility serves as the mode flag: while it is hidden the bar
                // is in text mode, and this click switches to voice.
                boolean toVoice = talkButton.getVisibility() != VISIBLE;
                talkButton.setVisibility(toVoice ? VISIBLE : GONE);
                editText.setVisibility(toVoice ? GONE : VISIBLE);
                sendButton.setVisibility(toVoice ? GONE : VISIBLE);
                voiceToggle.setText(toVoice ? "键盘" : "语音");
            }
        });
        imageButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sendListener != null) {
                    sendListener.onChatSendImage(ChatInputView.this);
                }
            }
        });
        sendButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = editText.getText().toString();
                // The field is cleared before the listener runs. The listener gets the text read
                // just before, which may be empty.
                editText.setText("");
                if (sendListener != null) {
                    sendListener.onChatSendText(ChatInputView.this, text);
                }
            }
        });
        talkButton.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        recording = true;
                        recordStart = SystemClock.elapsedRealtime();
                        talkButton.setText("松开 发送");
                        if (sendListener != null) {
                            sendListener.onChatSendVoice(ChatInputView.this, 0);
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (recording) {
                            // Event coordinates are relative to the talk button, so a y below 0
                            // means the finger is above the button's top edge.
                            talkButton.setText(event.getY() < 0 ? "松开手指 取消发送" : "松开 发送");
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        if (recording) {
                            // A cancelled gesture always discards the recording; a release
                            // discards it only when the finger ends above the button.
                            boolean discard = event.getAction() == MotionEvent.ACTION_CANCEL || event.getY() < 0;
                            endRecording(!discard);
                        }
                        break;
                }
                // Returning true consumes every event, so the button keeps receiving the gesture
                // through ACTION_UP and its own click handling does not run.
                return true;
            }
        });
    }

    private void endRecording(boolean send) {
        recording = false;
        talkButton.setText("按住 说话");
        if (sendListener != null) {
            sendListener.onChatSendVoice(this, send ? 2 : 3);
        }
        if (!send && statusListener != null) {
            // The reported length runs from the press to this release.
            statusListener.onDeleteViewStart(SystemClock.elapsedRealtime() - recordStart);
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The listener is read again when the delay ends, so a listener cleared or
                    // replaced in the meantime is respected.
                    if (statusListener != null) {
                        statusListener.onDeleteViewFinish();
                    }
                }
            }, DELETE_SHOW_TIME);
        }
    }

    /**
     * Ends a recording in progress: with send true it is reported as to be sent (2); with false
     * the bar only goes back to rest, since the caller has already dealt with its recorder.
     */
    public void stopSpeecher(boolean send) {
        // Returns at once when no recording is running, so repeated calls report nothing. Unlike
        // endRecording, this method never sends status 3 and never starts the discard notice.
        if (!recording) {
            return;
        }
        recording = false;
        talkButton.setText("按住 说话");
        if (send && sendListener != null) {
            sendListener.onChatSendVoice(this, 2);
        }
    }

    public void setSendListener(ChatInputSendListener sendListener) {
        this.sendListener = sendListener;
    }

    public void setStatusListener(ChatInputStatusListener statusListener) {
        this.statusListener = statusListener;
    }
}
