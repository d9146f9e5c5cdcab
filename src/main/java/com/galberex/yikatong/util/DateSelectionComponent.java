/*
 * A read-only date field built on the clearable edit text. It takes no keyboard input or focus,
 * and a click opens MyDatePickerDialog preset to the stored year, month and day, or to today for
 * any part that is missing. A chosen date is shown as "year-month-day" with a 1-based month, while
 * the fields keep the picker's 0-based month. The date is then passed to an optional listener.
 * setValue parses such text back into the fields, and layout attributes can supply a starting
 * date.
 */
package com.galberex.yikatong.util;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;

import com.galberex.yikatong.R;
import com.galberex.yikatong.view.MyDatePickerDialog;

import java.util.Calendar;

/**
 * 时间选择符
 *
 */
public class DateSelectionComponent extends CleanbleEditTextComponent {

	/**
	 * Gives the anonymous date listener an explicit reference to this view.
	 */
	private DateSelectionComponent _this = this;

	private Calendar currentDate;

	private DatePickerDialog.OnDateSetListener onDateSetListener;
	private Integer year;
	private Integer monthOfYear;
	private Integer dayOfMonth;

	private boolean mTitleNeedsUpdate = true;

	public DateSelectionComponent(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public DateSelectionComponent(Context context) {
		super(context);
	}

	@Override
	public void setName(String name) {
		this.name = name;
	}

	@Override
	protected void init() {
		super.init();
		// Removes the parent's focus listener; because the view cannot take focus, only text
		// changes show the clear icon.
		setOnFocusChangeListener(null);

		setOnClickListener(new OnClickListenerImpl());

		// With TYPE_NULL, no focus and no cursor, no keyboard appears. The text then changes only
		// through the dialog, setValue or the clear icon.
		setInputType(InputType.TYPE_NULL);
		setCursorVisible(false);
		setFocusable(false);
		setFocusableInTouchMode(false);

		setDateAttrs();
		this.setMinWidth(140);
	}

	private void setDateAttrs() {
		if (year != null && monthOfYear != null
				&& dayOfMonth != null) {
			// Text is set only when all three parts are present, and the month is printed exactly
			// as stored.
			setText(year + "-" + monthOfYear + "-" + dayOfMonth);
		}
	}

	public DateSelectionComponent(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void init(Context context, AttributeSet attrs) {
		super.init(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.CommuComponent);
		setName(a.getString(0));
		setValue(a.getString(1));
		// Attribute indexes 2 to 4 hold year, month and day; 0 means not set and is mapped to
		// null.
		int tmpYear = a.getInt(2, 0);
		this.setYear(tmpYear == 0 ? null : tmpYear);
		int tmpMonth = a.getInt(3, 0);
		this.setMonthOfYear(tmpMonth == 0 ? null : tmpMonth);
		int tmpDay = a.getInt(4, 0);
		this.setDayOfMonth(tmpDay == 0 ? null : tmpDay);
		a.recycle();
		setDateAttrs();
	}

	public Object getValue() {
		return getText().toString();
	}

	public void setValue(Object value) {
		// The parent shows the text first; the parsing below only updates the fields used to
		// preset the dialog.
		super.setValue(value);
		if (!(value instanceof String)) {
			return;
		}
		// Text whose month part is 3 stores monthOfYear 2, the 0-based form the picker expects.
		String[] dateValue = ((String) value).split("-");
		// Text with any other number of parts, such as two or four, leaves the earlier fields
		// unchanged.
		if (dateValue == null || dateValue.length != 3) {
			return;
		}
		try {
			year = Integer.parseInt(dateValue[0]);
			monthOfYear = Integer.parseInt(dateValue[1]) - 1;
			dayOfMonth = Integer.parseInt(dateValue[2]);
		} catch (NumberFormatException e) {
			Log.e("DateSelectionComponent----setValue", e.getMessage(), e);
		}
	}

	private class OnClickListenerImpl implements OnClickListener {

		@Override
		public void onClick(View v) {

			// A new calendar is taken on each click, so missing parts fall back to the current
			// day.
			currentDate = Calendar.getInstance();

			MyDatePickerDialog dpwindow;
			dpwindow = new MyDatePickerDialog(getContext(),
					new DatePickerDialog.OnDateSetListener() {
						public void onDateSet(DatePicker view, int year,
								int monthOfYear, int dayOfMonth) {
							// The displayed month is 1-based, while the stored month stays
							// 0-based.
							_this.setText(year + "-" + (monthOfYear + 1) + "-"
									+ dayOfMonth);
							_this.year = year;
							_this.monthOfYear = monthOfYear;
							_this.dayOfMonth = dayOfMonth;
							if (onDateSetListener != null) {
								// The listener receives the picker's raw values, including the
								// 0-based month.
								onDateSetListener.onDateSet(view, year,
										monthOfYear, dayOfMonth);
							}
						}
					}, year == null ? currentDate.get(Calendar.YEAR) : year,
					monthOfYear == null ? currentDate.get(Calendar.MONTH)
							: monthOfYear,
					dayOfMonth == null ? currentDate.get(Calendar.DATE)
							: dayOfMonth);

			dpwindow.show();

		}

	}

	public DatePickerDialog.OnDateSetListener getOnDateSetListener() {
		return onDateSetListener;
	}

	public void setOnDateSetListener(
			DatePickerDialog.OnDateSetListener onDateSetListener) {
		this.onDateSetListener = onDateSetListener;
	}

	public Integer getYear() {
		return year;
	}

	public void setYear(Integer year) {
		this.year = year;
	}

	public Integer getMonthOfYear() {
		return monthOfYear;
	}

	public void setMonthOfYear(Integer monthOfYear) {
		this.monthOfYear = monthOfYear;
	}

	public Integer getDayOfMonth() {
		return dayOfMonth;
	}

	public void setDayOfMonth(Integer dayOfMonth) {
		this.dayOfMonth = dayOfMonth;
	}

}
