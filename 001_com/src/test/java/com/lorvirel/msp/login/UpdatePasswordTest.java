/*
 * Each test opens the change-password screen from the login screen. fill types the user, the old
 * password and the same new password into both new-password fields. The first test changes
 * agent03's password and logs in with it. The second checks the refusals in order: an empty new
 * password and two different entries are refused before any request, and only the wrong old
 * password reaches the server.
 */
package com.lorvirel.msp.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lorvirel.msp.AppTestSupport;
import com.lorvirel.msp.android.R;
import com.lorvirel.msp.login.activity.LoginActivity;
import com.lorvirel.msp.login.activity.UpdatePasswordActivity;

import org.junit.Test;

/** Change password from the login screen; the new password then logs in. */
public class UpdatePasswordTest extends AppTestSupport {

	@Test
	public void theChangedPasswordLogsIn() throws Exception {
		LoginActivity login = launch();
		UpdatePasswordActivity update = open(login);
		fill(update, "agent03", "pass0003", "newpass03");
		// A good change shows a success dialog, and confirming it closes the screen.
		click(update, R.id.but_confirm_password);
		assertTrue(dialogTexts().toString(), dialogTexts().contains("密码修改成功！"));
		clickDialogButton("确定");
		assertTrue(update.isFinishing());
		backTo(login);
		login(login, "agent03", "newpass03");
	}

	@Test
	public void aWrongOldPasswordAnEmptyFieldOrTwoDifferentEntriesAreRefused() throws Exception {
		UpdatePasswordActivity update = open(launch());
		// An empty new password is refused by a popup.
		fill(update, "agent03", "pass0003", "");
		click(update, R.id.but_confirm_password);
		assertEquals("新密码不能为空", popupText());
		fill(update, "agent03", "pass0003", "newpass03");
		// Only the second entry is changed, so the two new passwords differ.
		type(update, R.id.et_new_password2, "newpass30");
		click(update, R.id.but_confirm_password);
		assertTrue(dialogTexts().toString(), dialogTexts().contains("两次输入的新密码不一致！"));
		// Neither refusal so far sent an updatePassword request.
		assertFalse(serverGot("updatePassword"));

		// The old password is checked by the server, and the screen stays open after the refusal.
		fill(update, "agent03", "wrong", "newpass03");
		click(update, R.id.but_confirm_password);
		assertTrue(dialogTexts().toString(), dialogTexts().contains("原密码错误"));
		assertFalse(update.isFinishing());
	}

	private static UpdatePasswordActivity open(LoginActivity login) {
		click(login, R.id.img_update_pass);
		return follow(UpdatePasswordActivity.class);
	}

	private static void fill(UpdatePasswordActivity update, String user, String oldPassword, String newPassword) {
		type(update, R.id.et_username, user);
		type(update, R.id.et_old_password, oldPassword);
		type(update, R.id.et_new_password, newPassword);
		type(update, R.id.et_new_password2, newPassword);
	}
}
