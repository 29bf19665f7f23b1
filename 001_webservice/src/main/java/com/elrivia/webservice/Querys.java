/*
 * Runs a user-typed query and shows its values grouped into lines. The send button opens a
 * progress dialog and starts a worker thread that calls SendQuery, which fills the fields cadena
 * and validator. The worker then posts a message to handler, which runs on the UI thread. The
 * handler closes the dialog, shows a status toast and displays cadena. The message is sent only
 * after SendQuery returns, so the handler reads the finished values.
 */
package com.elrivia.webservice;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

public class Querys extends Activity implements android.view.View.OnClickListener{
	EditText rquery,number;
	TextView result;
	/**
	 * Holds the text built on the worker thread and read by the handler. It is reset at the start
	 * of each run.
	 */
	String cadena="";
	/**
	 * Set to 0 on success and 1 when parsing the number or running the query throws.
	 */
	int validator;
	ProgressDialog progressDialog;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.querys);
        TextView texto=(TextView) findViewById(R.id.format);
        String cadena="---\nFormat the query result";
        texto.setText(cadena);
        rquery=(EditText)findViewById(R.id.editText1);
        rquery.setOnClickListener(this);
        number=(EditText)findViewById(R.id.number);
        Button help=(Button)findViewById(R.id.help);
        help.setOnClickListener(this);
        result=(TextView)findViewById(R.id.result);
        Button sendq=(Button)findViewById(R.id.sendq);
        sendq.setOnClickListener(this);
        rquery.setText("select * from cars");
    }
    public void onClick(View arg0) {
    	switch (arg0.getId()) {
         case R.id.help:
        	 SMS("Write the numbers of fields that you send in your query.\n\nExample for format '2':\nselect field1,field2 from table1\n");
        	 break;
         case R.id.sendq:
        	 Loading(0);
        	 break;
         }
    }
    public void SendQuery(){
    	validator=0;
        String Q=rquery.getText().toString();
		cadena="";
		// The query is built with this Activity as its context before the try, so only the parse
		// and Request failures are caught.
		Query query=new Query(Q,this);
		try {
			// The number field must hold an integer, or parseInt throws and the catch reports failure.
			int formato=Integer.parseInt(number.getText().toString());
			String aux[]=query.Request();
    			int contador=0;
    			for (int i = 0; i < aux.length; i++) {
        			cadena+=aux[i]+" , ";
        			// With formato 2 and values a, b, c, the result is "a , b , \nc , ". A formato
        			// of 0 or less never adds a line break.
        			if((contador==formato-1)&& formato>0){
        				contador=0;
        				cadena+="\n";
        				}
        			else contador++;
    				}
		} catch (Exception e) {
			validator=1;
			cadena="";
		}finally{
			Log.i(null,"Test Finall");
		}
    }
    /**
     * Created with no Looper argument, so it is bound to the thread that builds the Activity,
     * which lets handleMessage update views.
     */
    private Handler handler = new Handler() { 
        @Override 
        public void handleMessage(Message msg) { 
        progressDialog.dismiss();
            // Only arg1 1 refreshes the text. Any other value just dismisses the dialog.
            switch(msg.arg1) { 
                case 1: 
                	validator();
            		result.setText(cadena);
                break; 
            } 
        } 
   }; 
   public void Loading(final int funcion){ 
      progressDialog = ProgressDialog.show(Querys.this,"","Loading...");  
      new Thread(new Runnable(){
         public void run(){ 
            try{ 
               Looper.prepare();
               Message msg = new Message(); 
               switch(funcion) { 
               case 0:
            	  SendQuery();
            	  msg.arg1=1;
                   break; 
               } 
                    // If funcion is not 0, arg1 stays 0 and the handler only closes the dialog.
                    handler.sendMessage(msg); 
                } 
                catch (Exception e){ 
                  Log.e("threadmessage",e.getMessage()); 
                } 
           } 
	}).start(); 
   }
   public void validator(){
    	if(validator==0)SMS("Query OK");
    	else SMS("Query does not return a result");
    }
    public void SMS(String text){
 	   int duration=Toast.LENGTH_LONG;
        Toast toast=Toast.makeText(this,text,duration);
        toast.show();
    }
}
