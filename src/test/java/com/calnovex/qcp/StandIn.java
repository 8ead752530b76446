package com.calnovex.qcp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.always.library.Http.OkHttpUtils;
import com.sun.net.httpserver.HttpServer;

import java.util.Date;
import java.util.function.BooleanSupplier;

import standin.TicketServer;

/** Starts the stand-in ticket server and points OkHttpUtils at it; waits for its answers. */
public class StandIn {
    private static HttpServer server;

    public static void start() throws Exception {
        if (server == null) {
            server = TicketServer.start(0);
        }
        System.setProperty(OkHttpUtils.HOST_PROPERTY, "http://localhost:" + server.getAddress().getPort());
        // Robolectric's clock starts in 1970; a phone's shows the real time.
        SystemClock.setCurrentTimeMillis(new Date().getTime());
    }

    /** Points OkHttpUtils at a port where nothing answers, until the next start. */
    public static void down() {
        System.setProperty(OkHttpUtils.HOST_PROPERTY, "http://localhost:1");
    }

    /** Idles the main looper, where answers arrive, until the condition holds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The RecyclerView inside a PullRecyclerView. */
    public static RecyclerView list(View pullRecyclerView) {
        ViewGroup group = (ViewGroup) pullRecyclerView;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof RecyclerView) {
                return (RecyclerView) group.getChildAt(i);
            }
        }
        return null;
    }

    public static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    public static View fragmentView(FragmentActivity activity, Class<? extends Fragment> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        return null;
    }
}
