/*
 * Runs MainActivity through create, start and resume, then prints the direct children of the
 * header's parent layout, in layout order. A text view prints its text, and any other view prints
 * its resource entry name in brackets.
 */
package com.norteria.diepchilinh;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric as Android starts its launcher activity, and prints the home
 * screen: mvn -q test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
	@Test
	public void start() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ViewGroup screen = (ViewGroup) main.findViewById(R.id.txtMainHeader).getParent();
		for (int i = 0; i < screen.getChildCount(); i++) {
			View v = screen.getChildAt(i);
			// The name is looked up for every child before the type check, so each child needs an
			// id.
			String name = main.getResources().getResourceEntryName(v.getId());
			System.out.println(v instanceof TextView ? ((TextView) v).getText() : "[" + name + "]");
		}
	}
}
