/*
 * Runs the app's calls to the webservice over HTTP against a server serving the folder named by
 * the sdcard.dir system property. Before each test createWebservice writes servicioweb.php there;
 * configure then sets which PHP name the main screen calls, and noservice names a file never
 * written, giving the failure path. press clicks a button and waits until the main screen's
 * progress dialog has closed.
 */
package com.elrivia.webservice;

import static com.elrivia.webservice.CreateTest.createWebservice;
import static com.elrivia.webservice.CreateTest.fill;
import static com.elrivia.webservice.CreateTest.type;
import static com.elrivia.webservice.MainActivityTest.idleUntil;
import static com.elrivia.webservice.MainActivityTest.open;
import static com.elrivia.webservice.MainActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Paths;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The jobs that call the webservice, through stubs/ksoap2 and the stand-in server that
 * stubs/xampp/start.sh runs over the folder that the system property sdcard.dir names.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerTest {
	/**
	 * The main screen returned by createWebservice; each test reads its toasts' source and result
	 * texts from it.
	 */
	MainActivity main;

	@Before
	public void createTheWebserviceOnTheServer() {
		// Paths.get throws NullPointerException when the sdcard.dir property is not set.
		ShadowEnvironment.setExternalStorageDirectory(Paths.get(System.getProperty("sdcard.dir")));
		main = createWebservice("dealer");
	}

	void press(int button) throws InterruptedException {
		main.findViewById(button).performClick();
		// Relies on the click having shown progressDialog; the wait ends when the worker dismisses
		// it, or after fifteen seconds.
		idleUntil(() -> !main.progressDialog.isShowing());
	}

	void configure(String name) {
		Create create = open(main, R.id.configuretouse, Create.class);
		fill(create, name);
		// The click's result is not checked here; configureToUseSetsTheValues covers it.
		create.findViewById(R.id.createsiguiente).performClick();
	}

	@Test
	public void testWebserviceSaysOkOrFail() throws Exception {
		// An empty static name makes the test button report that nothing is configured.
		MainActivity.webservicename = "";
		main.findViewById(R.id.testwebservice).performClick();
		assertEquals("No WebService configured", ShadowToast.getTextOfLatestToast());
		configure("servicioweb");
		press(R.id.testwebservice);
		assertEquals("Connection OK\nSee the result on TOP", ShadowToast.getTextOfLatestToast());
		configure("noservice");
		press(R.id.testwebservice);
		assertEquals("Connection FAIL", ShadowToast.getTextOfLatestToast());
		// showedToast looks at every toast shown so far, not only the latest, so the error toast
		// may come before Connection FAIL.
		assertTrue(ShadowToast.showedToast("Errrorrr"));
	}

	@Test
	public void showDatabasesAndTables() throws Exception {
		configure("noservice");
		press(R.id.showdatabases);
		assertEquals("Connection FAIL", ShadowToast.getTextOfLatestToast());
		configure("servicioweb");
		press(R.id.showdatabases);
		assertEquals("Connection OK\nSee the result on TOP", ShadowToast.getTextOfLatestToast());
		// The list replaces the configured message on the main screen, headed by a dashed line and
		// a title.
		assertEquals("-----\n_____[Database list]_____\ndealer\ninformation_schema", text(main, R.id.configured));
		press(R.id.showdatabasestables);
		assertEquals("-----\n_____[Table list]_____\ncars", text(main, R.id.configured));
	}

	@Test
	public void showQueryResultBreaksRowsAfterTheFields() throws Exception {
		// Querys has its own progressDialog, so it is waited on directly rather than through
		// press.
		Querys querys = open(main, R.id.showqueryresult, Querys.class);
		assertEquals("select * from cars", text(querys, R.id.editText1));
		querys.findViewById(R.id.sendq).performClick();
		idleUntil(() -> !querys.progressDialog.isShowing());
		// With the number box left at its default the query yields no result; with 3 each row
		// breaks after three values, giving one line per car.
		assertEquals("Query does not return a result", ShadowToast.getTextOfLatestToast());
		type(querys, R.id.number, "3");
		querys.findViewById(R.id.sendq).performClick();
		idleUntil(() -> !querys.progressDialog.isShowing());
		assertEquals("Query OK", ShadowToast.getTextOfLatestToast());
		assertEquals("Renault , Clio , 2010 , \nSeat , Ibiza , 2012 , \n", text(querys, R.id.result));
	}
}
