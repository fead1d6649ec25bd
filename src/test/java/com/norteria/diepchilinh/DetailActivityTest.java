/*
 * Drives the reader screen under Robolectric against the bundled story database, which each test
 * gets afresh. read builds and starts the activity and keeps its controller so that a test can
 * recreate it. page reads back the last HTML given to the WebView, and tap clicks a button of the
 * current reader. The tests depend on the bundled rows: stories 1 to 3 form collection 1, stories
 * 4 and 5 form collection 2, and stories 2 and 4 start loved.
 */
package com.norteria.diepchilinh;

import static com.norteria.diepchilinh.ListsTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {
	ActivityController<DetailActivity> controller;
	DetailActivity reader;

	DetailActivity read(Intent intent) {
		controller = Robolectric.buildActivity(DetailActivity.class, intent).setup();
		reader = controller.get();
		return reader;
	}

	DetailActivity read(int objectID, int love) {
		return read(new Intent().putExtra("objectID", objectID).putExtra("love", love));
	}

	/** The page as the WebView reads it: data given to loadData is a URL, which ends at its first '#'. */
	String page() {
		return page(reader);
	}

	/**
	 * This method is static so that ListsTest can read the page of a reader it built itself. A
	 * page from loadData is parsed as a data URL: percent escapes are decoded, the text from the
	 * first '#' on is dropped, and the leading comma stays, which the contains checks ignore.
	 */
	static String page(Activity activity) {
		ShadowWebView web = shadowOf((WebView) activity.findViewById(R.id.webView));
		if (web.getLastLoadData() != null) {
			return Uri.parse("data:," + web.getLastLoadData().data).getSchemeSpecificPart();
		}
		return web.getLastLoadDataWithBaseURL().data;
	}

	void tap(int id) {
		reader.findViewById(id).performClick();
	}

	SharedPreferences settings() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("SACHVIETSETTING",
				Context.MODE_PRIVATE);
	}

	@Test
	public void readerShowsStoryInDefaultFontAndColours() {
		read(1, 0);
		// Nothing is stored yet, so both settings read as 1, which gives 19px text on #f0ede8.
		assertTrue(page().contains("font-size: 19px; color: #000; background-color: #f0ede8;"));
		assertTrue(page().contains("<p/>Con đò buổi sớm<p/>"));
		assertTrue(page().contains("mặt nước. Bọn trẻ"));
	}

	@Test
	public void previousAndNextStopAtTheEnds() {
		// Paging follows story ids within the collection. Left on story 1, the first, stays on it;
		// Right twice reaches story 3, the last, where one more Right stays on it.
		read(1, 0);
		tap(R.id.btnLeft);
		assertTrue(page().contains("Con đò buổi sớm"));
		tap(R.id.btnRight);
		tap(R.id.btnRight);
		assertTrue(page().contains("Phiên chợ quê"));
		tap(R.id.btnRight);
		assertTrue(page().contains("Phiên chợ quê"));

		read(1, 0);
		tap(R.id.btnRight);
		// recreate keeps the intent with objectID 1, yet story 2 still shows, so the current story
		// survives recreation.
		controller.recreate();
		reader = controller.get();
		assertTrue(page().contains("Cây gạo đầu làng"));
		tap(R.id.btnRight);
		assertTrue(page().contains("Phiên chợ quê"));
	}

	@Test
	public void loveAndUnloveWriteTheDatabaseAndSwapButtons() {
		read(1, 0);
		View love = reader.findViewById(R.id.btnLove), unlove = reader.findViewById(R.id.btnUnLove);
		assertEquals(View.VISIBLE, love.getVisibility());
		assertEquals(View.INVISIBLE, unlove.getVisibility());
		tap(R.id.btnLove);
		assertEquals(View.INVISIBLE, love.getVisibility());
		assertEquals(View.VISIBLE, unlove.getVisibility());
		// Story 1 now heads the loved list, which already held 2 and 4; once it is unloved, story
		// 2 heads the list again.
		assertEquals(1, reader.db.getListLoved().get(0).getId());
		tap(R.id.btnUnLove);
		assertEquals(View.VISIBLE, love.getVisibility());
		assertEquals(2, reader.db.getListLoved().get(0).getId());
	}

	@Test
	public void scrollTopGoesBackToTheTop() {
		read(1, 0);
		reader.findViewById(R.id.webView).scrollTo(0, 400);
		tap(R.id.btnSrollTop);
		assertEquals(0, reader.findViewById(R.id.webView).getScrollY());
	}

	@Test
	public void shareUsesFacebookAppOrWebSharer() {
		read(1, 0);
		// With no Facebook app known to the package manager, share opens the web sharer, whose
		// address ends with this package's id.
		Intent web = click(reader, R.id.btnShare);
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertTrue(web.getDataString().startsWith("https://www.facebook.com/sharer/sharer.php?u="));
		assertTrue(web.getDataString().endsWith("id=com.norteria.diepchilinh"));

		ResolveInfo facebook = new ResolveInfo();
		facebook.activityInfo = new ActivityInfo();
		facebook.activityInfo.packageName = "com.facebook.katana";
		// Registers a text/plain ACTION_SEND handler in the Facebook app's package; the next share
		// then goes straight to that package.
		shadowOf(reader.getPackageManager()).addResolveInfoForIntent(
				new Intent(Intent.ACTION_SEND).setType("text/plain"), facebook);
		Intent app = click(reader, R.id.btnShare);
		assertEquals(Intent.ACTION_SEND, app.getAction());
		assertEquals("com.facebook.katana", app.getPackage());
	}

	/** Presses Back and answers the dialog with the button which. */
	void back(int which) {
		reader.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(reader.getString(R.string.strMess), shadowOf(dialog).getMessage().toString());
		dialog.getButton(which).performClick();
		// A dialog button delivers its click through a message on the main looper, so the looper
		// is idled to let the answer run before the caller checks the result.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void backAsksThenSavesOrNot() {
		read(2, 0);
		back(AlertDialog.BUTTON_NEGATIVE);
		assertTrue(reader.isFinishing());
		assertFalse(settings().contains("ChapterSave"));

		read(2, 0);
		// After one Right from story 2, the positive answer stores 3, the story on screen, as
		// ChapterSave.
		tap(R.id.btnRight);
		back(AlertDialog.BUTTON_POSITIVE);
		assertTrue(reader.isFinishing());
		assertEquals(3, settings().getInt("ChapterSave", 0));
	}

	@Test
	public void continueReadingOpensSavedStoryInItsCollection() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Intent none = click(main, R.id.btnDocTiep);
		assertEquals(1, none.getIntExtra("objectID", 0));
		// A saved 4 opens "Chú cuội nhỏ", and Right then reaches story 5, so paging stays in
		// collection 2, the saved story's own collection.
		settings().edit().putInt("ChapterSave", 4).commit();
		read(click(main, R.id.btnDocTiep));
		assertTrue(page().contains("Chú cuội nhỏ"));
		tap(R.id.btnRight);
		assertTrue(page().contains("Chiếc đèn ông sao"));
	}

	@Test
	public void databaseIsCopiedOnceAndKeepsLoves() {
		Context app = RuntimeEnvironment.getApplication();
		assertFalse(app.getDatabasePath("TruyenNgan.sqlite").exists());
		read(3, 0);
		tap(R.id.btnLove);
		assertTrue(DataBaseWrapper.getDBAdapter(app).checkDatabase());
		// A second reader still shows Unlove for story 3, so the database was not copied over
		// again.
		read(3, 0);
		assertEquals(View.VISIBLE, reader.findViewById(R.id.btnUnLove).getVisibility());
	}
}
