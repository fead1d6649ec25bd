/*
 * Checks the home screen's buttons by the Intent that each one starts, on a MainActivity built
 * afresh before every test. click reuses ListsTest.click, so each call returns only the intent
 * started by that click.
 */
package com.norteria.diepchilinh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	MainActivity main;

	@Before
	public void start() {
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	Intent click(int id) {
		return ListsTest.click(main, id);
	}

	@Test
	public void homeShowsHeaderAndSevenButtons() {
		assertEquals(main.getString(R.string.titleApp),
				((TextView) main.findViewById(R.id.txtMainHeader)).getText().toString());
		int[] buttons = { R.id.btnDanhSach, R.id.btnDocTiep, R.id.btnFontChu, R.id.btnYeuThich,
				R.id.btnDanhGia, R.id.btnThemApp, R.id.btnLikePage };
		for (int id : buttons) {
			assertEquals(View.VISIBLE, main.findViewById(id).getVisibility());
		}
	}

	@Test
	public void rateOpensStorePageOfThisPackage() {
		Intent intent = click(R.id.btnDanhGia);
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		// The rate link is the link_rateus text with this package name appended.
		assertEquals(main.getString(R.string.link_rateus) + "com.norteria.diepchilinh",
				intent.getDataString());
	}

	@Test
	public void moreAppsOpensPublisherUrl() {
		// More apps uses the publisher_name string as the whole address.
		assertEquals(main.getString(R.string.publisher_name), click(R.id.btnThemApp).getDataString());
	}

	@Test
	public void likePageOpensWebPageOrFacebookApp() {
		assertTrue(click(R.id.btnLikePage).getDataString().startsWith("https://www.facebook.com/"));
		PackageInfo facebook = new PackageInfo();
		facebook.packageName = "com.facebook.katana";
		// Once the Facebook package is installed, the same button opens the app's profile link
		// instead of the web page.
		shadowOf(main.getPackageManager()).installPackage(facebook);
		assertTrue(click(R.id.btnLikePage).getDataString().startsWith("fb://profile/"));
	}

	@Test
	public void backFinishesHome() {
		// Back on the home screen finishes the activity.
		main.onBackPressed();
		assertTrue(main.isFinishing());
	}
}
