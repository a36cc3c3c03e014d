// Stand-in for the push SDK: init writes one log line (tag "QPushAgent").
package com.qihoo.psdk;

import android.content.Context;
import android.util.Log;

public class QPushAgent {

    public static void init(Context context) {
        Log.i("QPushAgent", "init[" + context.getPackageName() + "]");
    }
}
