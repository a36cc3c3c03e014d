/*
 * Public methods pass through to SdkUserBaseActivity's doSdk* calls, always with the landscape
 * flag true, or to the QHStatDo and QPushAgent statistics and push calls. Results go back with
 * UnityPlayer.UnitySendMessage to the object name stored by initSDK, so initSDK must run before
 * any SDK result arrives. A successful login keeps a TokenInfo whose access token later goes into
 * the pay info. startPay and startPay1 store the order in fields that getQihooPay reads while
 * doSdkPay builds the Intent. Pay error 4010201 clears the shared token flag, so each later pay
 * replies "0001" through needLogin until a valid login sets the flag again.
 */
package com.tw.Galrivex;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.qihoo.gamecenter.sdk.demop.activity.SdkUserBaseActivity;
import com.qihoo.gamecenter.sdk.demop.bean.QihooPayInfo;
import com.qihoo.gamecenter.sdk.demop.bean.TokenInfo;
import com.qihoo.psdk.QPushAgent;
import com.qihoo.stat.QHStatDo;
import com.unity3d.player.UnityPlayer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends SdkUserBaseActivity {

	/**
	 * These fields hold the latest pay request; each startPay or startPay1 call overwrites all of
	 * them before paying.
	 */
	private int currentMoney;
	private int exchange_rate;// 汇率
	private String currentProductName;
	private int productID;
	private String curUserName;
	private int curUserID;
	private String curQihooUserID;
	private String orderID;
	/**
	 * Set from every login result with code 0, even one that fails isValid, and read by
	 * getQihooPay.
	 */
	private TokenInfo mTokenInfo;
	/* 游戏管理类对象 */

	private String gameObject;

	/**
	 * Every Unity reply is addressed to this name; before this runs, gameObject is null.
	 */
	public void initSDK(String game) {
		gameObject = game;
		QHStatDo.init(this);
	}

	public void doLogin() {
		doSdkLogin(true);
	}

	// 实名注册接口
	public void doRealNameRegister(String userid) {
		doSdkRealNameRegister(true, userid);
	}

	// 防沉迷查询接口
	public void doAntiAddictionQuery(String accessToken, String userid) {
		doSdkAntiAddictionQuery(accessToken, userid);
	}

	// 登陆切换接口
	public void switchAccount() {
		doSdkSwitchAccount(true);
	}

	// 打开论坛接口
	public void doBBSPost() {
		doSdkBBS(true);
	}

	public void doQuite() {
		doSdkQuit(true);
	}

	// 打开客服接口
	public void doSdkCustomerSer() {
		doSdkCustomerService(true);
	}

	// 账户登录结果回调
	@Override
	protected void procGotTokenInfoResult(String data) {
		if (TextUtils.isEmpty(data)) {
			UnityPlayer.UnitySendMessage(gameObject, "loginCallback",
					"loginError");
		} else {
			JSONObject jsonRes;
			try {
				jsonRes = new JSONObject(data);
				// optInt gives 0 and optString gives an empty string when a key is missing, so a
				// reply without error_code is parsed as success.
				int errorCode = jsonRes.optInt("error_code");
				String dataString = jsonRes.optString("data");

				// Success with an invalid token, -1 (after its toast) and any other code send
				// "loginError", so the game always gets a login reply.
				switch (errorCode) {
				case 0:
					mTokenInfo = TokenInfo.parseJson(dataString);

					if (mTokenInfo != null && mTokenInfo.isValid()) {
						// This is the only place the flag is set back to true after a pay failure
						// cleared it.
						isAccessTokenValid = true;
						// The access token itself is the message, so the game gets either a token
						// or "loginError".
						UnityPlayer.UnitySendMessage(gameObject,
								"loginCallback", mTokenInfo.getAccessToken());
					} else {
						UnityPlayer.UnitySendMessage(gameObject,
								"loginCallback", "loginError");
					}
					break;
				case -1:
					Toast.makeText(MainActivity.this,
							R.string.access_token_invalid, Toast.LENGTH_SHORT)
							.show();
					UnityPlayer.UnitySendMessage(gameObject, "loginCallback",
							"loginError");
					break;
				default:
					UnityPlayer.UnitySendMessage(gameObject, "loginCallback",
							"loginError");
					break;
				}
			} catch (JSONException e) {
				e.printStackTrace();
				UnityPlayer.UnitySendMessage(gameObject, "loginCallback",
						"loginError");
			}
		}
	}

	// 开始支付
	public void startPay1(int moneyAmount, int exchange_rate,
			String productName, int productId, String userName, int userID,
			String qihooUserID, String orderID) {
		// startPay1 and startPay store the same fields and differ only in the isFixed value passed
		// on; getQihooPayInfo ignores it, so both build the same pay info.
		this.currentMoney = moneyAmount;
		this.exchange_rate = exchange_rate;
		this.currentProductName = productName;
		this.productID = productId; // 商品ID
		this.curUserName = userName; // 用户昵称
		this.curUserID = userID; // 用户ID
		this.curQihooUserID = qihooUserID; // 360平台的用户ID
		this.orderID = orderID; // 订单
		// If the token flag is false, needLogin replies "0001" and no pay screen opens, though the
		// fields above are already stored.
		doSdkPay(true, false);
	}
	
	public void startPay(int moneyAmount, int exchange_rate,
			String productName, int productId, String userName, int userID,
			String qihooUserID, String orderID) {
		this.currentMoney = moneyAmount;
		this.exchange_rate = exchange_rate;
		this.currentProductName = productName;
		this.productID = productId; // 商品ID
		this.curUserName = userName; // 用户昵称
		this.curUserID = userID; // 用户ID
		this.curQihooUserID = qihooUserID; // 360平台的用户ID
		this.orderID = orderID; // 订单
		doSdkPay(true, true);
	}

	@Override
	protected QihooPayInfo getQihooPayInfo(boolean isFixed) {
		return getQihooPay();
	}

	private QihooPayInfo getQihooPay() {
		QihooPayInfo qihooPay = new QihooPayInfo();

		// Stays null if no login with code 0 has arrived yet.
		String accessToken = null;
		if (mTokenInfo != null) {
			accessToken = mTokenInfo.getAccessToken();

		}
		qihooPay.setAccessToken(accessToken);
		qihooPay.setQihooUserId(this.curQihooUserID);
		// Numbers become strings by concatenation, e.g. 600 becomes "600".
		qihooPay.setMoneyAmount(this.currentMoney + "");
		qihooPay.setExchangeRate(this.exchange_rate + "");
		qihooPay.setProductName(this.currentProductName);
		qihooPay.setProductId(this.productID + "");
		qihooPay.setNotifyUri("http://game-pay.example/recharge/android/360/callback.php");
		qihooPay.setAppName("\u5929\u5929\u5927\u5bcc\u7fc1");
		qihooPay.setAppUserName(this.curUserName);
		qihooPay.setAppUserId(this.curUserID + "");
		qihooPay.setAppOrderId(this.orderID);

		return qihooPay;
	}

	// 支付完成后回调
	@Override
	protected void onPayOver(String data) {
		boolean isCallbackParseOk = false; // 处理订单状态码
		JSONObject jsonRes;
		try {
			jsonRes = new JSONObject(data);
			// getInt and getString throw if either key is missing. That lands in the catch, and
			// the flag check below reports "0000" once.
			int stateCode = jsonRes.getInt("error_code");
			String stateMsg = jsonRes.getString("error_msg");
			isCallbackParseOk = true;

			Log.d("pay:", "error_msg:" + stateMsg);
			// Code 0 sends "9999"; 1, -1 and -2 send "0000"; 4010201 sends "0001"; any other code
			// sends nothing, because the flag is already true.
			switch (stateCode) {
			case 0:
				UnityPlayer.UnitySendMessage(gameObject, "payCallback", "9999");
				break;
			case 1:
				UnityPlayer.UnitySendMessage(gameObject, "payCallback", "0000");
				break;
			case -1:
				UnityPlayer.UnitySendMessage(gameObject, "payCallback", "0000");

				break;
			case -2:
				UnityPlayer.UnitySendMessage(gameObject, "payCallback", "0000");

				break;
			case 4010201:
				// access_token校验失败，必须重新登录。

				isAccessTokenValid = false;
				// With the flag now false, the next doSdkPay goes to needLogin, which sends this
				// same "0001".
				UnityPlayer.UnitySendMessage(gameObject, "payCallback", "0001");
				break;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (!isCallbackParseOk) {
			UnityPlayer.UnitySendMessage(gameObject, "payCallback", "0000");
		}
	}

	@Override
	protected void needLogin() {
		// Uses the pay channel and the same "0001" code as a token failure, so the game handles
		// both alike.
		UnityPlayer.UnitySendMessage(gameObject, "payCallback", "0001");

	}

	// 防沉迷回调函数
	@Override
	protected void onQueryDone(String data) {
		Log.d("demo,anti-addiction query result = ", "" + data);
		if (!TextUtils.isEmpty(data)) {
			JSONObject resultJson;
			try {
				resultJson = new JSONObject(data);
				// getInt, getJSONObject and getJSONArray throw on a missing key, and
				// getJSONObject(0) throws on an empty array; each of these cases sends
				// "JSONException==null".
				int errorCode = resultJson.getInt("error_code");
				if (errorCode == 0) {
					JSONObject contentData = resultJson.getJSONObject("content");
					JSONArray retData = contentData.getJSONArray("ret");
					int status = retData.getJSONObject(0).getInt("status");
					// The status is sent as text, e.g. 2 becomes "2"; the base class also shows
					// its toast for the same data.
					UnityPlayer.UnitySendMessage(gameObject, "queryCallBack",
							status + "");
				} else {
					UnityPlayer.UnitySendMessage(gameObject, "queryCallBack",
							"onQueryDone==null");

				}
			} catch (JSONException e) {
				UnityPlayer.UnitySendMessage(gameObject, "queryCallBack",
						"JSONException==null");

				e.printStackTrace();
			}
		} else {
			UnityPlayer.UnitySendMessage(gameObject, "queryCallBack",
					"data==null");

		}
	}

	// 实名注册回调接口
	@Override
	protected void onRealRegDone(String data) {
		if (!TextUtils.isEmpty(data)) {
			// The raw result string is passed through without parsing.
			UnityPlayer.UnitySendMessage(gameObject, "RealRegCallBack", data);

		} else {
			// 未成功实名注册
			UnityPlayer.UnitySendMessage(gameObject, "RealRegCallBack",
					"ErrorCode1");

		}
	}

	@Override
	protected void QuitGame(String data) {
		int which = -1;
		try {
			JSONObject jsonRes = new JSONObject(data);
			// A missing "which" reads as -1, so only an explicit 0 keeps the activity open; any
			// other value calls finish.
			which = jsonRes.optInt("which", -1);
			switch (which) {
			case 0:
				break;
			default:
				finish();
				break;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void sInit() {
		// Makes the same statistics init call that initSDK makes.
		QHStatDo.init(this);
	}

	/**
	 * These methods pass their arguments to QHStatDo unchanged.
	 */
	public void startLevel(String levelName) {
		QHStatDo.startLevel(levelName);
	}

	public void finishLevel(String levelName) {
		QHStatDo.finishLevel(levelName);
	}

	public void failLevel(String levelName, String cause) {
		QHStatDo.failLevel(levelName, cause);
	}

	public void startTask(String taskId, String taskName) {
		QHStatDo.startTask(taskId, taskName);
	}

	public void finishTask(String taskId) {
		QHStatDo.finishTask(taskId);
	}

	public void failTask(String taskId, String cause) {
		QHStatDo.failTask(taskId, cause);
	}

	public void sPay(int cash, int source, int coin, String item,
			String amount) {
		QHStatDo.pay(cash, source, coin, item, amount);
	}

	public void sBuy(String item, int itemNumber, int priceInVirtualCurrency) {
		QHStatDo.buy(item, itemNumber, priceInVirtualCurrency);
	}

	public void sUse(String item, int number, int price) {
		QHStatDo.use(item, number, price);
	}

	public void sPlayer(String qhidStr, int level, int sex, String area,
			String profession, String partyName, String society) {
		QHStatDo.player(qhidStr, level, sex, area, profession, partyName,
				society);
	}

	public void sRole(String partyName) {
		QHStatDo.role(partyName);
	}

	public void pInit() {
		// Starts the push agent; no other method here depends on it.
		QPushAgent.init(this);
	}

}
