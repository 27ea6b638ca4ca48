/*
 * Builds three WheelView columns for year, month and day the first time initDatePicker runs, and
 * appends them as one horizontal row to the given view, which must be a ViewGroup. The year and
 * month wheels share one listener that rebuilds the day wheel's items from that month's real
 * length. getTime turns the three current indices back into a date, so initDatePicker must run
 * first, because the wheels do not exist until then.
 */
package com.lanteza.game.widget.selecttimeutils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lanteza.game.widget.selectzoneutils.ArrayWheelAdapter;
import com.lanteza.game.widget.selectzoneutils.OnWheelChangedListener;
import com.lanteza.game.widget.selectzoneutils.WheelView;

import java.util.Calendar;
import java.util.Locale;

/**
 * Year, month and day wheels, added as a row at the end of the picker's content view (a
 * ViewGroup). Years run from 1900 to the current year; the day wheel follows the month's length.
 */
public class TimePickerWheel {

    /**
     * Year index 0 is 1900, so year = START_YEAR + index; for example, 2000 sits at index 100.
     */
    private static final int START_YEAR = 1900;

    /** Screen height in px, set by the dialog. */
    public int screenHeight;

    private final View view;
    private final Context context;
    private WheelView yearWheel;
    private WheelView monthWheel;
    private WheelView dayWheel;

    public TimePickerWheel(View view, Context context) {
        this.view = view;
        this.context = context;
    }

    /** month is 0-based; a date outside the wheels keeps the wheel where it is. */
    public void initDatePicker(int year, int month, int day) {
        // The wheels are built once, so later calls only move the wheels and never append a second
        // row.
        if (yearWheel == null) {
            buildWheels();
        }
        // The order matters: a year or month change rebuilds the day items, and setViewAdapter
        // clamps the day; so the day is set last, against the final month. For (2020, 1, 29),
        // February 2020 gets 29 days, so index 28 is valid.
        yearWheel.setCurrentItem(year - START_YEAR);
        monthWheel.setCurrentItem(month);
        dayWheel.setCurrentItem(day - 1);
    }

    /** The picked date as yyyy-MM-dd. */
    public String getTime() {
        // Month and day indices are 0-based, hence the +1; for indices (100, 1, 28) the result is
        // "2000-02-29". Locale.US keeps the digits ASCII.
        return String.format(Locale.US, "%04d-%02d-%02d", START_YEAR + yearWheel.getCurrentItem(),
                monthWheel.getCurrentItem() + 1, dayWheel.getCurrentItem() + 1);
    }

    private void buildWheels() {
        // The range includes the current year, so the wheel has (current year − 1899) items.
        yearWheel = newWheel(START_YEAR, Calendar.getInstance().get(Calendar.YEAR));
        monthWheel = newWheel(1, 12);
        // The day wheel starts with 31 items until the first year or month change.
        dayWheel = newWheel(1, 31);
        // The listener ignores the values it is passed and reads all the current items itself.
        OnWheelChangedListener daysFollow = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                updateDays();
            }
        };
        yearWheel.addChangingListener(daysFollow);
        monthWheel.addChangingListener(daysFollow);

        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        // A width of 0 with weight 1 on each wheel splits the row into equal thirds.
        row.addView(yearWheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        row.addView(monthWheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        row.addView(dayWheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        ((ViewGroup) view).addView(row, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private WheelView newWheel(int from, int to) {
        WheelView wheel = new WheelView(context);
        wheel.setViewAdapter(new ArrayWheelAdapter(context, numbers(from, to)));
        return wheel;
    }

    private void updateDays() {
        Calendar calendar = Calendar.getInstance();
        // clear() drops the current time of day, so only the year and month set next decide the
        // month's length.
        calendar.clear();
        // The month wheel's index is already 0-based, like Calendar months. Day 1 is valid in
        // every month.
        calendar.set(START_YEAR + yearWheel.getCurrentItem(), monthWheel.getCurrentItem(), 1);
        // For February this gives 28 in 1900 and 29 in 2000. Going from March 31 to April, the new
        // 30-item adapter moves the day from index 30 to 29, and no event fires.
        dayWheel.setViewAdapter(new ArrayWheelAdapter(context, numbers(1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH))));
    }

    /**
     * Returns from..to inclusive as strings, so numbers(1, 12) gives "1" to "12". When to is from
     * − 1 the array is empty.
     */
    private static String[] numbers(int from, int to) {
        String[] items = new String[to - from + 1];
        for (int i = 0; i < items.length; i++) {
            items[i] = String.valueOf(from + i);
        }
        return items;
    }
}
