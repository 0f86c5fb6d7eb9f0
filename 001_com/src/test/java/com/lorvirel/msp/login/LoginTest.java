/*
 * Each test starts the launcher screen and drives it by view ids. The first test logs in with the
 * save box ticked, checks the user and base data the app stored, then starts again to check the
 * saved user and the drop-down list. The second checks the refusals in order: the field checks
 * stop the login before any request, and only the wrong password reaches the server.
 */
package com.lorvirel.msp.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import com.lorvirel.msp.AppTestSupport;
import com.lorvirel.msp.android.R;
import com.lorvirel.msp.login.activity.LoginActivity;
import com.lorvirel.msp.main.activity.MainActivity;

import org.junit.Test;

/** Login, base data, main menu; saved users and reset; refused logins. */
public class LoginTest extends AppTestSupport {

	@Test
	public void loginStoresBaseDataOpensTheMenuAndIsSavedForTheNextStart() throws Exception {
		LoginActivity login = launch();
		type(login, R.id.et_username, "agent01");
		type(login, R.id.et_password, "pass0001");
		// Ticking this box is what makes the next launch fill in the user and password.
		click(login, R.id.id_checkbox_save_pass);
		click(login, R.id.btn_login);

		MainActivity main = follow(MainActivity.class);
		assertTrue(login.isFinishing());
		assertTrue(serverGot("getBaseType"));
		// The user id is taken from the login reply.
		assertEquals("U10001", app().getUser_2().getUserId());
		// The first province entry is a placeholder, so a real list has more than one entry.
		assertEquals("请选择", app().getProvinceList().get(0).getName());
		assertTrue(app().getProvinceList().size() > 1);
		assertFalse(app().getCityList().isEmpty());
		assertTrue(texts(main.getWindow().getDecorView()).contains("移动签单"));

		// the next start fills in the saved user; reset clears; the saved-user list fills again
		login = launch();
		assertEquals("agent01", text(login, R.id.et_username));
		assertEquals("pass0001", text(login, R.id.et_password));
		click(login, R.id.btn_reset);
		assertEquals("", text(login, R.id.et_username));
		assertEquals("", text(login, R.id.et_password));
		click(login, R.id.imageview_arrow_username);
		ListView users = (ListView) login.findViewById(R.id.listview_username);
		assertEquals(View.VISIBLE, login.findViewById(R.id.linearLayout_username).getVisibility());
		assertEquals("agent01", users.getAdapter().getItem(0));
		// Choosing the saved user fills both fields and hides the list again.
		users.performItemClick(users.getAdapter().getView(0, null, users), 0, 0);
		assertEquals("agent01", text(login, R.id.et_username));
		assertEquals("pass0001", text(login, R.id.et_password));
		assertEquals(View.GONE, login.findViewById(R.id.linearLayout_username).getVisibility());
	}

	@Test
	public void emptyFieldsAndAWrongPasswordAreRefused() throws Exception {
		LoginActivity login = launch();
		click(login, R.id.btn_login);
		assertEquals("用户名不能为空", popupText());
		type(login, R.id.et_username, "agent01");
		click(login, R.id.btn_login);
		assertEquals("密码不能为空", popupText());
		// Neither empty-field refusal sends a login request.
		assertFalse(serverGot("login"));

		type(login, R.id.et_password, "wrong");
		click(login, R.id.btn_login);
		assertTrue(dialogTexts().toString(), dialogTexts().contains("密码错误"));
		// A refused login starts no screen, and the login screen stays open.
		assertNull(shadowOf(app()).getNextStartedActivity());
		assertFalse(login.isFinishing());
	}}
