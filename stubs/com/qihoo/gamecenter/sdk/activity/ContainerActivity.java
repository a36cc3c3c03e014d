// Stand-in for the game-center SDK's screens: a plain Activity that the intents name.
package com.qihoo.gamecenter.sdk.activity;

import android.app.Activity;

public class ContainerActivity extends Activity {
}
