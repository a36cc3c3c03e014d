// Stand-in for the stats SDK: each call writes one log line (tag "QHStatDo") naming it and its values.
package com.qihoo.stat;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;

public class QHStatDo {

    private static void log(String call, Object... values) {
        Log.i("QHStatDo", call + Arrays.toString(values));
    }

    public static void init(Context context) {
        log("init", context.getPackageName());
    }

    public static void startLevel(String levelName) {
        log("startLevel", levelName);
    }

    public static void finishLevel(String levelName) {
        log("finishLevel", levelName);
    }

    public static void failLevel(String levelName, String cause) {
        log("failLevel", levelName, cause);
    }

    public static void startTask(String taskId, String taskName) {
        log("startTask", taskId, taskName);
    }

    public static void finishTask(String taskId) {
        log("finishTask", taskId);
    }

    public static void failTask(String taskId, String cause) {
        log("failTask", taskId, cause);
    }

    public static void pay(int cash, int source, int coin, String item, String amount) {
        log("pay", cash, source, coin, item, amount);
    }

    public static void buy(String item, int itemNumber, int priceInVirtualCurrency) {
        log("buy", item, itemNumber, priceInVirtualCurrency);
    }

    public static void use(String item, int number, int price) {
        log("use", item, number, price);
    }

    public static void player(String qhid, int level, int sex, String area, String profession,
            String partyName, String society) {
        log("player", qhid, level, sex, area, profession, partyName, society);
    }

    public static void role(String partyName) {
        log("role", partyName);
    }
}
