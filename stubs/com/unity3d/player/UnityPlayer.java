// Stand-in for Unity's UnityPlayer: UnitySendMessage writes one log line (tag "Unity") with what the
// game object would receive.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {

    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("Unity", gameObject + "." + method + "(" + message + ")");
    }
}
