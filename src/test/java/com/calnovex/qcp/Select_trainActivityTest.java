/*
 * Robolectric tests of the bus list screen, which is opened with start and end cities and a date
 * split into year, month, day and weekday extras. An unknown pair must show the empty hint with
 * the progress dialog closed, and the day arrows must move the date and reload. open builds those
 * extras from a Calendar.
 */
package com.calnovex.qcp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.calnovex.qcp.activitys.Select_trainActivity;
import com.calnovex.qcp.utils.TheUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import standin.TicketServer;

@RunWith(RobolectricTestRunner.class)
public class Select_trainActivityTest {

    @Before
    public void setUp() throws Exception {
        StandIn.start();
    }

    private static Select_trainActivity open(String start, String end, Calendar day) {
        // %tY, %tm and %td give a four-digit year and a two-digit month and day, the same form
        // CalenderActivity returns. week here is the weekday name, not a number.
        Intent intent = new Intent().putExtra("start", start).putExtra("end", end)
                .putExtra("year", String.format("%tY", day)).putExtra("month", String.format("%tm", day))
                .putExtra("day", String.format("%td", day)).putExtra("week", TheUtils.getWeekOfDate(day.getTime()));
        return Robolectric.buildActivity(Select_trainActivity.class, intent).setup().get();
    }

    @Test
    public void unknownPairShowsTheHint() throws Exception {
        Select_trainActivity select = open("株洲", "岳阳", Calendar.getInstance());
        StandIn.waitFor(() -> select.findViewById(R.id.tv_null).getVisibility() == View.VISIBLE
                && !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void dayStepsMoveTheDateAndReload() throws Exception {
        Calendar day = Calendar.getInstance();
        Select_trainActivity select = open("长沙", "武汉", day);
        RecyclerView buses = StandIn.list(select.findViewById(R.id.pull_recyclerview2));
        View left = select.findViewById(R.id.tv_left);
        TextView date = select.findViewById(R.id.tv_date);
        StandIn.waitFor(() -> buses.getAdapter().getItemCount() == 2);
        // On today, the previous-day arrow is not clickable, so the date cannot go before today.
        assertFalse(left.isClickable());
        int sent = TicketServer.requests.get();

        select.findViewById(R.id.tv_right).performClick();
        // The expected label is rebuilt from the stepped Calendar: month and day with 月 and 日, two
        // spaces, then the weekday name.
        day.add(Calendar.DAY_OF_MONTH, 1);
        assertEquals(String.format("%tm月%td日  ", day, day) + TheUtils.getWeekOfDate(day.getTime()), date.getText().toString());
        assertTrue(left.isClickable());
        // Each step sends a new request, and >= allows for extra ones.
        StandIn.waitFor(() -> TicketServer.requests.get() >= sent + 1 && buses.getAdapter().getItemCount() == 2);

        left.performClick();
        day.add(Calendar.DAY_OF_MONTH, -1);
        assertEquals(String.format("%tm月%td日  ", day, day) + TheUtils.getWeekOfDate(day.getTime()), date.getText().toString());
        assertFalse(left.isClickable());
        StandIn.waitFor(() -> TicketServer.requests.get() >= sent + 2 && buses.getAdapter().getItemCount() == 2);
    }
}
