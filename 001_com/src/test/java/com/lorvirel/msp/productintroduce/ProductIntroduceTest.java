/*
 * Opens the product catalogue from the main menu and checks its grid, its document screen and its
 * animation screen. On the document screen the first product's terms PDF is deleted first, so the
 * first view fetches and saves it and the second opens the saved copy; the server log therefore
 * holds one getFileInfo. Once activity checking is on and no viewer resolves, a toast says so.
 * Animations follow the same pattern: the grid fills once config.xml is read, the first icon is
 * saved, and the movie is downloaded and handed to a player. A tap with no player fetches nothing
 * more.
 */
package com.lorvirel.msp.productintroduce;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;

import com.lorvirel.msp.AppTestSupport;
import com.lorvirel.msp.android.R;
import com.lorvirel.msp.application.MainApplication;
import com.lorvirel.msp.productintroduce.activity.ProductIntroduceActivity;
import com.lorvirel.msp.productintroduce.activity.ProductIntroduceDocActivity;
import com.lorvirel.msp.productintroduce.activity.ProductSwfActivity;
import com.lorvirel.msp.productintroduce.entity.Product;
import com.lorvirel.msp.productintroduce.entity.Swf;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Product catalogue, product documents (PDF) and product animations. */
public class ProductIntroduceTest extends AppTestSupport {

	/**
	 * Each call logs in afresh, so every test starts from the main menu.
	 */
	private static ProductIntroduceActivity catalogue() throws Exception {
		openMenu(login("agent01", "pass0001"), "产品介绍");
		return follow(ProductIntroduceActivity.class);
	}

	@Test
	public void catalogueShowsTheProductsOfTheAgentsChannel() throws Exception {
		GridView grid = (GridView) catalogue().findViewById(R.id.id_gridview_product);
		List<String> names = new ArrayList<>();
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			// Names are read from the adapter's Product items, so the expected list follows
			// adapter order.
			names.add(((Product) grid.getAdapter().getItem(i)).getAbbrName());
		}
		// channel 01 sells all four; 示例两全分红 and 示例住院医疗 are not sold by the bank channel
		assertEquals(List.of("示例终身寿", "示例两全分红", "示例意外险", "示例住院医疗"), names);
	}

	@Test
	public void aDocumentIsFetchedSavedAndOpenedThenOpenedFromTheSavedFile() throws Exception {
		File pdf = new File(MainApplication.PRODUCT_DOC_PATH, "M001_TERMS.pdf");
		pdf.delete(); // as on a new device
		GridView grid = (GridView) catalogue().findViewById(R.id.id_gridview_product);
		// Position 0 is the first product, whose terms are the file deleted above.
		grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
		ProductIntroduceDocActivity docs = follow(ProductIntroduceDocActivity.class);
		assertTrue(texts(docs.getWindow().getDecorView()).contains("示例终身寿险的相关资料："));
		ListView list = (ListView) docs.findViewById(R.id.id_listview_product_doc);
		assertEquals(2, list.getAdapter().getCount());

		// Two passes with the same checks: the first must fetch and save the file, the second must
		// open the saved one. Each pass checks the intent type, the path and that the saved bytes
		// start with %PDF.
		for (int view = 0; view < 2; view++) {
			list.getAdapter().getView(0, null, list).findViewById(R.id.id_button_over_look).performClick();
			waitForReplies();
			Intent open = shadowOf(app()).getNextStartedActivity();
			assertEquals("application/pdf", open.getType());
			assertEquals(pdf.getPath(), open.getData().getPath());
			assertEquals("%PDF", new String(Files.readAllBytes(pdf.toPath()), 0, 4, "US-ASCII"));
		}
		// the second view used the saved file
		assertEquals(1, serverLog().stream().filter(l -> l.startsWith("<- getFileInfo ")).count());

		// no app shows PDF files: the screen says so
		shadowOf(app()).checkActivities(true);
		// With checkActivities(true), Robolectric throws for an intent no activity resolves, so
		// this tap goes down the screen's no-viewer path.
		list.getAdapter().getView(0, null, list).findViewById(R.id.id_button_over_look).performClick();
		// Pending main looper work is run before the latest toast is read.
		idle();
		assertEquals(app().getString(R.string.STR_PRODUCT_NOT_APPLICATION_CAN_VIEW_PDF), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void anAnimationIsDownloadedAndHandedToAPlayerOrThePlayerIsMissing() throws Exception {
		click(catalogue(), R.id.id_linarlayout_title_right);
		ProductSwfActivity swf = follow(ProductSwfActivity.class);
		GridView grid = (GridView) swf.findViewById(R.id.id_gridview_swf);
		// The grid has no adapter until config.xml has been read, so the test polls for it.
		waitUntil("config.xml is read", () -> grid.getAdapter() != null);
		// the animations of the products channel 01 sells, with their icons from the server
		assertEquals(2, grid.getAdapter().getCount());
		Swf first = (Swf) grid.getAdapter().getItem(0);
		// Building row 0's view starts its icon fetch; the next wait polls until the icon file has
		// bytes.
		grid.getAdapter().getView(0, null, grid);
		waitUntil("the icon is saved", () -> new File(first.getIconPath()).length() > 0);
		// The movie file is deleted so the tap below has to download it.
		new File(first.getSwfPath()).delete();

		grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
		waitUntil("the player is started", () -> shadowOf(app()).peekNextStartedActivity() != null);
		Intent play = shadowOf(app()).getNextStartedActivity();
		assertEquals("application/swf", play.getType());
		assertEquals(first.getSwfPath(), play.getData().getPath());
		byte[] movie = Files.readAllBytes(new File(first.getSwfPath()).toPath());
		// FWS is the signature of an uncompressed SWF file.
		assertArrayEquals("FWS".getBytes("US-ASCII"), Arrays.copyOf(movie, 3));

		// no app plays SWF files: the screen says so
		shadowOf(app()).checkActivities(true);
		grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
		idle();
		assertEquals(app().getString(R.string.STR_PRODUCT_NOT_APPLICATION_CAN_PLAY_SWF), ShadowToast.getTextOfLatestToast());
		// One /movies/swf/ request in all: the second tap found the downloaded file and fetched
		// nothing.
		assertEquals(1, serverLog().stream().filter(l -> l.contains("/movies/swf/")).count());
	}
}
