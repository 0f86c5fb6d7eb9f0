/*
 * Opens the video-visit screen by intent after a login and tests two paths. With no player package
 * installed, confirming the dialog copies the player APK from the assets to VIDEO_PATH and starts
 * the installer with the package-archive type, and the policy is not checked on the server. Once a
 * package with the activity's declared name and version code is registered, the same button starts
 * the player with a URI built from the policy number, the loopback address twice and the user id.
 * A malformed policy number brings up a dialog.
 */
package com.lorvirel.msp.video;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.lorvirel.msp.AppTestSupport;
import com.lorvirel.msp.android.R;
import com.lorvirel.msp.main.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

/** Video return visit, started by its intent (the main menu has no entry for it). */
public class VideoVisitTest extends AppTestSupport {

	@Test
	public void theMissingPlayerIsInstalledThenStartedForAnIssuedPolicy() throws Exception {
		MainActivity main = login("agent01", "pass0001");
		// setup() takes the activity through create, start and resume, so its views exist before
		// the test types into them.
		VideoVisitActivity screen = Robolectric.buildActivity(VideoVisitActivity.class,
				new Intent(main, VideoVisitActivity.class)).setup().get();
		type(screen, R.id.id_edittext_policy_no, "P8635000000103");

		// no player app: its APK from the assets goes to the installer
		click(screen, R.id.button_vido_visit);
		clickDialogButton("确定");
		Intent install = shadowOf(app()).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals(VideoVisitActivity.VIDEO_PATH, install.getData().getPath());
		// The asset and the written file are compared byte for byte, which shows the whole APK was
		// copied.
		try (InputStream asset = app().getAssets().open(VideoVisitActivity.VIDEO_APK_NAME)) {
			assertArrayEquals(asset.readAllBytes(), Files.readAllBytes(Paths.get(VideoVisitActivity.VIDEO_PATH)));
		}
		// No policy check is made while the player is missing.
		assertFalse(serverGot("checkPolicyNo"));

		PackageInfo player = new PackageInfo();
		player.packageName = VideoVisitActivity.VIDEO_PACKAGE;
		// The name and version code come from the activity's own constants, so the next click
		// finds the player installed.
		player.versionCode = VideoVisitActivity.VIDEO_VERSION_CODE;
		player.applicationInfo = new ApplicationInfo();
		player.applicationInfo.packageName = player.packageName;
		shadowOf(app().getPackageManager()).installPackage(player);
		click(screen, R.id.button_vido_visit);
		// getNextStartedActivity removes intents as it returns them; the installer intent was
		// taken at 86, so this one is the player's.
		assertEquals("FLVPLAYVIDEO://?P8635000000103&127.0.0.1&127.0.0.1&" + app().getUser_2().getUserId(),
				shadowOf(app()).getNextStartedActivity().getDataString());

		type(screen, R.id.id_edittext_policy_no, "P0000000000");
		click(screen, R.id.button_vido_visit);
		assertTrue(dialogTexts().contains("请输入正确的保单号"));
	}
}
