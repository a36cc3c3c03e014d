/*
 * Launches SDK screens through Matrix and hands each result string to a protected hook for
 * subclasses to fill in. Each doSdk* method builds a Bundle with an orientation flag and a
 * function code, puts it on an Intent aimed at ContainerActivity, and passes that to
 * Matrix.invokeActivity, or to Matrix.execute for the anti-addiction query. Login and account
 * switch both end in procGotTokenInfoResult, pay in onPayOver, quit in QuitGame, real-name
 * registration in onRealRegDone and the query in onQueryDone; each of these hooks is empty here.
 * Matrix.init runs in onCreate and Matrix.destroy in onDestroy, so SDK calls belong between the
 * two. The static isAccessTokenValid flag is shared across instances and gates doSdkPay.
 */
package com.qihoo.gamecenter.sdk.demop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.qihoo.gamecenter.sdk.activity.ContainerActivity;
import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.qihoo.gamecenter.sdk.demop.R;
import com.qihoo.gamecenter.sdk.demop.bean.QihooPayInfo;
import com.qihoo.gamecenter.sdk.matrix.Matrix;
import com.unity3d.player.UnityPlayerActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class SdkUserBaseActivity extends UnityPlayerActivity {

    private static final String TAG = "SdkUserBaseActivity";
    protected static boolean mIsLandscape = false;
    /**
     * Starts true. MainActivity sets it false on pay error 4010201 and back to true after a valid
     * login. While it is false, doSdkPay calls needLogin instead of opening the pay screen.
     */
    protected static boolean isAccessTokenValid = true;

    /**
     * Protected so subclasses can reuse it; doSdkPay passes it to Matrix, and it forwards the raw
     * result string unchanged to onPayOver.
     */
    protected IDispatcherCallback mPayCallback = new IDispatcherCallback() {//支付回调

        @Override
        public void onFinished(final String data) {
            Log.d(TAG, "mPayCallback, data is " + data);
            onPayOver(data);
        }
    };

    /**
     * Only doSdkQuit uses this; it forwards the raw quit result to QuitGame.
     */
    private IDispatcherCallback mQuitCallback = new IDispatcherCallback() {//退出游戏接口

        @Override
        public void onFinished(final String data) {
            Log.d(TAG, "mQuitCallback, data is " + data);
            QuitGame(data);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated activity arrives with saved state and skips this, so Matrix.init runs only
        // on a fresh creation.
        if (savedInstanceState == null) {
            Matrix.init(this);
        }
    }


    /**
     * Function code 257 with the caller's orientation flag; the result string goes to
     * procGotTokenInfoResult.
     */
    protected void doSdkLogin(boolean isLandScape) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("screen_orientation", isLandScape);
        bundle.putString("ui_background_pictrue", "");
        bundle.putInt("function_code", 257);
        Intent intent = new Intent(this, ContainerActivity.class);
        intent.putExtras(bundle);
        Matrix.invokeActivity(this, intent, new IDispatcherCallback() {

            @Override
            public void onFinished(final String data) {
                Log.d(TAG, "mLoginCallback, data is " + data);
                procGotTokenInfoResult(data);
            }
        });

    }


    /**
     * Same shape as doSdkLogin but with code 258, and the result reaches the same
     * procGotTokenInfoResult, so the hook cannot tell login from switch by itself.
     */
    protected void doSdkSwitchAccount(boolean isLandScape) {

        Bundle bundle = new Bundle();
        bundle.putBoolean("screen_orientation", isLandScape);
        bundle.putString("ui_background_pictrue", "");
        bundle.putInt("function_code", 258);
        Intent intent = new Intent(this, ContainerActivity.class);
        intent.putExtras(bundle);

        Matrix.invokeActivity(this, intent, new IDispatcherCallback() {

            @Override
            public void onFinished(final String data) {
                Log.d(TAG, "mAccountSwitchCallback, data is " + data);
                procGotTokenInfoResult(data);
            }
        });
    }

    /**
     * Hook that doSdkPay calls instead of paying while isAccessTokenValid is false; it does
     * nothing here.
     */
    protected void needLogin() {

    }

    /**
     * The pay Intent comes from getPayIntent, which dereferences getQihooPayInfo's result, so a
     * subclass must override that method to return a non-null object before this is called.
     */
    protected void doSdkPay(boolean isLandScape, boolean isFixed) {
        if (!isAccessTokenValid) {
            needLogin();
            return;
        }
        Intent intent = getPayIntent(isLandScape, isFixed);
        // The function code is added here rather than in getPayIntent, so an Intent from
        // getPayIntent alone carries none.
        intent.putExtra("function_code", 1025);
        intent.putExtra("ui_background_pictrue", "");
        Matrix.invokeActivity(this, intent, mPayCallback);
    }

    /**
     * Code 2050; the result goes through mQuitCallback to QuitGame.
     */
    protected void doSdkQuit(boolean isLandScape) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("screen_orientation", isLandScape);
        bundle.putInt("function_code", 2050);
        Intent intent = new Intent(this, ContainerActivity.class);
        intent.putExtras(bundle);

        Matrix.invokeActivity(this, intent, mQuitCallback);

    }

    protected void doSdkBBS(boolean isLandScape) {

        Bundle bundle = new Bundle();
        bundle.putBoolean("screen_orientation", isLandScape);
        bundle.putInt("function_code", 2049);
        Intent intent = new Intent(this, ContainerActivity.class);
        intent.putExtras(bundle);

        // With a null callback no result from this screen reaches this class.
        Matrix.invokeActivity(this, intent, null);

    }

    protected void doSdkCustomerService(boolean isLandScape) {

        Bundle bundle = new Bundle();
        bundle.putBoolean("screen_orientation", isLandScape);
        bundle.putInt("function_code", 2057);
        Intent intent = new Intent(this, ContainerActivity.class);
        intent.putExtras(bundle);

        // Code 2057, also with no callback, so nothing comes back.
        Matrix.invokeActivity(this, intent, null);
    }

    /**
     * Code 260 together with the given user id; the result string goes to onRealRegDone.
     */
    protected void doSdkRealNameRegister(boolean isLandScape, String qihooUserId) {

        Bundle bundle = new Bundle();
        bundle.putBoolean("screen_orientation", isLandScape);
        bundle.putString("qihoo_user_id", qihooUserId);
        bundle.putInt("function_code", 260);
        Intent intent = new Intent(this, ContainerActivity.class);
        intent.putExtras(bundle);

        Matrix.invokeActivity(this, intent, new IDispatcherCallback() {

            @Override
            public void onFinished(final String data) {
                Log.d(TAG, "mRealNameRegisterCallback, data is " + data);
                onRealRegDone(data);
            }
        });
    }

    protected void onRealRegDone(String data) {

    }

    /**
     * Uses Matrix.execute, not invokeActivity. The result is handed to onQueryDone and shown as
     * toasts here.
     */
    protected void doSdkAntiAddictionQuery(String accessToken, String qihooUserId) {
        Bundle bundle = new Bundle();
        bundle.putString("access_token", accessToken);
        bundle.putString("qihoo_user_id", qihooUserId);
        bundle.putInt("function_code", 2052);
        Intent intent = new Intent(this, ContainerActivity.class);
        intent.putExtras(bundle);
        // onQueryDone runs first with the raw data, so a subclass sees every result, empty ones
        // included, before any toast is chosen here.
        Matrix.execute(this, intent, new IDispatcherCallback() {

            @Override
            public void onFinished(final String data) {
                Log.d("demo,anti-addiction query result = ", "" + data);
                onQueryDone(data);
                // Empty or null data shows no toast.
                if (!TextUtils.isEmpty(data)) {
                    JSONObject resultJson;
                    try {
                        resultJson = new JSONObject(data);
                        // optInt gives 0 when error_code is missing, so a reply without it is
                        // treated as success.
                        int errorCode = resultJson.optInt("error_code");
                        if (errorCode == 0) {
                            // getJSONObject throws when "content" is missing; the catch then leads
                            // to the generic exception toast.
                            JSONObject contentData = resultJson.getJSONObject("content");
                            if (contentData != null) {
                                JSONArray retData = contentData.getJSONArray("ret");
                                Log.d(TAG, "ret data = " + retData);
                                // An empty "ret" array skips the status switch and falls through
                                // to the exception toast.
                                if (retData != null && retData.length() > 0) {
                                    // Only the first entry is read, and a missing status reads as
                                    // 0, showing the result-0 toast; a status outside 0 to 2 shows
                                    // nothing but still returns.
                                    int status = retData.getJSONObject(0).optInt("status");
                                    Log.d(TAG, "status = " + status);
                                    switch (status) {
                                        case 0:
                                            Toast.makeText(SdkUserBaseActivity.this, getString(R.string.anti_addiction_query_result_0), Toast.LENGTH_LONG).show();
                                            break;
                                        case 1:
                                            Toast.makeText(SdkUserBaseActivity.this, getString(R.string.anti_addiction_query_result_1), Toast.LENGTH_LONG).show();
                                            break;
                                        case 2:
                                            Toast.makeText(SdkUserBaseActivity.this, getString(R.string.anti_addiction_query_result_2), Toast.LENGTH_LONG).show();
                                            break;
                                        default:
                                            break;
                                    }
                                    // Returning here keeps the generic exception toast from also
                                    // showing.
                                    return;
                                }
                            }
                        } else {
                            // A non-zero error code shows the server's error_msg as a short toast.
                            Toast.makeText(SdkUserBaseActivity.this, resultJson.optString("error_msg"), Toast.LENGTH_SHORT).show();
                            return;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // Reached after a parse failure, a missing content or ret, or an empty ret
                    // array.
                    Toast.makeText(SdkUserBaseActivity.this, getString(R.string.anti_addiction_query_exception), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    protected void onQueryDone(String data) {

    }

    /**
     * Copies every field of the pay info into the Bundle under the keys the pay screen reads;
     * isFixed only reaches getQihooPayInfo.
     */
    protected Intent getPayIntent(boolean isLandScape, boolean isFixed) {
        Bundle bundle = new Bundle();
        QihooPayInfo pay = getQihooPayInfo(isFixed);
        bundle.putBoolean("screen_orientation", isLandScape);
        bundle.putString("access_token", pay.getAccessToken());
        bundle.putString("qihoo_user_id", pay.getQihooUserId());
        bundle.putString("amount", pay.getMoneyAmount());
        bundle.putString("rate", pay.getExchangeRate());
        bundle.putString("product_name", pay.getProductName());
        bundle.putString("product_id", pay.getProductId());
        bundle.putString("notify_uri", pay.getNotifyUri());
        bundle.putString("app_name", pay.getAppName());
        bundle.putString("app_user_name", pay.getAppUserName());
        bundle.putString("app_user_id", pay.getAppUserId());
        bundle.putString("app_ext_1", pay.getAppExt1());
        bundle.putString("app_ext_2", pay.getAppExt2());
        bundle.putString("app_order_id", pay.getAppOrderId());


        Intent intent = new Intent(this, ContainerActivity.class);
        intent.putExtras(bundle);

        return intent;
    }

    /**
     * Returns null here; doSdkPay depends on a subclass override.
     */
    protected QihooPayInfo getQihooPayInfo(boolean isFixed) {
        return null;
    }


    protected void procGotTokenInfoResult(String data) {

    }

    protected void onPayOver(String data) {

    }

    protected void QuitGame(String data) {

    }

    @Override
    protected void onDestroy() {
        // Matrix is torn down before the superclass finishes its own destroy.
        Matrix.destroy(this);
        super.onDestroy();
    }
}
