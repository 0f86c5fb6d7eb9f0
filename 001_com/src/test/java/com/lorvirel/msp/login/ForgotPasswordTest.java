/*
 * Each test starts at the login screen. sendCode opens the reset screen, asks for a code and
 * dismisses the dialog confirming it was sent. submit types a code and the same new password into
 * both fields. The countdown is driven by advancing the main looper clock, and newestCode reads
 * the code the server sent to MOBILE.
 */
package com.lorvirel.msp.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Button;

import com.lorvirel.msp.AppTestSupport;
import com.lorvirel.msp.android.R;
import com.lorvirel.msp.login.activity.GetUserPasswordActivity;
import com.lorvirel.msp.login.activity.LoginActivity;

import org.junit.Test;

import java.time.Duration;

/** Forgot password: SMS code with a countdown, reset with the code, code cleared at the end. */
public class ForgotPasswordTest extends AppTestSupport {

	/**
	 * The mobile number typed next to agent01 on the reset form, and the number whose code
	 * newestCode reads.
	 */
	private static final String MOBILE = "13800000001";

	@Test
	public void theCodeTheServerSentResetsThePassword() throws Exception {
		LoginActivity login = launch();
		GetUserPasswordActivity reset = sendCode(login);
		// the send button counts down the seconds
		Button send = (Button) reset.findViewById(R.id.btn_getCheckCodeBtn);
		// Five seconds of looper time lower the count by five, for example from 59 to 54, and the
		// button stays disabled while it counts.
		int left = seconds(send);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertEquals(left - 5, seconds(send));
		assertFalse(send.isEnabled());

		submit(reset, newestCode(MOBILE));
		assertTrue(dialogTexts().toString(), dialogTexts().contains("密码重置成功，请使用新密码登录"));
		clickDialogButton("确定");
		assertTrue(reset.isFinishing());
		backTo(login);
		// Logging in with the new password shows the reset reached the server.
		login(login, "agent01", "newpass01");
	}

	@Test
	public void aWrongCodeIsRefusedAndTheCodeIsClearedWhenTheCountdownEnds() throws Exception {
		GetUserPasswordActivity reset = sendCode(launch());
		String code = newestCode(MOBILE);
		// Picks a code that is sure to be wrong: if the real code happens to be 111111, 222222 is
		// sent.
		submit(reset, "111111".equals(code) ? "222222" : "111111");
		assertTrue(dialogTexts().toString(), dialogTexts().contains("验证码错误"));
		clickDialogButton("确定");

		// Advancing the looper 181 s ends the countdown, and that end sends clearPwd.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(181));
		waitForReplies();
		assertTrue(serverGot("clearPwd"));
		Button send = (Button) reset.findViewById(R.id.btn_getCheckCodeBtn);
		// Once the countdown is over, the button shows its label again and can be pressed.
		assertEquals("发送验证码", send.getText().toString());
		assertTrue(send.isEnabled());
		// The code that was correct before is refused after it has been cleared.
		submit(reset, code);
		assertTrue(dialogTexts().toString(), dialogTexts().contains("验证码已失效，请重新获取"));
	}

	private static GetUserPasswordActivity sendCode(LoginActivity login) {
		click(login, R.id.img_forget_pass);
		GetUserPasswordActivity reset = follow(GetUserPasswordActivity.class);
		type(reset, R.id.et_username, "agent01");
		type(reset, R.id.et_mobile, MOBILE);
		click(reset, R.id.btn_getCheckCodeBtn);
		assertTrue(dialogTexts().toString(), dialogTexts().contains("手机动态密码已经发送到" + MOBILE + "，请注意查收"));
		clickDialogButton("确定");
		return reset;
	}

	private static int seconds(Button send) {
		String text = send.getText().toString();
		assertTrue(text, text.endsWith(" 秒"));
		// The label has the form "57 秒": dropping the last two characters, a space and one more,
		// leaves 57 to parse.
		return Integer.parseInt(text.substring(0, text.length() - 2));
	}

	private static void submit(GetUserPasswordActivity reset, String code) {
		type(reset, R.id.et_check_code, code);
		type(reset, R.id.et_new_password, "newpass01");
		type(reset, R.id.et_new_password2, "newpass01");
		click(reset, R.id.but_submit);
	}
}
