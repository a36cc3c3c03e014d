/*
 * Sets the answer for function code 2052 with Matrix.setAnswer, runs doAntiAddictionQuery, and
 * reads the reply that reached the game and the toast it showed. Statuses 0, 1 and 2 each give
 * their own result text. An error code, an empty ret list and an empty answer each give a distinct
 * queryCallBack text.
 */
package com.tw.Galrivex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.qihoo.gamecenter.sdk.matrix.Matrix;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The anti-addiction query. */
public class AntiAddictionTest extends GameTest {

	private String query(String answer) {
		Matrix.setAnswer(2052, answer);
		game.doAntiAddictionQuery("A", "1001");
		return lastSent();
	}

	private static String status(int status) {
		return "{\"error_code\":0,\"content\":{\"ret\":[{\"status\":" + status + "}]}}";
	}

	@Test
	public void queryShowsAndSendsTheStatus() {
		assertEquals("GameManager.queryCallBack(1)", query(status(1)));
		assertEquals(game.getString(R.string.anti_addiction_query_result_1), ShadowToast.getTextOfLatestToast());
		// Index 1, because the Matrix log holds "init" from start-up first and then the execute
		// line that lists the intent's extras.
		String extras = logs("Matrix").get(1);
		assertTrue(extras, extras.contains("access_token=A") && extras.contains("qihoo_user_id=1001"));
	}

	@Test
	public void queryAnswers() {
		int[] results = {R.string.anti_addiction_query_result_0, R.string.anti_addiction_query_result_2};
		// For i = 0 and 1 the status is 0 and then 2, so status 1, checked above, is skipped.
		for (int i = 0; i < 2; i++) {
			assertEquals("GameManager.queryCallBack(" + 2 * i + ")", query(status(2 * i)));
			assertEquals(game.getString(results[i]), ShadowToast.getTextOfLatestToast());
		}
		assertEquals("GameManager.queryCallBack(onQueryDone==null)",
				query("{\"error_code\":5,\"error_msg\":\"busy\"}"));
		assertEquals("busy", ShadowToast.getTextOfLatestToast());
		assertEquals("GameManager.queryCallBack(JSONException==null)",
				query("{\"error_code\":0,\"content\":{\"ret\":[]}}"));
		assertEquals(game.getString(R.string.anti_addiction_query_exception), ShadowToast.getTextOfLatestToast());
		assertEquals("GameManager.queryCallBack(data==null)", query(""));
		// The four toasts are statuses 0 and 2, "busy" and the exception text; the empty answer
		// shows none, yet it still adds a fifth reply.
		assertEquals(4, ShadowToast.shownToastCount());
		assertEquals(5, logs("Unity").size());
	}
}
