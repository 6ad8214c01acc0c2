/*
 * Stand-in for CalendarView 3.x's CalendarView (com.haibin.calendarview): a month title with "<" and ">"
 * to change month, a week header and a grid of day cells. Tapping a day selects it and calls
 * OnCalendarSelectListener.onCalendarSelect(day, true); crossing into another year calls
 * OnYearChangeListener. Inside a shrunk CalendarLayout only the selected day's week shows; tapping the
 * title shows the whole month again.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Draws one month with its own title and arrow buttons, where the library draws no header and
 * pages months by swiping.
 */
public class CalendarView extends LinearLayout {

    public interface OnCalendarSelectListener {
        /**
         * Never called: the stub has no date range, while the library calls it for a tapped day
         * outside its range.
         */
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    private final int curYear;
    private final int curMonth;
    private final int curDay;
    private int shownYear;
    private int shownMonth;
    private final Calendar selected = new Calendar();
    private boolean weekOnly;
    private final TextView title;
    private final LinearLayout grid;
    private OnCalendarSelectListener selectListener;
    private OnYearChangeListener yearChangeListener;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        java.util.Calendar today = java.util.Calendar.getInstance();
        curYear = today.get(java.util.Calendar.YEAR);
        curMonth = today.get(java.util.Calendar.MONTH) + 1;
        curDay = today.get(java.util.Calendar.DAY_OF_MONTH);
        shownYear = curYear;
        shownMonth = curMonth;
        selected.setYear(curYear);
        selected.setMonth(curMonth);
        selected.setDay(curDay);

        LinearLayout header = new LinearLayout(context);
        header.addView(cell("<", new OnClickListener() {
            @Override
            public void onClick(View v) {
                moveMonth(-1);
            }
        }), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        title = cell("", new OnClickListener() {
            @Override
            public void onClick(View v) {
                setWeekOnly(false);
            }
        });
        header.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 5));
        header.addView(cell(">", new OnClickListener() {
            @Override
            public void onClick(View v) {
                moveMonth(1);
            }
        }), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(header);

        LinearLayout week = new LinearLayout(context);
        for (String name : new String[]{"日", "一", "二", "三", "四", "五", "六"}) {
            week.addView(cell(name, null), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(week);

        grid = new LinearLayout(context);
        grid.setOrientation(VERTICAL);
        addView(grid);
        build();
    }

    private TextView cell(String text, OnClickListener listener) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, 16, 0, 16);
        view.setOnClickListener(listener);
        return view;
    }

    private void build() {
        title.setText(shownYear + "年" + shownMonth + "月");
        grid.removeAllViews();
        java.util.Calendar first = java.util.Calendar.getInstance();
        first.clear();
        first.set(shownYear, shownMonth - 1, 1);
        int offset = first.get(java.util.Calendar.DAY_OF_WEEK) - 1;
        int days = first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        boolean selectedShown = selected.getYear() == shownYear && selected.getMonth() == shownMonth;
        for (int rowStart = 0; rowStart < offset + days; rowStart += 7) {
            LinearLayout row = new LinearLayout(getContext());
            boolean hasSelected = false;
            for (int i = rowStart; i < rowStart + 7; i++) {
                final int day = i - offset + 1;
                boolean valid = day >= 1 && day <= days;
                // Days of neighbouring months are blank and cannot be tapped; by default the
                // library shows them and lets them be picked.
                TextView dayView = cell(valid ? String.valueOf(day) : "", !valid ? null : new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        select(day);
                    }
                });
                if (valid && selectedShown && day == selected.getDay()) {
                    hasSelected = true;
                    dayView.setBackgroundColor(Color.parseColor("#4948ff"));
                    dayView.setTextColor(Color.WHITE);
                } else if (valid && shownYear == curYear && shownMonth == curMonth && day == curDay) {
                    dayView.setTextColor(Color.parseColor("#4948ff"));
                }
                row.addView(dayView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
            row.setVisibility(weekOnly && selectedShown && !hasSelected ? GONE : VISIBLE);
            grid.addView(row);
        }
    }

    private void select(int day) {
        selected.setYear(shownYear);
        selected.setMonth(shownMonth);
        selected.setDay(day);
        build();
        if (selectListener != null) {
            Calendar calendar = new Calendar();
            calendar.setYear(shownYear);
            calendar.setMonth(shownMonth);
            calendar.setDay(day);
            // Only taps report a selection, always with true; the library also reports one with
            // false when scrolling changes the month.
            selectListener.onCalendarSelect(calendar, true);
        }
    }

    private void moveMonth(int step) {
        int oldYear = shownYear;
        shownMonth += step;
        if (shownMonth < 1) {
            shownMonth = 12;
            shownYear--;
        } else if (shownMonth > 12) {
            shownMonth = 1;
            shownYear++;
        }
        // Changing month always unfolds the whole month, whereas a shrunk library calendar pages
        // by week.
        weekOnly = false;
        build();
        if (shownYear != oldYear && yearChangeListener != null) {
            yearChangeListener.onYearChange(shownYear);
        }
    }

    void setWeekOnly(boolean weekOnly) {
        this.weekOnly = weekOnly;
        build();
    }

    boolean isWeekOnly() {
        return weekOnly;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        yearChangeListener = listener;
    }

    public int getCurYear() {
        return curYear;
    }

    public int getCurMonth() {
        return curMonth;
    }

    public int getCurDay() {
        return curDay;
    }
}
