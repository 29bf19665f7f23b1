/*
 * Second step of service creation. It takes the database name, then has Escribir write the
 * generated PHP service and copy the bundled nusoap.php asset to external storage, which the
 * generated script requires. On success it updates MainActivity's created status and closes. On an
 * IOException it shows the message and stays open so the user can retry.
 */
package com.elrivia.webservice;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.io.IOException;

public class CreatePos extends Activity implements View.OnClickListener{
	
	EditText databasename;
	@Override
    public void onCreate(Bundle savedInstanceState) {
		
        super.onCreate(savedInstanceState);
        setContentView(R.layout.createpos);
        
        Button createwebservice;
        createwebservice=(Button)findViewById(R.id.createwebservice);
        createwebservice.setOnClickListener(this);
        
        databasename=(EditText)findViewById(R.id.databasename);
        databasename.setOnClickListener(this);
        
        Button help;
        help=(Button)findViewById(R.id.createposhelp);
        help.setOnClickListener(this);
	}

	public void onClick(View arg0) {
		switch(arg0.getId()){
		case R.id.createwebservice:
			// Must be stored before writeToFile, which embeds MainActivity.database, username,
			// pass and webservicename into the PHP source.
			MainActivity.database=databasename.getText().toString();			
			Escribir escrito=new Escribir();
			try {
				escrito.writeToFile();
				// The copy comes second, so if writing the PHP file fails, nusoap.php is not
				// copied either.
				escrito.copyStream("nusoap.php", "nusoap.php", getApplicationContext());
			} catch (IOException e) {
				e.printStackTrace();
				Toast.makeText(getBaseContext(), "The webservice was not created: "+e.getMessage(), Toast.LENGTH_LONG).show();
				// Leaves the switch before the success status and finish, so the status text is
				// only updated when both files were written.
				break;
			}
			MainActivity.setCreate("WebService created succesfull!!:... " +
					"\n"+"Name["+MainActivity.webservicename+".php]" +
					"\n"+"IP[Host: "+MainActivity.host+"]" +
					"\n"+"Login["+MainActivity.username+","+MainActivity.pass+"]" +
					"\n"+"DB["+MainActivity.database+".db]");
			Toast.makeText(getBaseContext(), "The webservice was created successful!!!", Toast.LENGTH_LONG).show();
			this.finish();
			break;
		case R.id.createposhelp:
			Toast.makeText(getBaseContext(), "The database must be created before creating the WebService.\n\n"
					+ "If you do not know how to create a database in XAMPP " +
					"there are many online tutorials using phpmyadmin, it is very easy.", Toast.LENGTH_LONG).show();
			break;
		}
	}
	
}
