/*
 * Checks start-up, setup, stats and push through the lines logged under Matrix, QHStatDo and
 * QPushAgent, and the replies logged under Unity.
 */
package com.tw.Galrivex;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

/** Start, set up, game statistics and push. */
public class SetUpTest extends GameTest {

	@Test
	public void startInitsMatrixOnceAndDestroyTearsItDown() {
		// recreate destroys the first instance and builds a second, yet the log expects one init
		// and two destroys, so the second start does not call Matrix.init again.
		controller.recreate();
		controller.destroy();
		assertEquals(Arrays.asList("init", "destroy", "destroy"), logs("Matrix"));
	}

	@Test
	public void setUpNamesTheReceiverAndInitsStats() {
		game.initSDK("Other");
		game.doRealNameRegister("1001");
		// Replies go to the object named by the latest initSDK call.
		assertEquals(Arrays.asList("Other.RealRegCallBack(ErrorCode1)"), logs("Unity"));
		// Two inits, one for each initSDK call.
		assertEquals(Arrays.asList("init[com.tw.Galrivex]", "init[com.tw.Galrivex]"), logs("QHStatDo"));
	}

	@Test
	public void statisticsReachTheStatsSdk() {
		game.sInit();
		game.startLevel("L1");
		game.finishLevel("L1");
		game.failLevel("L2", "boss");
		game.startTask("t1", "Find");
		game.finishTask("t1");
		game.failTask("t2", "time");
		game.sPay(6, 1, 60, "gem", "10");
		game.sBuy("sword", 2, 30);
		game.sUse("potion", 3, 5);
		game.sPlayer("q1", 9, 1, "north", "mage", "red", "guild");
		game.sRole("blue");
		assertEquals(Arrays.asList("init[com.tw.Galrivex]", "init[com.tw.Galrivex]", "startLevel[L1]",
				"finishLevel[L1]", "failLevel[L2, boss]", "startTask[t1, Find]", "finishTask[t1]",
				"failTask[t2, time]", "pay[6, 1, 60, gem, 10]", "buy[sword, 2, 30]", "use[potion, 3, 5]",
				"player[q1, 9, 1, north, mage, red, guild]", "role[blue]"), logs("QHStatDo"));
	}

	@Test
	public void pushInitReachesThePushSdk() {
		game.pInit();
		assertEquals(Arrays.asList("init[com.tw.Galrivex]"), logs("QPushAgent"));
	}
}
