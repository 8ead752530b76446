/*
 * Robolectric tests of the home tab inside MainActivity, run against the TicketServer that StandIn
 * starts on localhost. They cover the article list and its retry, the city pickers and swap, the
 * calendar round trip, and the search that opens the bus list. setUp builds the activity, finds
 * the home fragment's view and the RecyclerView inside its pull list, then idles the looper once.
 */
package com.calnovex.qcp;

import static com.calnovex.qcp.StandIn.row;
import static com.calnovex.qcp.StandIn.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;

import com.calnovex.qcp.activitys.CalenderActivity;
import com.calnovex.qcp.activitys.MainActivity;
import com.calnovex.qcp.activitys.Select_trainActivity;
import com.calnovex.qcp.fragment.HomePageFragment;
import com.calnovex.qcp.utils.TheUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class HomePageFragmentTest {
    private MainActivity main;
    private View home;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // MainActivity.setData selects the home tab, so this fragment exists right after setup.
        home = StandIn.fragmentView(main, HomePageFragment.class);
        list = StandIn.list(home.findViewById(R.id.pull_recyclerview2));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void articlesFillTheListWithOneRowOpen() throws Exception {
        // Adapter position 0 is the header.
        StandIn.waitFor(() -> list.getAdapter().getItemCount() == 4);
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment's second child is the loading layer, and GONE means the answer has been
        // shown.
        assertEquals(View.GONE, ((ViewGroup) home).getChildAt(1).getVisibility());
        assertEquals("汽车票可以提前几天购买？", text(row(list, 1), R.id.tv_title));
        // At first only the first article's description is open.
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.tv_content).getVisibility());
        assertEquals(View.GONE, row(list, 2).findViewById(R.id.tv_content).getVisibility());

        row(list, 2).findViewById(R.id.tv_title).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Clicking another title moves the open row to that article.
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.tv_content).getVisibility());
        assertEquals(View.VISIBLE, row(list, 2).findViewById(R.id.tv_content).getVisibility());
        // With no date picked, the weekday label shows today's weekday.
        assertEquals(TheUtils.getWeekOfDate(new Date()), text(home, R.id.tv_week));
    }

    @Test
    public void failedArticlesOfferARetry() throws Exception {
        // After down, the new activity's article request fails, so the third child, the retry
        // view, appears. start points requests back at the server before the click.
        StandIn.down();
        ViewGroup failed = (ViewGroup) StandIn.fragmentView(Robolectric.buildActivity(MainActivity.class).setup().get(), HomePageFragment.class);
        StandIn.waitFor(() -> failed.getChildAt(2).getVisibility() == View.VISIBLE);
        StandIn.start();
        failed.getChildAt(2).performClick();
        RecyclerView articles = StandIn.list(failed.findViewById(R.id.pull_recyclerview2));
        StandIn.waitFor(() -> articles.getAdapter().getItemCount() == 4 && failed.getChildAt(1).getVisibility() == View.GONE);
    }

    @Test
    public void citiesArePickedAndSwapped() {
        home.findViewById(R.id.tv_city_left).performClick();
        // clickOnItem picks from the city list by index. Indexes 2 and 3 are expected to give 株洲
        // and 岳阳.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        home.findViewById(R.id.tv_city_right).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
        assertEquals("株洲", text(home, R.id.tv_city_left));
        assertEquals("岳阳", text(home, R.id.tv_city_right));

        // ll_huan swaps the two city labels.
        home.findViewById(R.id.ll_huan).performClick();
        assertEquals("岳阳", text(home, R.id.tv_city_left));
        assertEquals("株洲", text(home, R.id.tv_city_right));
    }

    @Test
    public void calendarAnswerSetsDateAndWeekday() {
        home.findViewById(R.id.ll_rili).performClick();
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(CalenderActivity.class.getName(), request.intent.getComponent().getClassName());
        // Only the low 16 bits are compared, because a request started from a support fragment
        // carries the fragment's index in the upper bits.
        assertEquals(100, request.requestCode & 0xffff);

        CalenderActivity calendar = Robolectric.buildActivity(CalenderActivity.class, request.intent).setup().get();
        CalendarView view = calendar.findViewById(R.id.calendar_view);
        // The minimum date falls within today, at now minus one second.
        assertEquals(0, TheUtils.differentDays(new Date(view.getMinDate()), new Date()));
        // Month 0 is January, so this is 5 January 2027, a Tuesday: DAY_OF_WEEK 3 gives (3+5)%7+1
        // = 2.
        calendar.onSelectedDayChange(view, 2027, 0, 5);
        Intent answer = shadowOf(calendar).getResultIntent();
        assertEquals(101, shadowOf(calendar).getResultCode());
        assertEquals("2027", answer.getStringExtra("year"));
        assertEquals(2, answer.getIntExtra("week", 0));

        // The result fed back to MainActivity must reach the fragment, which then shows "01月05日"
        // and the weekday name.
        shadowOf(main).receiveResult(request.intent, 101, answer);
        assertEquals("01月05日", text(home, R.id.tv_day));
        assertEquals("星期二", text(home, R.id.tv_week));
    }

    @Test
    public void searchShowsTheBusesBetweenTheCities() throws Exception {
        home.findViewById(R.id.tv_select).performClick();
        // With no pick, the search uses the default cities 长沙 and 武汉.
        Intent search = shadowOf(main).getNextStartedActivity();
        assertEquals("长沙", search.getStringExtra("start"));
        assertEquals("武汉", search.getStringExtra("end"));

        Select_trainActivity select = Robolectric.buildActivity(Select_trainActivity.class, search).setup().get();
        RecyclerView buses = StandIn.list(select.findViewById(R.id.pull_recyclerview2));
        // Two departures are expected for this pair, and tv_null, the empty hint, stays hidden.
        StandIn.waitFor(() -> buses.getAdapter().getItemCount() == 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("07:30", text(row(buses, 0), R.id.tv_starttime));
        assertEquals("武汉宏基客运站", text(row(buses, 1), R.id.tv_endstation));
        assertEquals(View.GONE, select.findViewById(R.id.tv_null).getVisibility());
    }
}
