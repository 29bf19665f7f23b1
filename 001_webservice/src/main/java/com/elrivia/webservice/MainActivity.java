/*
 * Home screen and holder of shared state. Its static fields carry the service name, host, login
 * and database between Create, CreatePos, Escribir, Query and Conector. The test, database and
 * table buttons each run a Query on a worker thread under a progress dialog and leave the outcome
 * in validator and cadena. The worker then posts a message whose arg1 tells the main-thread
 * handler whether to only report the result or also show the list. Other buttons open the
 * creation, configuration, sending, requirements, query and project screens.
 */
package com.elrivia.webservice;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

public class MainActivity extends Activity implements View.OnClickListener {
	
	/**
	 * Set to 0 or 1 just before Create starts; Create reads it to choose between generating files
	 * and only storing settings.
	 */
	static int configuration=0;
	static String webservicename="";
	static String host="";
	static String username="";
	static String pass="";
	static String database="";
	static String created="---";
	static String configured="---";
	/**
	 * Static so other activities can update them through setCreate and setConfigured. They point
	 * at the views of the most recently created MainActivity.
	 */
	static TextView tcreated,tconfigured;
	ProgressDialog progressDialog;
	/**
	 * 0 means the last request succeeded and 1 means it failed. The worker sets it and
	 * handleMessage reads it through validator().
	 */
	int validator=0;
	/**
	 * List text built by Databases or Tables on the worker and shown by the handler.
	 */
	String cadena="";
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Button button;
        button = (Button)findViewById(R.id.reque);
        button.setOnClickListener(this);
        button = (Button)findViewById(R.id.createaphpwebservice);
        button.setOnClickListener(this);
        button = (Button)findViewById(R.id.sendingtotheserver);
        button.setOnClickListener(this);
        button = (Button)findViewById(R.id.showdatabases);
        button.setOnClickListener(this);
        button = (Button)findViewById(R.id.showdatabasestables);
        button.setOnClickListener(this);
        button = (Button)findViewById(R.id.configuretouse);
        button.setOnClickListener(this);
        button = (Button)findViewById(R.id.testwebservice);
        button.setOnClickListener(this);
        button = (Button)findViewById(R.id.exit);
        button.setOnClickListener(this);
        button = (Button)findViewById(R.id.showqueryresult);
        button.setOnClickListener(this);
        button = (Button)findViewById(R.id.tutorialsimpleandroidsproject);
        button.setOnClickListener(this);
        tcreated=(TextView)findViewById(R.id.created);
        tcreated.setText("No WebService created...");
        tconfigured=(TextView)findViewById(R.id.configured);
        tconfigured.setText("No WebService configured...");
        
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_main, menu);
        return true;
    }

	@Override
	public void onClick(View arg0) {
		Intent i,o,a,h;
		switch (arg0.getId()){
		case R.id.reque:
			Intent ii;
			ii = new Intent(this, Requirements.class);
			startActivity(ii);
			break;
		case R.id.createaphpwebservice:
			configuration=0;
			i = new Intent(this, Create.class);
			startActivity(i);
			break;			
		case R.id.sendingtotheserver:
			o = new Intent(this, Sending.class);
			startActivity(o);
			break;	
		case R.id.configuretouse:
			configuration=1;
			a = new Intent(this, Create.class);
			startActivity(a);
			break;
		case R.id.tutorialsimpleandroidsproject:
			h = new Intent(this, CreateProject.class);
			startActivity(h);
			break;
		case R.id.testwebservice:
			// An empty webservicename means nothing was created or configured yet, so no request
			// URL can be built.
			if(webservicename.equals(""))SMS("No WebService configured");
			else Loading(0);
			break;
		case R.id.showdatabases:
			if(webservicename.equals(""))SMS("No WebService configured");
			else Loading(1);
			break;
		case R.id.showdatabasestables:
			if(webservicename.equals(""))SMS("No WebService configured");
			else Loading(2);
			break;
		case R.id.showqueryresult:
			if(webservicename.equals(""))SMS("No WebService configured");
			else {
				Intent j;
				j = new Intent(this, Querys.class);
				startActivity(j);
			}
			break;
		case R.id.exit:
			finish();
			break;
		}
	}
	
	public void Loading(final int funcion){
		// The dialog stays up until handleMessage dismisses it. If the worker throws before
		// sending its message, it is never dismissed.
		progressDialog = ProgressDialog.show(MainActivity.this, "", "Loading...");
		Thread thread=new Thread(new Runnable() {
			public void run() {
				try {
					Looper.prepare();
					Message mensaje=new Message();
					switch (funcion){
					case 0:
						Test();
						mensaje.arg1=0;
						break;
					case 1:
						Databases();
						mensaje.arg1=1;
						break;
					// Tables shares arg1 1 with Databases because both only need their cadena
					// displayed.
					case 2:
						Tables();
						mensaje.arg1=1;
						break;
					}
										
					handler.sendMessage(mensaje);
				} 
				catch (Exception e) {
					Log.e("threadmessage",e.getMessage());
				}
			}
		});
		thread.start();
	}
	
	private Handler handler = new Handler(){
        public void handleMessage(Message mensaje){
        	// Dismissed before either case, so it closes regardless of the outcome.
        	progressDialog.dismiss();
            switch (mensaje.arg1){
            case 0:
            	validator();
            	break;
            case 1:
            	validator();
            	// On failure cadena was reset to "", so the configured view is cleared rather than
            	// left showing stale text.
            	tconfigured.setText(cadena);
            	break;
            }
		}
	};
	
	private void Test(){
		validator=0;
		String Q="show databases";
		Query query = new Query(Q,this);
		// Request returns null on any caught error or empty response, so null counts as failure.
		try{if(query.Request()==null)validator=1;}
		catch(Exception e){validator=1;}
		finally{Log.i(null,"Test Finall");}
	}
	public void validator(){
		if(validator==0)SMS("Connection OK\nSee the result on TOP");
		else SMS("Connection FAIL");
	}
	public void SMS(String text){
		int duration = Toast.LENGTH_LONG;
		Toast toast = Toast.makeText(this, text, duration);
		toast.show();
	}	
	
	
	static void setCreate(String cadena){
		tcreated.setText(cadena);
	}
	static void setConfigured(String cadena){
		tconfigured.setText(cadena);
	}
	
	public void Databases(){
		validator=0;
		String Q="show databases";
		cadena="-----\n_____[Database list]_____";
		Query query = new Query(Q,this);
		try{
			String [] aux=query.Request();
			// A null result from Request makes aux.length throw, and the catch turns that into
			// validator 1. A reply "mysql&test&" adds the lines mysql and test under the header.
			for (int i = 0; i < aux.length; i++) {
				cadena+="\n"+aux[i];				
			}
		}
		catch(Exception e){validator=1;cadena="";}
		finally{Log.i(null,"Test Finall");}
	}
	
	public void Tables(){
		validator=0;
		String Q="show tables";
		cadena="-----\n_____[Table list]_____";
		Query query = new Query(Q,this);
		try{
			String [] aux=query.Request();
			for (int i = 0; i < aux.length; i++) {
				cadena+="\n"+aux[i];				
			}
		}
		catch(Exception e){validator=1;cadena="";}
		finally{Log.i(null,"Test Finall");}
	}
}
