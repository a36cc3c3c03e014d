package com.tw.Galrivex;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts MainActivity as Android does and sets it up as the game does; reads what came of it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {

	/** A sign-in answer with the access token "T". */
	protected static final String SIGNED_IN = "{\"error_code\":0,\"data\":{\"access_token\":\"T\"}}";

	protected ActivityController<MainActivity> controller;
	protected MainActivity game;

	@Before
	public void startGame() {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		game = controller.get();
		game.initSDK("GameManager");
	}

	/** The log lines under a tag: for "Unity", what the game received. */
	protected static List<String> logs(String tag) {
		List<String> lines = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			lines.add(item.msg);
		}
		return lines;
	}

	/** The last reply that the game received. */
	protected static String lastSent() {
		List<String> sent = logs("Unity");
		return sent.get(sent.size() - 1);
	}

	protected Intent started() {
		return shadowOf(game).getNextStartedActivity();
	}
}
