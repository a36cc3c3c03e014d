/*
 * Receives either an authorization code or an integer error code.
 */
package com.qihoo.gamecenter.sdk.demop.utils;

public interface SdkAccountListener {
    void onGotAuthorizationCode(String code);

    void onGotError(int errCode);
}
