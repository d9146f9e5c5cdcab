/*
 * An EditText that shows a clear icon at its right edge and empties its text when that icon is
 * tapped. It also carries a name and an initial text taken from layout attributes. init(Context,
 * AttributeSet) applies those attributes first, then init() sets up the icon and attaches the
 * focus and text listeners. After that, the listeners and onTouchEvent keep the icon's visibility
 * in step with the content.
 */
package com.galberex.yikatong.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.galberex.yikatong.R;

/**
 * 1. 若为item内，需显示作为键值对显示的名字 2. 配备可清除控件
 *
 */
public class CleanbleEditTextComponent extends EditText implements
		NameValuebleComponent {

	protected String name;

	protected Object value;

	/**
	 * Holds the clear icon even while it is removed from the compound drawables, so it can be put
	 * back later.
	 */
	protected Drawable mRightDrawable;

	protected OnTouchCleanIconCallback onTouchCleanIconCallback;

	public CleanbleEditTextComponent(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		// Subclasses override both init methods, and those overrides run here during construction,
		// before the subclass's own field initializers.
		init(context, attrs);
		init();
	}

	public CleanbleEditTextComponent(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
		init();
	}

	public CleanbleEditTextComponent(Context context) {
		super(context);
		init();
	}

	public OnTouchCleanIconCallback getOnTouchCleanIconCallback() {
		return onTouchCleanIconCallback;
	}

	public void setOnTouchCleanIconCallback(
			OnTouchCleanIconCallback onTouchCleanIconCallback) {
		this.onTouchCleanIconCallback = onTouchCleanIconCallback;
	}

	protected void init(Context context, AttributeSet attrs) {
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.CommuComponent);
		setName(a.getString(0));
		setValue(a.getString(1));
		a.recycle();
		setSingleLine(true);
	}

	protected void init() {
		// Index 2 is the right slot in left, top, right, bottom order, so an icon set in the
		// layout takes precedence over the default one.
		mRightDrawable = getCompoundDrawables()[2];
		if (mRightDrawable == null) {
			mRightDrawable = getResources().getDrawable(
					R.drawable.delete_selector);
			// Bounds must be set by hand because setCompoundDrawables draws each drawable with the
			// bounds it already has.
			mRightDrawable.setBounds(0, 0, mRightDrawable.getIntrinsicWidth(),
					mRightDrawable.getIntrinsicHeight());
		}

		setOnFocusChangeListener(new FocusChangeListenerImpl());
		addTextChangedListener(new TextWatcherImpl());

		// Starts hidden. Text set during attribute init did not reach the watcher, which is
		// attached only after that text was set.
		setClearDrawableVisible(false);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			// The tap counts only when its x falls over the icon area. Example: width 300, total
			// right padding 60 and right padding 10 accept x between 240 and 290.
			boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight())
					&& (event.getX() < ((getWidth() - getPaddingRight())));

			// The field is cleared and the event consumed only when there is text; otherwise
			// normal touch handling runs.
			boolean isDeletableText = getText().toString().length() >= 1;
			if (touchable && isDeletableText) {
				// Emptying the text fires afterTextChanged, which hides the icon again.
				this.setText("");
				if (onTouchCleanIconCallback != null) {
					onTouchCleanIconCallback.executeCallback(this);
				}
				return true;
			}
		}
		return super.onTouchEvent(event);
	}

	/**
	 * 监听焦点变化
	 *
	 */
	private class FocusChangeListenerImpl implements OnFocusChangeListener {

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			if (hasFocus) {
				boolean isVisible = getText().toString().length() >= 1;
				setClearDrawableVisible(isVisible);
			} else {
				setClearDrawableVisible(false);
			}
		}

	}

	/**
	 * 监听文本是否变化。
	 *
	 */
	private class TextWatcherImpl implements TextWatcher {

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
									  int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
								  int count) {
		}

		public void afterTextChanged(Editable s) {
			// Runs on every change, including changes from code, so the icon can appear even when
			// the field has no focus.
			boolean isVisible = getText().toString().length() >= 1;
			setClearDrawableVisible(isVisible);
		}

	}

	protected void setClearDrawableVisible(boolean visible) {
		// Rebuilds the compound drawables, keeping left, top and bottom and swapping only the
		// right slot.
		Drawable mRightDrawableOrNull = visible ? mRightDrawable : null;
		setCompoundDrawables(getCompoundDrawables()[0],
				getCompoundDrawables()[1], mRightDrawableOrNull,
				getCompoundDrawables()[3]);
	}

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Object getValue() {
		// Always returns the current text, not the object that was passed to setValue.
		return getText().toString();
	}

	public void setValue(Object value) {
		String valueString = "";
		// Null, or text that is "null" after trimming, becomes empty; any other value is converted
		// by string concatenation, so 42 becomes "42".
		if (value == null || value.toString().trim().equals("null")) {
			valueString = "";
		} else {
			valueString += value;
		}
		super.setText(valueString);
	}

	@Override
	public String getPairedName() {
		// Both paired accessors always return null.
		return null;
	}

	@Override
	public Object getPairedValue() {
		return null;
	}

	public interface OnTouchCleanIconCallback {
		void executeCallback(CleanbleEditTextComponent cleanbleEditTextComponent);
	}
}
