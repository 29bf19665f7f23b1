/*
 * Checks the main screen's start texts and menu and the screens that only show text, and holds the
 * helpers text, open and idleUntil that CreateTest and ServerTest import. open clicks a button,
 * takes the intent the activity tried to start from its Robolectric shadow, and builds the target
 * screen from that same intent, since Robolectric records started activities without launching
 * them.
 */
package com.elrivia.webservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

/** The main screen, its options menu, and the screens that only show text: Requirements, Sending, Exit. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Works for any TextView, buttons and EditText included, so labels and typed fields are read
	 * the same way.
	 */
	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Clicks a button of the activity and starts the screen that it asks for. */
	static <T extends Activity> T open(Activity from, int button, Class<T> screen) {
		from.findViewById(button).performClick();
		Intent intent = shadowOf(from).getNextStartedActivity();
		// Fails at once if the button started a screen other than the one expected.
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		// setup runs create, start and resume, so the returned screen already has its views.
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Lets the main looper run until a worker thread of the app is done, for fifteen seconds at most. */
	static void idleUntil(BooleanSupplier done) throws InterruptedException {
		// 300 rounds of 50 ms make the fifteen seconds; when time runs out it returns without
		// failing, so callers assert on the outcome afterwards.
		for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			// Idling the main looper runs the tasks a worker posted, such as dismissing a dialog,
			// which otherwise stay queued.
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void mainScreenShowsItsTextsAndMenu() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		assertEquals("No WebService created...", text(main, R.id.created));
		assertEquals("No WebService configured...", text(main, R.id.configured));
		assertEquals("3. Configure to use", text(main, R.id.configuretouse));
		// RoboMenu is an in-memory Menu, so onCreateOptionsMenu can inflate into it without an
		// action bar.
		RoboMenu menu = new RoboMenu(main);
		assertTrue(main.onCreateOptionsMenu(menu));
		assertEquals("Settings", menu.findItem(R.id.menu_settings).getTitle().toString());
	}

	@Test
	public void requirementsAndSendingShowTheirTexts() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		Requirements requirements = open(main, R.id.reque, Requirements.class);
		assertTrue(text(requirements, R.id.requerimientos).contains("XAMPP 1.8.1"));
		assertTrue(text(requirements, R.id.parrafo).startsWith("The target of this application"));
		Sending sending = open(main, R.id.sendingtotheserver, Sending.class);
		assertTrue(text(sending, R.id.tsdcard).contains("'nusoap.php'"));
		assertTrue(text(sending, R.id.sdcard).contains("C:/xampp/htdocs"));
		assertTrue(text(sending, R.id.sdcard12).contains("reset the application"));
	}

	@Test
	public void exitClosesTheApp() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		main.findViewById(R.id.exit).performClick();
		assertTrue(main.isFinishing());
	}
}
