/*
 * Collects the service name, the four IPv4 octets and the database login, and stores them in
 * MainActivity's static fields. In create mode it then opens CreatePos to generate the PHP file.
 * In configuration mode it only reports the settings as configured. Either way it finishes and
 * returns to MainActivity.
 */
package com.elrivia.webservice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class Create extends Activity implements View.OnClickListener{
	int sw=0;
	EditText webservicename;
	EditText username;
	EditText pass;
	EditText ip1,ip2,ip3,ip4;
	Button next;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {	
        super.onCreate(savedInstanceState);
        setContentView(R.layout.create);
        
        webservicename=(EditText)findViewById(R.id.webservicename);
        webservicename.setOnClickListener(this);
        webservicename.setText("servicioweb");
        ip1=(EditText)findViewById(R.id.ip1);
        ip1.setOnClickListener(this);
        ip2=(EditText)findViewById(R.id.ip2);
        ip2.setOnClickListener(this);
        ip3=(EditText)findViewById(R.id.ip3);
        ip3.setOnClickListener(this);
        ip4=(EditText)findViewById(R.id.ip4);
        ip4.setOnClickListener(this);
        username=(EditText)findViewById(R.id.username);
        username.setOnClickListener(this);
        pass=(EditText)findViewById(R.id.pass);
        pass.setOnClickListener(this);
        next=(Button)findViewById(R.id.createsiguiente);
        next.setOnClickListener(this);
        Button help=(Button)findViewById(R.id.button1);
        help.setOnClickListener(this);
        // MainActivity sets configuration to 1 for its configure button, so the same form is
        // reused to only store settings without generating any files.
        if(MainActivity.configuration==1)this.next.setText("Set configuration");
    }

	@Override
	public void onClick(View arg0) {
		Intent i;
		switch(arg0.getId()){
		case R.id.createsiguiente:
			MainActivity.webservicename=webservicename.getText().toString();
			MainActivity.username=username.getText().toString();
			MainActivity.pass=pass.getText().toString();
			// Joins the four octet fields with dots, e.g. 192, 168, 0 and 10 give 192.168.0.10.
			// The fields are not checked, so empty ones yield text such as "192.168.0.".
			MainActivity.host=ip1.getText().toString()+"."+ip2.getText().toString()
					          +"."+ip3.getText().toString()+"."+ip4.getText().toString();
			i = new Intent(this, CreatePos.class);
			// CreatePos reads these statics next, when Escribir writes the PHP file named after
			// webservicename.
			if(MainActivity.configuration==0)startActivity(i);
			else{
				// These static setters write to MainActivity's status views, which still exist
				// because that activity sits below this one.
				MainActivity.setConfigured("Webservice configured succesfull!!!");
				MainActivity.setCreate("WebService created succesfull!!:... " +
							"\n"+"Name["+MainActivity.webservicename+".php]" +
							"\n"+"IP[Host: "+MainActivity.host+"]" +
							"\n"+"Login["+MainActivity.username+","+MainActivity.pass+"]" +
							"\n"+"DB["+MainActivity.database+".db]");
				SMS("Webservice configured succesfull!!!");		
			}

			// Finishing in both modes returns to MainActivity. In create mode CreatePos has
			// already been started on top, so the user lands there first.
			this.finish();
			break;
		case R.id.button1:
			SMS("The user into your XAMPP's server must have a pass (NOT BLANK) is very important!!");
			break;
		}
		
	}
	public void SMS(String text){
		int duration = Toast.LENGTH_LONG;
		Toast toast = Toast.makeText(this, text, duration);
		toast.show();
	}	
}
