/*
 * Checks that Gold_adapter opens the content of one row only: row 0 before any choice, then the
 * row given to setSeclection once the list is told to refresh.
 */
package com.calnovex.qcp;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import com.calnovex.qcp.adapter.Gold_adapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class Gold_adapterTest {

    private static void assertOnlyOpen(Gold_adapter adapter, ListView list, int open) {
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each row is built fresh from a null convertView, so its visibility reflects only the
            // adapter's current choice and not a recycled view.
            assertEquals(i == open ? View.VISIBLE : View.GONE,
                    adapter.getView(i, null, list).findViewById(R.id.tv_content).getVisibility());
        }
    }

    @Test
    public void rowZeroOpensUntilARowIsChosen() {
        ListView list = new ListView(RuntimeEnvironment.getApplication());
        Gold_adapter adapter = new Gold_adapter(list.getContext(), Arrays.asList("一", "二", "三"));
        list.setAdapter(adapter);
        assertOnlyOpen(adapter, list, 0);

        adapter.setSeclection(2);
        adapter.notifyDataSetChanged();
        assertOnlyOpen(adapter, list, 2);
    }
}
