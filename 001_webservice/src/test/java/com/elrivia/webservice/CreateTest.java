/*
 * Drives the Create, CreatePos and CreateProject screens under Robolectric, with external storage
 * pointed at a JUnit temporary folder so each test writes into a fresh, empty directory. The
 * helpers type, fill and createWebservice are also used by ServerTest. createWebservice goes from
 * the main screen to Create, then CreatePos, then clicks create, so the storage directory must be
 * set before it is called. Failures are caused by making a directory under the name of a file the
 * app will write, and the tests then check the error toast and the unchanged main text.
 */
package com.elrivia.webservice;

import static com.elrivia.webservice.MainActivityTest.idleUntil;
import static com.elrivia.webservice.MainActivityTest.open;
import static com.elrivia.webservice.MainActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import java.io.File;
import java.nio.file.Files;
import java.util.zip.ZipFile;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The screens that write to the sdcard, and Configure to use. */
@RunWith(RobolectricTestRunner.class)
public class CreateTest {
	/**
	 * TemporaryFolder hands each test a new folder and removes it afterwards; tests that write
	 * pass its root to ShadowEnvironment before opening any screen.
	 */
	@Rule
	public TemporaryFolder sdcard = new TemporaryFolder();

	/**
	 * The found view is cast to EditText, so the id must name an EditText in that activity's
	 * layout; an id not in the layout gives null and a NullPointerException.
	 */
	static void type(android.app.Activity activity, int id, String value) {
		((EditText) activity.findViewById(id)).setText(value);
	}

	/** Fills Create as a user does: the default name, IP 127.0.0.1, the stand-in server's login. */
	static void fill(Create create, String name) {
		type(create, R.id.webservicename, name);
		type(create, R.id.ip1, "127");
		type(create, R.id.ip2, "0");
		type(create, R.id.ip3, "0");
		type(create, R.id.ip4, "1");
		type(create, R.id.username, "xampp");
		type(create, R.id.pass, "xampp");
	}

	/** Create a PHP webservice from the main screen, to the sdcard that Environment names. */
	static MainActivity createWebservice(String database) {
		// setupActivity takes the activity through create, start and resume, so its views exist
		// before any click.
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		Create create = open(main, R.id.createaphpwebservice, Create.class);
		// Checks the default name before fill writes the same value again.
		assertEquals("servicioweb", text(create, R.id.webservicename));
		fill(create, "servicioweb");
		CreatePos pos = open(create, R.id.createsiguiente, CreatePos.class);
		type(pos, R.id.databasename, database);
		pos.findViewById(R.id.createwebservice).performClick();
		// CreatePos finishing is the sign that both files were written; on a failed write it stays
		// open.
		assertTrue(pos.isFinishing());
		// Returns the main screen rather than CreatePos, because the created summary is shown
		// there.
		return main;
	}

	@Test
	public void createWritesTheWebserviceAndNusoap() throws Exception {
		// Must come before createWebservice so the app resolves its output folder to the temporary
		// one.
		ShadowEnvironment.setExternalStorageDirectory(sdcard.getRoot().toPath());
		MainActivity main = createWebservice("dealer");
		assertEquals("The webservice was created successful!!!", ShadowToast.getTextOfLatestToast());
		// The database typed as dealer appears as dealer.db in the summary, while the PHP uses the
		// bare name 'dealer'.
		assertEquals("WebService created succesfull!!:... \nName[servicioweb.php]\nIP[Host: 127.0.0.1]"
				+ "\nLogin[xampp,xampp]\nDB[dealer.db]", text(main, R.id.created));
		String php = new String(Files.readAllBytes(new File(sdcard.getRoot(), "servicioweb.php").toPath()), "UTF-8");
		assertTrue(php.startsWith("<?php \nrequire_once('nusoap.php');"));
		assertTrue(php.contains("$user='xampp';\n$pass='xampp';\nmysql_connect($host,$user,$pass);\nmysql_select_db('dealer');"));
		String nusoap = new String(Files.readAllBytes(new File(sdcard.getRoot(), "nusoap.php").toPath()), "UTF-8");
		// nusoap.php is written beside the webservice; finding its server class shows the library
		// text itself was written.
		assertTrue(nusoap.contains("class nusoap_server"));
	}

	@Test
	public void createReportsAFileThatCannotBeWritten() {
		ShadowEnvironment.setExternalStorageDirectory(sdcard.getRoot().toPath());
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		Create create = open(main, R.id.createaphpwebservice, Create.class);
		fill(create, "servicioweb");
		CreatePos pos = open(create, R.id.createsiguiente, CreatePos.class);
		// Blocks one output file per pass, so a failure of the first write and of the second are
		// each shown to be reported.
		for (String blocked : new String[] {"servicioweb.php", "nusoap.php"}) {
			File folder = new File(sdcard.getRoot(), blocked);
			// A directory with the file's name makes opening that path for writing fail, which
			// reaches the error path without touching permissions.
			folder.mkdir();
			pos.findViewById(R.id.createwebservice).performClick();
			// The screen stays open after the failure, so the next pass clicks the same CreatePos
			// again.
			assertFalse(pos.isFinishing());
			assertTrue(ShadowToast.getTextOfLatestToast().startsWith("The webservice was not created: "));
			assertEquals("No WebService created...", text(main, R.id.created));
			// Removing the directory leaves only the other file blocked in the next pass.
			folder.delete();
		}
	}

	@Test
	public void helpButtonsShowTheirToasts() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		Create create = open(main, R.id.createaphpwebservice, Create.class);
		create.findViewById(R.id.button1).performClick();
		assertTrue(ShadowToast.getTextOfLatestToast().contains("must have a pass (NOT BLANK)"));
		// CreatePos is started without an intent from Create, which is enough to reach its help
		// button.
		CreatePos pos = Robolectric.setupActivity(CreatePos.class);
		pos.findViewById(R.id.createposhelp).performClick();
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("The database must be created before"));
	}

	@Test
	public void configureToUseSetsTheValues() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		// Configure to use opens the same Create class, which labels its button Set configuration
		// and saves the values instead of going on to CreatePos.
		Create create = open(main, R.id.configuretouse, Create.class);
		assertEquals("Set configuration", text(create, R.id.createsiguiente));
		fill(create, "servicioweb");
		create.findViewById(R.id.createsiguiente).performClick();
		assertTrue(create.isFinishing());
		assertEquals("Webservice configured succesfull!!!", ShadowToast.getTextOfLatestToast());
		assertEquals("Webservice configured succesfull!!!", text(main, R.id.configured));
		assertTrue(text(main, R.id.created).contains("IP[Host: 127.0.0.1]\nLogin[xampp,xampp]"));
		// host is read from the class, not from main, since it is a static field of MainActivity.
		assertEquals("127.0.0.1", MainActivity.host);
	}

	@Test
	public void tutorialWritesTheExampleProject() throws Exception {
		ShadowEnvironment.setExternalStorageDirectory(sdcard.getRoot().toPath());
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		CreateProject project = open(main, R.id.tutorialsimpleandroidsproject, CreateProject.class);
		File zipFile = new File(sdcard.getRoot(), "WSExample.zip");
		// With the zip path blocked the click only reports the error and keeps the Create project
		// label; the directory is then removed and the same button is clicked again.
		zipFile.mkdir();
		project.findViewById(R.id.createproject).performClick();
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Zip Project File was not created: "));
		assertEquals("Create project", text(project, R.id.createproject));
		zipFile.delete();
		project.findViewById(R.id.createproject).performClick();
		// Straight after the click the log shows the in-progress text and the button reads Back,
		// while the zip is written on a worker thread.
		assertEquals("sdcard/Creating Zip Project file...", text(project, R.id.loggy));
		assertEquals("Back", text(project, R.id.createproject));
		// Waits for the worker's final log text, idling the main looper so its updates reach the
		// views.
		idleUntil(() -> text(project, R.id.loggy).startsWith("sdcard/WSExample.zip"));
		assertEquals("sdcard/WSExample.zip was created  ", text(project, R.id.loggy));
		assertEquals("Zip Project File was created!!!", ShadowToast.getTextOfLatestToast());
		// After a full write the progress bar stands at 9.
		assertEquals(9, project.progressBar.getProgress());
		try (ZipFile zip = new ZipFile(zipFile)) {
			assertNotNull(zip.getEntry("WSExample/src/main/java/com/example/testwebservice/Conector.java"));
		}
		// The third click, now on Back, closes the screen.
		project.findViewById(R.id.createproject).performClick();
		assertTrue(project.isFinishing());
	}
}
