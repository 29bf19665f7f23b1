/*
 * Sends one SQL string to the generated PHP service's "hello" SOAP operation through ksoap2 and
 * returns the reply split on "&". The constructor stores the query and rebuilds the URL from
 * MainActivity's current host and service name. Request then makes a blocking HTTP call, which is
 * why MainActivity runs it on a worker thread. Failures come back as a null array instead of
 * exceptions.
 */
package com.elrivia.webservice;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import java.io.IOException;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class Query extends Activity{
	
	/**
	 * Static fields are initialised in order, so conector must exist before the three constants
	 * below read from it.
	 */
	static Conector conector=new Conector();
	
	private static final String SOAP_ACTION = conector.getSOAP_ACTION();
	private static final String METHOD_NAME = conector.getMETHOD_NAME();
	private static final String NAMESPACE = conector.getNAMESPACE();

	/**
	 * Static, so constructing another Query replaces the text every instance sends on its next
	 * Request.
	 */
	private static String Q="";
	
	String URL="http://"+MainActivity.host+"/"+MainActivity.webservicename+".php?wsdl";
	
	public Query(String q,Context contexto){
		// Gives this never-started Activity a Context, so SMS can build toasts with this.
		attachBaseContext(contexto);
		Q=q;
		// Recomputed from the current statics on every construction, unlike Conector's URL, which
		// is fixed when that object is created.
		URL="http://"+MainActivity.host+"/"+MainActivity.webservicename+".php?wsdl";
	}	
	public String[]  Request(){
		Log.i(null, "----------------------->> "+URL);
		String [] array=null;
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);		
		PropertyInfo pi=new PropertyInfo();
        pi.setName("Q");
        pi.setValue(Q);
        pi.setType(String.class);
        request.addProperty(pi);
        
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER10);
        envelope.setOutputSoapObject(request);
        
        HttpTransportSE ht = new HttpTransportSE(URL);      
        try {
        	ht.call(SOAP_ACTION, envelope);
        	if(envelope.getResponse()!= null){
				SoapPrimitive  response = (SoapPrimitive) envelope.getResponse();
				// E.g. "a&b&" becomes {"a","b"}, and the service's null reply becomes {"null"}.
				array=response.toString().split("&");
			}

		} catch (IOException e){
			SMS("Errrorrr");
			Log.i(null,"ioexcept");
		}catch (XmlPullParserException x){
			SMS("Errrorrr");
			Log.i(null,"xmlparser");
		} catch(NullPointerException n){
			Log.i(null,"nullpointer");			
		}catch(Exception o){
			SMS("Error connection");			
		}finally{
			Log.i(null,"Finally query");
		}
        return array;        
	}
	
	public void SMS(String text){
		int duration = Toast.LENGTH_LONG;
		Toast toast = Toast.makeText(this, text, duration);
		toast.show();
	}	
}
