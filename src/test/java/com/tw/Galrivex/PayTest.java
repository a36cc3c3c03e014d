/*
 * Drives pay through function code 1025 and checks the pay intent's extras and the payCallback
 * code sent to the game. An answer code of 0 gives 9999. Codes 1, -1 and -2, an unreadable answer
 * and an empty answer give 0000. Code 4010201 gives 0001, and after it a pay opens no screen and
 * replies 0001 until the next sign-in.
 */
package com.tw.Galrivex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.qihoo.gamecenter.sdk.matrix.Matrix;

import java.util.Arrays;

import org.junit.Test;

/** Pay. */
public class PayTest extends GameTest {

	private void signIn() {
		Matrix.setAnswer(257, SIGNED_IN);
		game.doLogin();
		// Takes the sign-in screen's intent off the queue, so the next started() returns the pay
		// screen.
		started();
	}

	private String payAnswered(String answer) {
		Matrix.setAnswer(1025, answer);
		game.startPay1(6, 10, "Gold", 7, "Ann", 42, "1001", "order-1");
		return lastSent();
	}

	@Test
	public void payCarriesTheOrderAndSendsPaid() {
		Matrix.setAnswer(1025, "{\"error_code\":0,\"error_msg\":\"ok\"}");
		game.startPay(600, 10, "Gold", 7, "Ann", 42, "1001", "order-1");
		// Paying before any sign-in still opens the screen, but without a token.
		assertNull(started().getStringExtra("access_token"));
		signIn();
		game.startPay(600, 10, "Gold", 7, "Ann", 42, "1001", "order-1");
		Intent intent = started();
		assertEquals(1025, intent.getIntExtra("function_code", 0));
		String[][] extras = {{"amount", "600"}, {"rate", "10"}, {"product_name", "Gold"},
				{"product_id", "7"}, {"notify_uri", "http://game-pay.example/recharge/android/360/callback.php"},
				{"app_user_name", "Ann"}, {"app_user_id", "42"}, {"app_order_id", "order-1"},
				{"qihoo_user_id", "1001"}, {"access_token", "T"}};
		for (String[] extra : extras) {
			assertEquals(extra[0], extra[1], intent.getStringExtra(extra[0]));
		}
		assertTrue(game.getQihooPayInfo(true).getAppName().equals(intent.getStringExtra("app_name")));
		assertEquals("GameManager.payCallback(9999)", lastSent());
	}

	@Test
	public void payAnswers() {
		for (int code : new int[] {1, -1, -2}) {
			assertEquals("GameManager.payCallback(0000)",
					payAnswered("{\"error_code\":" + code + ",\"error_msg\":\"no\"}"));
		}
		assertEquals("GameManager.payCallback(0000)", payAnswered("not json"));
		assertEquals("GameManager.payCallback(0000)", payAnswered(""));
	}

	@Test
	public void invalidTokenNeedsSignInBeforePayingAgain() {
		signIn();
		assertEquals("GameManager.payCallback(0001)",
				payAnswered("{\"error_code\":4010201,\"error_msg\":\"token\"}"));
		// Takes the screen opened by the refused pay off the queue.
		started();
		payAnswered("{\"error_code\":0,\"error_msg\":\"ok\"}");
		// Nothing is started: after the invalid token, this pay is answered 0001 again, as the
		// list below shows.
		assertNull(started());
		signIn();
		assertEquals("GameManager.payCallback(9999)", payAnswered("{\"error_code\":0,\"error_msg\":\"ok\"}"));
		assertEquals(1025, started().getIntExtra("function_code", 0));
		assertEquals(Arrays.asList("GameManager.loginCallback(T)", "GameManager.payCallback(0001)",
				"GameManager.payCallback(0001)", "GameManager.loginCallback(T)", "GameManager.payCallback(9999)"),
				logs("Unity"));
	}
}
