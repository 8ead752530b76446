/*
 * Robolectric tests of the launch path and the bottom bar. StartActivity opens MainActivity after
 * three seconds and then finishes, and the bar toggles the two fragments and opens the train
 * screen. setUp starts the TicketServer through StandIn, so the home tab's article request gets an
 * answer.
 */
package com.calnovex.qcp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.calnovex.qcp.activitys.MainActivity;
import com.calnovex.qcp.activitys.StartActivity;
import com.calnovex.qcp.activitys.Train_numberActivity;
import com.calnovex.qcp.fragment.HomePageFragment;
import com.calnovex.qcp.fragment.MessageFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        StandIn.start();
    }

    @Test
    public void splashOpensMainActivityAndFinishes() {
        StartActivity splash = Robolectric.buildActivity(StartActivity.class).setup().get();
        // idleFor moves Robolectric's clock three seconds ahead and runs the main-looper tasks
        // that fall due by then, with no real wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void barSwitchesTabsAndOpensTrainStops() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_message).performClick();
        // The fragment transaction commits later, so the looper is idled before visibility is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(StandIn.fragmentView(main, MessageFragment.class).isShown());
        // The transaction's hide sets the hidden fragment's view to GONE.
        assertEquals(View.GONE, StandIn.fragmentView(main, HomePageFragment.class).getVisibility());
        main.findViewById(R.id.tv_homepage).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(StandIn.fragmentView(main, HomePageFragment.class).isShown());
        assertEquals(View.GONE, StandIn.fragmentView(main, MessageFragment.class).getVisibility());

        main.findViewById(R.id.tv_train).performClick();
        Intent train = shadowOf(main).getNextStartedActivity();
        assertEquals(Train_numberActivity.class.getName(), train.getComponent().getClassName());
        assertEquals("", train.getStringExtra("trainno"));
    }
}
