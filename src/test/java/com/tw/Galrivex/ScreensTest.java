/*
 * Opens each SDK screen and checks the intent's function_code (257 sign-in, 258 switch account,
 * 260 real-name, 2050 quit, 2049 forum, 2057 customer service), its screen_orientation flag and
 * the reply that reached the game. Sign-in and switch-account send the token. Real-name sends the
 * raw answer, or ErrorCode1 when the answer is empty. Quit finishes the activity unless the
 * answer's which is 0.
 */
package com.tw.Galrivex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.qihoo.gamecenter.sdk.matrix.Matrix;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The SDK screens and their answers. */
public class ScreensTest extends GameTest {

	private void assertScreen(int functionCode) {
		Intent intent = started();
		assertEquals(functionCode, intent.getIntExtra("function_code", 0));
		// The default is false, so the extra must be present and true.
		assertTrue(intent.getBooleanExtra("screen_orientation", false));
	}

	private void assertSendsTheToken(int functionCode, Runnable open) {
		Matrix.setAnswer(functionCode, SIGNED_IN);
		open.run();
		assertScreen(functionCode);
		assertEquals(Arrays.asList("GameManager.loginCallback(T)"), logs("Unity"));
	}

	@Test
	public void signInSendsTheToken() {
		assertSendsTheToken(257, game::doLogin);
	}

	@Test
	public void signInAnswers() {
		// Empty, unreadable, a data that is not an object or has no token, -1 and another code.
		for (String answer : new String[] {"", "not json", "{\"error_code\":0,\"data\":\"x\"}",
				"{\"error_code\":0,\"data\":{}}", "{\"error_code\":-1}", "{\"error_code\":2}"}) {
			Matrix.setAnswer(257, answer);
			game.doLogin();
		}
		assertEquals(Collections.nCopies(6, "GameManager.loginCallback(loginError)"), logs("Unity"));
		// There is one toast for six failures, so only one of these answers shows the
		// invalid-token text.
		assertEquals(1, ShadowToast.shownToastCount());
		assertEquals(game.getString(R.string.access_token_invalid), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void switchAccountSendsTheToken() {
		assertSendsTheToken(258, game::switchAccount);
	}

	@Test
	public void realNameRegisterForwardsTheAnswer() {
		Matrix.setAnswer(260, "{\"status\":1}");
		game.doRealNameRegister("1001");
		assertEquals("1001", started().getStringExtra("qihoo_user_id"));
		// An empty answer reaches the game as ErrorCode1, as the expected list below shows.
		Matrix.setAnswer(260, "");
		game.doRealNameRegister("1001");
		assertScreen(260);
		assertEquals(Arrays.asList("GameManager.RealRegCallBack({\"status\":1})",
				"GameManager.RealRegCallBack(ErrorCode1)"), logs("Unity"));
	}

	@Test
	public void quitFinishesUnlessTheAnswerIsZero() {
		Matrix.setAnswer(2050, "{\"which\":0}");
		game.doQuite();
		assertScreen(2050);
		assertFalse(game.isFinishing());
		Matrix.setAnswer(2050, "{\"which\":1}");
		game.doQuite();
		assertTrue(game.isFinishing());
	}

	@Test
	public void forumAndCustomerServiceOpenWithoutReply() {
		game.doBBSPost();
		assertScreen(2049);
		game.doSdkCustomerSer();
		assertScreen(2057);
		// These two screens send no reply, so the Unity log stays empty.
		assertTrue(logs("Unity").isEmpty());
	}
}
