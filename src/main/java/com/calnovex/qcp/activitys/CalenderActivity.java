/*
 * Date picker screen. Its calendar starts just before now, and picking a day sends that day back
 * to the caller with result code 101 and closes the screen.
 */
package com.calnovex.qcp.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.CalendarView;

import com.calnovex.qcp.R;

import java.util.Calendar;

/**
 * 日历：选择今天及以后的日期，以结果码 101 返回 year、month、day（两位）与 week（1 星期一 … 7 星期日）
 */
public class CalenderActivity extends BaseActivity implements CalendarView.OnDateChangeListener {

    private CalendarView calendar_view;

    @Override
    protected int getContentView() {
        return R.layout.activity_calender;
    }

    @Override
    protected void initData() {
        calendar_view.setMinDate(System.currentTimeMillis() - 1000);
        calendar_view.setOnDateChangeListener(this);
    }

    @Override
    protected void setData() {

    }

    @Override
    public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        // Only year, month and day are set, and the hour left from now does not change the
        // weekday. For the week conversion below, Sunday (DAY_OF_WEEK 1) gives (1+5)%7+1 = 7 and
        // Monday (2) gives 1. Month arrives 0-based, so January is sent as "01".
        calendar.set(year, month, dayOfMonth);
        Intent data = new Intent();
        data.putExtra("year", String.valueOf(year));
        data.putExtra("month", String.format("%02d", month + 1));
        data.putExtra("day", String.format("%02d", dayOfMonth));
        // Calendar counts Sunday 1 … Saturday 7; the callers count Monday 1 … Sunday 7.
        data.putExtra("week", (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1);
        setResult(101, data);
        finish();
    }

    @Override
    public void onClick(View v) {

    }
}
