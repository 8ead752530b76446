/*
 * Stand-in for com.always.library's LogUtils, which no registry serves: writes to Android's log.
 */
package com.always.library.Utils;

import android.util.Log;

public class LogUtils {
    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
