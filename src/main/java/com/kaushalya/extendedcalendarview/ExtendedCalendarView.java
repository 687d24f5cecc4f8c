package com.kaushalya.extendedcalendarview;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.format.Time;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * A month view: a bar with the previous-month button (child id 1), the month label "MonthName
 * Year" in English (id 2) and the next-month button (id 3), a row of weekday names, and a grid of
 * the month's days from Sunday on. A day is painted with the colour of the CalendarProvider event
 * that covers it, the last row inserted winning. The colour codes in use: 1 absent (red),
 * 2 holiday (blue), 5 present (green); rows without one of these codes leave the day plain.
 */
public class ExtendedCalendarView extends LinearLayout implements View.OnClickListener {

	private static final int PREVIOUS_ID = 1;
	private static final int MONTH_ID = 2;
	private static final int NEXT_ID = 3;

	/** First day of the month shown. */
	private final Calendar month = Calendar.getInstance();
	private final TextView monthText;
	private final TextView[] dayCells = new TextView[42];

	public ExtendedCalendarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		month.set(Calendar.DAY_OF_MONTH, 1);

		LinearLayout bar = new LinearLayout(context);
		bar.setGravity(Gravity.CENTER_VERTICAL);
		ImageView previous = new ImageView(context);
		previous.setId(PREVIOUS_ID);
		previous.setImageResource(android.R.drawable.ic_media_previous);
		previous.setColorFilter(Color.parseColor("#1565C0"));
		previous.setOnClickListener(this);
		monthText = new TextView(context);
		monthText.setId(MONTH_ID);
		monthText.setGravity(Gravity.CENTER);
		monthText.setTextColor(Color.parseColor("#212121"));
		monthText.setTypeface(null, Typeface.BOLD);
		ImageView next = new ImageView(context);
		next.setId(NEXT_ID);
		next.setImageResource(android.R.drawable.ic_media_next);
		next.setColorFilter(Color.parseColor("#1565C0"));
		next.setOnClickListener(this);
		bar.addView(previous, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		bar.addView(monthText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		bar.addView(next, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		LinearLayout weekdays = new LinearLayout(context);
		String[] names = new DateFormatSymbols(Locale.ENGLISH).getShortWeekdays();
		for (int d = Calendar.SUNDAY; d <= Calendar.SATURDAY; d++) {
			TextView name = cell(context);
			name.setText(names[d]);
			name.setTextColor(Color.parseColor("#616161"));
			weekdays.addView(name, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}
		addView(weekdays, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		for (int row = 0; row < 6; row++) {
			LinearLayout week = new LinearLayout(context);
			for (int col = 0; col < 7; col++) {
				TextView day = cell(context);
				dayCells[row * 7 + col] = day;
				week.addView(day, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
			}
			addView(week, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		}
		refreshCalendar();
	}

	private TextView cell(Context context) {
		TextView text = new TextView(context);
		text.setGravity(Gravity.CENTER);
		text.setPadding(0, 4, 0, 4);
		return text;
	}

	/**
	 * The previous (id 1) and next (id 3) buttons move the shown month by one; the label and the
	 * days are redrawn at once.
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == PREVIOUS_ID) {
			month.add(Calendar.MONTH, -1);
		} else if (v.getId() == NEXT_ID) {
			month.add(Calendar.MONTH, 1);
		}
		refreshCalendar();
	}

	/**
	 * Redraws the label and the days of the shown month from the rows now in CalendarProvider.
	 */
	public void refreshCalendar() {
		monthText.setText(new SimpleDateFormat("MMMM yyyy", Locale.ENGLISH).format(month.getTime()));

		int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
		Calendar first = (Calendar) month.clone();
		first.set(Calendar.HOUR_OF_DAY, 0);
		first.set(Calendar.MINUTE, 0);
		first.set(Calendar.SECOND, 0);
		first.set(Calendar.MILLISECOND, 0);
		long millis = first.getTimeInMillis();
		int firstJulian = Time.getJulianDay(millis,
				TimeUnit.MILLISECONDS.toSeconds(TimeZone.getDefault().getOffset(millis)));
		int lastJulian = firstJulian + days - 1;

		int[] colors = new int[days];
		Arrays.fill(colors, Color.TRANSPARENT);
		Cursor cursor = getContext().getContentResolver().query(CalendarProvider.CONTENT_URI,
				new String[] { CalendarProvider.COLOR, CalendarProvider.START_DAY, CalendarProvider.END_DAY },
				CalendarProvider.START_DAY + " <= ? AND " + CalendarProvider.END_DAY + " >= ?",
				new String[] { String.valueOf(lastJulian), String.valueOf(firstJulian) }, "_id");
		if (cursor != null) {
			while (cursor.moveToNext()) {
				int color = cursor.isNull(0) ? Color.TRANSPARENT : colorOf(cursor.getInt(0));
				if (color == Color.TRANSPARENT) {
					continue;
				}
				int from = Math.max(cursor.getInt(1), firstJulian);
				int to = Math.min(cursor.getInt(2), lastJulian);
				for (int julian = from; julian <= to; julian++) {
					colors[julian - firstJulian] = color;
				}
			}
			cursor.close();
		}

		int offset = month.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
		for (int i = 0; i < dayCells.length; i++) {
			int day = i - offset + 1;
			TextView cell = dayCells[i];
			if (day >= 1 && day <= days) {
				cell.setText(String.valueOf(day));
				cell.setBackgroundColor(colors[day - 1]);
				cell.setTextColor(colors[day - 1] == Color.TRANSPARENT ? Color.parseColor("#212121") : Color.WHITE);
			} else {
				cell.setText("");
				cell.setBackgroundColor(Color.TRANSPARENT);
			}
		}
	}

	private int colorOf(int code) {
		switch (code) {
		case 1:
			return Color.parseColor("#E53935");
		case 2:
			return Color.parseColor("#1E88E5");
		case 5:
			return Color.parseColor("#43A047");
		default:
			return Color.TRANSPARENT;
		}
	}
}
