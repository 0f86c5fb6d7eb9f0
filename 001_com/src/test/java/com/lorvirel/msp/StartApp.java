package com.lorvirel.msp;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start on this machine (README): the back-end stand-in, then the launcher activity the
 * manifest names, under Robolectric with the stand-in's settings; writes the screen to
 * target/screen.png and prints the texts that show.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class StartApp extends AppTestSupport {

	@Test
	public void start() throws Exception {
		Activity screen = launch();
		View decor = screen.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		File png = new File("target/screen.png").getAbsoluteFile();
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen: " + screen.getClass().getName() + " -> " + png);
		for (String text : texts(decor)) {
			System.out.println("  " + text);
		}
		for (String text : dialogTexts()) {
			System.out.println("  [dialog] " + text);
		}
	}
}
