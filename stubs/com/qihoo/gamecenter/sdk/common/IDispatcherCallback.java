// Stand-in for the game-center SDK's callback interface: a screen's or query's answer.
package com.qihoo.gamecenter.sdk.common;

public interface IDispatcherCallback {
    void onFinished(String data);
}
