package com.qihoo.gamecenter.sdk.demop.bean;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The token from the login answer's data object.
 */
public class TokenInfo {

    private String mAccessToken;

    /**
     * Reads the data object of a login answer; null when it is not a JSON object.
     */
    public static TokenInfo parseJson(String data) {
        try {
            JSONObject json = new JSONObject(data);
            TokenInfo tokenInfo = new TokenInfo();
            tokenInfo.mAccessToken = json.optString("access_token");
            return tokenInfo;
        } catch (JSONException e) {
            return null;
        }
    }

    public boolean isValid() {
        return !TextUtils.isEmpty(mAccessToken);
    }

    public String getAccessToken() {
        return mAccessToken;
    }
}
