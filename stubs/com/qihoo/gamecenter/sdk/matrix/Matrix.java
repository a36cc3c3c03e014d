// Stand-in for the game-center SDK's entry point. Sign-in and payment are not rebuilt: a callback
// gets the answer that a test set for the intent's function_code, else an empty answer (nobody
// signed in, nothing paid).
package com.qihoo.gamecenter.sdk.matrix;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

import java.util.HashMap;
import java.util.Map;

public class Matrix {

    private static final String TAG = "Matrix";
    private static final Map<Integer, String> answers = new HashMap<>();

    /** Sets the answer to give for a function_code; null gives the empty answer again. */
    public static void setAnswer(int functionCode, String answer) {
        answers.put(functionCode, answer);
    }

    public static void init(Context context) {
        Log.i(TAG, "init");
    }

    public static void destroy(Context context) {
        Log.i(TAG, "destroy");
    }

    public static void invokeActivity(Context context, Intent intent, IDispatcherCallback callback) {
        context.startActivity(intent);
        answer(intent, callback);
    }

    public static void execute(Context context, Intent intent, IDispatcherCallback callback) {
        Log.i(TAG, "execute " + intent.getExtras());
        answer(intent, callback);
    }

    private static void answer(Intent intent, IDispatcherCallback callback) {
        if (callback != null) {
            String answer = answers.get(intent.getIntExtra("function_code", 0));
            callback.onFinished(answer == null ? "" : answer);
        }
    }
}
