package com.weltetec.dddjd;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

public class Util {
    public static void toastMessage(Activity activity, String message) {
        toastMessage(activity, message, "i");
    }

    /** Shows the message as a toast on the UI thread and logs it at the level given ("e" for errors). */
    public static void toastMessage(final Activity activity, final String message, String level) {
        // Any level other than "e", null included, logs at info.
        if ("e".equals(level))
            Log.e("Util", message);
        else
            Log.i("Util", message);
        // This can be called from any thread. The log is written at once and the toast is posted
        // to the UI thread.
        activity.runOnUiThread(new Runnable() {
            public void run() {
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
