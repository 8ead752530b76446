/*
 * Robolectric test of the station tab. It checks the list on opening, a city with no stations,
 * fast typing where only the last answer counts, and clearing the box, which shows the empty hint
 * without sending a request.
 */
package com.calnovex.qcp;

import static com.calnovex.qcp.StandIn.row;
import static com.calnovex.qcp.StandIn.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.calnovex.qcp.activitys.MainActivity;
import com.calnovex.qcp.fragment.MessageFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.TicketServer;

@RunWith(RobolectricTestRunner.class)
public class MessageFragmentTest {

    @Test
    public void stationsOfTheTypedCityUnknownCityAndAnEmptyBox() throws Exception {
        StandIn.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_message).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View message = StandIn.fragmentView(main, MessageFragment.class);
        RecyclerView stations = StandIn.list(message.findViewById(R.id.pull_recyclerview2));
        // The tab loads stations as soon as it opens. Two are expected, and the second has no
        // phone, so it shows 暂无.
        StandIn.waitFor(() -> stations.getAdapter().getItemCount() == 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("长沙汽车南站", text(row(stations, 0), R.id.tv_name));
        assertEquals("暂无", text(row(stations, 1), R.id.tv_tel));

        EditText box = message.findViewById(R.id.et_selete);
        box.setText("北京");
        StandIn.waitFor(() -> message.findViewById(R.id.tv_null).getVisibility() == View.VISIBLE);

        // Typed fast: only the answer for the last city counts.
        int sent = TicketServer.requests.get();
        box.setText("武汉");
        box.setText("长沙");
        // Both typed cities reach the server. After both answers, the list must hold the last
        // city's two stations.
        StandIn.waitFor(() -> TicketServer.requests.get() == sent + 2);
        // The sleep lets a late answer for 武汉 arrive before the check, so a stale result would
        // show up here.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, stations.getAdapter().getItemCount());
        assertEquals(View.GONE, message.findViewById(R.id.tv_null).getVisibility());

        box.setText("");
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, message.findViewById(R.id.tv_null).getVisibility());
        assertEquals(View.GONE, message.findViewById(R.id.pull_recyclerview2).getVisibility());
        // Clearing the box sends no request, so the count is still the two from before.
        assertEquals(sent + 2, TicketServer.requests.get());
    }
}
