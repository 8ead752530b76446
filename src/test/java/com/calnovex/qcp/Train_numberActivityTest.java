/*
 * Drives the train-number screen under Robolectric. An empty search box gives a prompt toast, and
 * a known train number fills the stop list. An unknown number ends with the 查询失败 toast, the latest
 * dialog closed and ll_msg gone. After StandIn.down(), a search still ends with a new toast and
 * the dialog closed.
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
import android.widget.EditText;

import com.calnovex.qcp.activitys.Train_numberActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Train_numberActivityTest {

    @Test
    public void stopsOfTheTypedTrainAnEmptyBoxAndFailures() throws Exception {
        StandIn.start();
        Train_numberActivity train = Robolectric.buildActivity(Train_numberActivity.class,
                new Intent().putExtra("trainno", "")).setup().get();
        train.findViewById(R.id.tv_sousuo).performClick();
        assertEquals("请输入车次", ShadowToast.getTextOfLatestToast());

        ((EditText) train.findViewById(R.id.cp_search_box)).setText("G1301");
        train.findViewById(R.id.tv_sousuo).performClick();
        RecyclerView stops = StandIn.list(train.findViewById(R.id.pull_recyclerview2));
        // The wait ends once the adapter holds three items. Idling the main looper then runs the
        // work still queued there, so the rows read below are in place.
        StandIn.waitFor(() -> stops.getAdapter().getItemCount() == 3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("岳阳东", text(row(stops, 1), R.id.tv_station));
        // The expected texts give cost times as minutes alone (45分) or as hours and minutes
        // (2时15分).
        assertEquals("45分", text(row(stops, 1), R.id.tv_costtime));
        assertEquals("2时15分", text(row(stops, 2), R.id.tv_costtime));

        ((EditText) train.findViewById(R.id.cp_search_box)).setText("K9999");
        train.findViewById(R.id.tv_sousuo).performClick();
        // Both the failure toast and a closed dialog are awaited, so ll_msg is checked only after
        // the failed reply has been handled.
        StandIn.waitFor(() -> "查询失败".equals(ShadowToast.getTextOfLatestToast()) && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.GONE, train.findViewById(R.id.ll_msg).getVisibility());

        StandIn.down();
        // The count is taken before the click so that the wait below ends on a toast from this
        // search, not on the 查询失败 toast still latest from before.
        int toasts = ShadowToast.shownToastCount();
        train.findViewById(R.id.tv_sousuo).performClick();
        StandIn.waitFor(() -> ShadowToast.shownToastCount() > toasts && !ShadowDialog.getLatestDialog().isShowing());
        StandIn.start();
    }
}
