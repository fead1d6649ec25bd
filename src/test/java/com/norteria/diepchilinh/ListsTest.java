/*
 * Walks the list screens and the settings screen, starting each one from the Intent that the
 * previous screen actually sent, so the extras are checked end to end. click, pick and rows are
 * shared helpers, and the other tests use them too. The expected rows and ids come from the
 * bundled database.
 */
package com.norteria.diepchilinh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class ListsTest {
	/** Clicks the view id of the activity and returns the Intent it started. */
	static Intent click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		// getNextStartedActivity takes the intent off the queue and gives null when nothing was
		// started, so each click sees only its own intent.
		return shadowOf(activity).getNextStartedActivity();
	}

	/** Picks the row of the list screen and returns the Intent it started. */
	static Intent pick(Activity activity, int position) {
		((ListView) activity.findViewById(R.id.list)).performItemClick(null, position, position);
		// The row is clicked with no view and with its position as the id; these screens use only
		// the position.
		return shadowOf(activity).getNextStartedActivity();
	}

	static String rows(Activity activity) {
		ListAdapter adapter = ((ListView) activity.findViewById(R.id.list)).getAdapter();
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < adapter.getCount(); i++) {
			// Every item is followed by '|', so two rows give "a|b|" and an empty list gives an
			// empty string.
			text.append(adapter.getItem(i)).append('|');
		}
		return text.toString();
	}

	static Activity home() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@Test
	public void collectionsListTableTruyenAndOpenOne() {
		Intent intent = click(home(), R.id.btnDanhSach);
		Activity list = Robolectric.buildActivity(DanhSachActivity.class, intent).setup().get();
		assertEquals("Chuyện làng ven sông\nTruyện ngắn - 3 chương|Những đêm trăng sáng\nCổ tích - 2 chương|",
				rows(list));
		// Row 1 is the second collection, so the story list gets truyen 2.
		Intent menu = pick(list, 1);
		assertEquals(MenuActivity.class.getName(), menu.getComponent().getClassName());
		assertEquals(2, menu.getIntExtra("truyen", 0));
	}

	@Test
	public void collectionListsItsStoriesAndOpensOne() {
		Intent intent = new Intent().putExtra("truyen", 2);
		Activity menu = Robolectric.buildActivity(MenuActivity.class, intent).setup().get();
		assertEquals("Chú cuội nhỏ|Chiếc đèn ông sao|", rows(menu));
		Intent detail = pick(menu, 1);
		assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(5, detail.getIntExtra("objectID", 0));
		// The default of -1 makes a missing love extra fail this check instead of passing as 0.
		assertEquals(0, detail.getIntExtra("love", -1));
	}

	@Test
	public void favouritesListLovedStoriesAndReaderPagesThroughThem() {
		Intent intent = click(home(), R.id.btnYeuThich);
		ActivityController<MenuActivity> favourites = Robolectric.buildActivity(MenuActivity.class,
				intent).setup();
		Activity menu = favourites.get();
		assertEquals("Cây gạo đầu làng|Chú cuội nhỏ|", rows(menu));
		Intent detail = pick(menu, 1);
		assertEquals(4, detail.getIntExtra("objectID", 0));
		assertEquals(1, detail.getIntExtra("love", 0));
		Activity reader = Robolectric.buildActivity(DetailActivity.class, detail).setup().get();
		reader.findViewById(R.id.btnUnLove).performClick();
		// After story 4 is unloved, Left goes to story 2 and skips story 3, so with love 1 the
		// reader walks the loved list.
		reader.findViewById(R.id.btnLeft).performClick();
		assertTrue(DetailActivityTest.page(reader).contains("Cây gạo đầu làng"));
		// Pausing and resuming reruns onResume, which rebuilds the rows from the database, now
		// without story 4.
		favourites.pause().resume();
		assertEquals("Cây gạo đầu làng|", rows(menu));
	}

	@Test
	public void settingsAreStoredAndUsedByTheReader() {
		Intent intent = click(home(), R.id.btnFontChu);
		Activity settings = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
		RadioGroup background = (RadioGroup) settings.findViewById(R.id.groupBackground);
		RadioGroup size = (RadioGroup) settings.findViewById(R.id.groupFontSize);
		assertTrue(((RadioButton) background.getChildAt(1)).isChecked());
		assertTrue(((RadioButton) size.getChildAt(1)).isChecked());
		((RadioButton) background.getChildAt(2)).setChecked(true);
		((RadioButton) size.getChildAt(0)).setChecked(true);

		// Each check was stored at once, so this reader uses size 0 and background 2: 17px white
		// text on #000000.
		DetailActivity reader = Robolectric.buildActivity(DetailActivity.class,
				new Intent().putExtra("objectID", 1)).setup().get();
		assertTrue(DetailActivityTest.page(reader).contains("font-size: 17px; color: #fff; background-color: #000000;"));
		reader.onOptionsItemSelected(new RoboMenuItem(R.id.action_settings));
		assertEquals(SettingActivity.class.getName(),
				shadowOf(reader).getNextStartedActivity().getComponent().getClassName());
	}
}
