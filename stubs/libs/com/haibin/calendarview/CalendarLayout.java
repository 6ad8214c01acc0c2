/*
 * Stand-in for CalendarView 3.x's CalendarLayout (com.haibin.calendarview): a vertical LinearLayout
 * holding the CalendarView and the content below it. shrink() folds the calendar to the selected
 * day's week, expand() shows the whole month again. It reads no custom attributes.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class CalendarLayout extends LinearLayout {

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    private static CalendarView findCalendar(View view) {
        if (view instanceof CalendarView) {
            return (CalendarView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                CalendarView found = findCalendar(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public boolean isExpand() {
        CalendarView calendarView = findCalendar(this);
        return calendarView != null && !calendarView.isWeekOnly();
    }

    public boolean shrink() {
        CalendarView calendarView = findCalendar(this);
        if (calendarView == null || calendarView.isWeekOnly()) {
            return false;
        }
        calendarView.setWeekOnly(true);
        return true;
    }

    public boolean expand() {
        CalendarView calendarView = findCalendar(this);
        if (calendarView == null || !calendarView.isWeekOnly()) {
            return false;
        }
        calendarView.setWeekOnly(false);
        return true;
    }
}
