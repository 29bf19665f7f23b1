/*
 * Runs a fixed "show databases" request against the SOAP service when the test button is tapped,
 * with the network call kept off the main thread. onClick calls Loading, which shows a progress
 * dialog and runs SendQuery on a new thread. SendQuery fills the shared fields auxstr and
 * validator and then sends a message to handler. On the main thread, handler closes the dialog,
 * shows a toast with the outcome and puts auxstr in the result view.
 */
package com.example.testwebservice;

import android.app.Activity;
import android.app.ProgressDialog;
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

public class MainActivity extends Activity implements View.OnClickListener 
{		
	TextView result;
	ProgressDialog progressDialog;

	/**
	 * Holds the reply lines joined for display; it is written on the worker thread and read in
	 * handleMessage.
	 */
	String auxstr="";
	/**
	 * SendQuery sets this to 1 on failure; validator() reads it on the main thread and then resets
	 * it to 0.
	 */
	int validator=0;
		
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		Button test=(Button)findViewById(R.id.test);
		test.setOnClickListener(this);
		
		result=(TextView)findViewById(R.id.result);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return true;
	}
	
	public void onClick(View v) 
	{
		switch(v.getId())
		{
		case R.id.test:
			Loading(0);
		break;	
	 }
	}		
	
	public void SendQuery()
	{		
		String Q = "show databases";
		auxstr="";
		Query query;		
		query = new Query(Q,this);
		
		try
		{				
			String data2[];						
			data2=query.Request();	
			// Each part gets a leading newline, so parts "a" and "b" give "\na\nb". A null array
			// from Request throws here and is treated as a failure.
			for(int x=0;x<data2.length;x++)
				auxstr=auxstr+"\n"+data2[x];				
		}
		catch(Exception e)
		{
			validator=1;
			auxstr="";
		}
		finally
		{
			Log.i(null,"Test Finally");
		}			
	}	
	public void validator()
	{
		if(validator==0)
			SMS("Query OK");
		else
		{
			SMS("Not Result");
			validator=0;
		}
	}	
	public void SMS(String text)
	{
		Toast smstext=Toast.makeText(this, text, Toast.LENGTH_LONG);
		smstext.show();
	}
	
	public void Loading(final int funcion)
	{
		progressDialog = ProgressDialog.show(this, "", "Loading...");
		
		new Thread(new Runnable(){
			public void run(){					
				try
				{
					Looper.prepare();
					Message msg = new Message();
					// Only case 0 sets arg1 to 1. Any other funcion still sends a message with
					// arg1 0, which just closes the dialog.
					switch(funcion)
					{
						case 0:
							SendQuery();
							msg.arg1=1;							
						break;
					}									
					handler.sendMessage(msg);
				}						
				catch(Exception e)
				{          					          					
					Log.e("threadmessage",e.getMessage());					
				}	
			}					
		}).start();				
	}
	
	/**
	 * This field is created while the activity is constructed, so it is bound to the main thread's
	 * looper and handleMessage may update views.
	 */
	private Handler handler = new Handler()
	{
	    @Override
	    public void handleMessage(Message msg) 
	    {  	    	
	    	progressDialog.dismiss();	    	
	    	switch(msg.arg1)		    	
	    	{
		    	case 1:
		    		validator();
		    		result.setText(auxstr);
		    		Log.i(null,auxstr);
		    	break;

	    	}
	     }
	};
}
