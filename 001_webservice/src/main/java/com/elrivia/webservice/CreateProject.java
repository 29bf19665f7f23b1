/*
 * Writes a bundled example project zip to external storage and then animates a progress bar on a
 * worker thread. When the animation ends, the worker posts a message to a handler that reports
 * completion. A single button first triggers the creation and afterwards acts as Back, tracked by
 * sw.
 */
package com.elrivia.webservice;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;

public class CreateProject extends Activity implements View.OnClickListener{
	int sw=0;
	
	Button create;
	TextView loggy;
	ProgressBar progressBar;
	int progress=0;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {	
        super.onCreate(savedInstanceState);
        setContentView(R.layout.createproject);
        
        this.create=(Button)findViewById(R.id.createproject);
        create.setOnClickListener(this);
        
        progressBar=(ProgressBar)findViewById(R.id.progressBar1);
        // Max 9 matches the worker loop, whose last step sets progress to 9, so the bar ends full.
        progressBar.setMax(9);
        
        this.loggy=(TextView)findViewById(R.id.loggy);
    }

	@Override
	public void onClick(View arg0) {
		switch(arg0.getId()){
		case R.id.createproject:
			if(sw==0){
				Escribir escrito=new Escribir();
				try {
					// writeToFile also regenerates the PHP service file from MainActivity's
					// current statics before the zip is copied.
					escrito.writeToFile();
					escrito.copyStream("WSExample.zip", "WSExample.zip", getApplicationContext());
				} catch (IOException e) {
					e.printStackTrace();
					SMS("Zip Project File was not created: "+e.getMessage());
					break;
				}
				
				this.loggy.setText("sdcard/Creating Zip Project file...");
				Loading(0);
				// After one successful creation, the next click on the same button finishes the
				// activity instead of copying again.
				sw=1;
				create.setText("Back");
			}else this.finish();
			break;
		}
	}
		
	public void SMS(String text){
		int duration = Toast.LENGTH_LONG;
		Toast toast = Toast.makeText(this, text, duration);
		toast.show();
	}
	
	/**
	 * Built during activity construction on the main thread, so handleMessage runs there and may
	 * touch loggy and show toasts.
	 */
	private Handler handler = new Handler(){
		public void handleMessage(Message mensajes){
			switch (mensajes.arg1){
			case 0:				
				SMS("Zip Project File was created!!!");
				loggy.setText("sdcard/WSExample.zip was created  ");
		        break;				
			}
		}
	};
	
	public void Loading(final int funcion){
		Thread thread=new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Looper.prepare();
					Message mensaje=new Message();
					switch (funcion){
					case 0:
						// Ten steps of one second each, so the completion message arrives roughly
						// ten seconds after the click. The files were already written before this
						// starts.
						for(int i=0;i<10;i++){
							progress=i;
							mensaje.arg1=0;
							Thread.sleep(1000);
							Log.i(null, "-------->>>"+progress);
							progressBar.setProgress(progress);
						}					
						break;
					}
										
					// arg1 is 0 here, which is the only case handleMessage reacts to.
					handler.sendMessage(mensaje);
				} 
				catch (Exception e) {
					Log.e("threadmessage",e.getMessage());
				}
			}
		});
		thread.start();
	}
}
