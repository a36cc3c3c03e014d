package com.tw.Galrivex;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: does the Unity game's part once and prints what the game would receive.
 * Run it with the start command in README.md.
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {

	@Test
	public void playOnce() {
		ShadowLog.stream = System.out;
		MainActivity game = Robolectric.buildActivity(MainActivity.class).setup().get();
		game.initSDK("GameManager");
		game.doLogin();
		game.startPay(600, 10, "Gold", 1, "player", 42, "1001", "order-1");
		game.doAntiAddictionQuery(null, "1001");
		game.startLevel("level-1");
		game.finishTask("task-1");
		game.pInit();
		game.doQuite();
	}
}
