// Stand-in for CalendarView: this month's days in week rows; a tapped day is reported, marked days show their mark.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;
import java.util.Map;

public class CalendarView extends LinearLayout {
    private final int curYear, curMonth;
    private final TextView[] cells;
    private final int textColor;
    private OnCalendarSelectListener listener;

    public CalendarView(Context context, AttributeSet attrs) {
        // Only LinearLayout gets the attributes; none of the library's own attributes, such as the
        // week start, are read, so weeks here always begin on Sunday.
        super(context, attrs);
        setOrientation(VERTICAL);
        java.util.Calendar now = java.util.Calendar.getInstance();
        curYear = now.get(java.util.Calendar.YEAR);
        curMonth = now.get(java.util.Calendar.MONTH) + 1;
        now.set(java.util.Calendar.DAY_OF_MONTH, 1);
        int lead = now.get(java.util.Calendar.DAY_OF_WEEK) - 1;
        cells = new TextView[now.getActualMaximum(java.util.Calendar.DAY_OF_MONTH)];
        LinearLayout row = null;
        for (int i = 0; i < lead + cells.length; i++) {
            if (i % 7 == 0) {
                row = new LinearLayout(context);
                row.setWeightSum(7);
                addView(row, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            }
            TextView cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            row.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            if (i < lead) continue;
            Calendar day = new Calendar();
            day.setYear(curYear);
            day.setMonth(curMonth);
            day.setDay(i - lead + 1);
            cell.setText(String.valueOf(day.getDay()));
            cell.setTag(day);
            cell.setOnClickListener(v -> {
                for (TextView c : cells) c.setBackgroundColor(Color.TRANSPARENT);
                v.setBackgroundColor(Color.LTGRAY);
                // Always reports isClick as true, and onCalendarOutOfRange is never called, since
                // only this month's days exist here; the library also pages to other months.
                if (listener != null) listener.onCalendarSelect(day, true);
            });
            cells[day.getDay() - 1] = cell;
        }
        textColor = cells[0].getCurrentTextColor();
    }

    public int getCurYear() {
        return curYear;
    }

    /** 1 to 12. */
    public int getCurMonth() {
        return curMonth;
    }

    /** Marks the days of this month found in the map (keyed by the day's toString, e.g. 20261213) with their scheme text and colour. */
    public void setSchemeDate(Map<String, Calendar> schemes) {
        for (TextView cell : cells) {
            Calendar day = (Calendar) cell.getTag(), c = schemes.get(day.toString());
            cell.setText(c == null ? String.valueOf(day.getDay()) : day.getDay() + "\n" + c.getScheme());
            cell.setTextColor(c == null ? textColor : c.getSchemeColor());
        }
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        this.listener = listener;
    }

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }
}
