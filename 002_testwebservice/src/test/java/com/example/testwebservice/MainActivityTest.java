/*
 * Runs the example client against servicioweb.php, which must already have been written by 001's
 * tests into the served folder, with the server running, for testShowsTheDatabases to pass.
 */
package com.example.testwebservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

/**
 * The example client, against servicioweb.php as 001's tests write it into the folder that
 * stubs/xampp/start.sh serves.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void mainScreenAndMenu() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		assertEquals("Test", ((TextView) main.findViewById(R.id.test)).getText().toString());
		RoboMenu menu = new RoboMenu(main);
		assertTrue(main.onCreateOptionsMenu(menu));
		assertEquals("Settings", menu.findItem(R.id.menu_settings).getTitle().toString());
	}

	@Test
	public void testShowsTheDatabases() throws Exception {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		main.findViewById(R.id.test).performClick();
		// The same polling as 001's idleUntil, but 200 rounds of 50 ms, so ten seconds at most,
		// and it never fails on timeout.
		for (int i = 0; i < 200 && main.progressDialog.isShowing(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals("Query OK", ShadowToast.getTextOfLatestToast());
		// The databases come one per line after a leading newline, without the header that 001
		// shows.
		assertEquals("\ndealer\ninformation_schema", main.result.getText().toString());
	}
}
