/*
 * Sends one SOAP 1.0 call to the configured endpoint with the query text as the string parameter
 * Q, and splits the reply on "&" into an array. The endpoint settings are copied from a Conector
 * into static finals when the class loads. The constructor attaches the given Context as the base
 * context so SMS can build Toasts. When a call fails, Request shows a toast or writes a log entry
 * and returns null instead of throwing.
 */
package com.example.testwebservice;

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

public class Query extends Activity
{	
	static Conector conector = new Conector();
	private static final String SOAP_ACTION=conector.getSOAP_ACTION();
	private static final String METHOD_NAME=conector.getMETHOD_NAME();
	private static final String NAMESPACE=conector.getNAMESPACE();
	private static final String URL=conector.getURL();
	/**
	 * Q is static, so each new Query replaces the text that the next Request sends.
	 */
	private static String Q="";
		
	public Query(String query,Context contexto){attachBaseContext(contexto); Q = query;}	
	
	public String[] Request()
	{   			
		String results[]=null;

		//creating SoapObject
	    SoapObject request=new SoapObject(NAMESPACE,METHOD_NAME);
	    	        
        	PropertyInfo pi = new PropertyInfo();
	        pi.setName("Q");
	        pi.setValue(Q);
	        pi.setType(String.class);
	        request.addProperty(pi);
	        
        //creating SoapSerializationEnvelope
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER10);
        envelope.setOutputSoapObject(request);	             
                
        //Creating Transport
        HttpTransportSE ht = new HttpTransportSE(URL);
        
        try
        {
            //calling the webservice
        	ht.call(SOAP_ACTION,envelope);
        	// A null response leaves results null, and so does every exception caught below.
        	if(envelope.getResponse()!=null)
        	{
		        //getting response
		        SoapPrimitive response=(SoapPrimitive)envelope.getResponse();
		        // A reply of "x&y" gives two entries, and a reply with no "&" gives a one-element
		        // array.
		        results = response.toString().split("&");        	                    
        	}
        }
        catch(IOException io)
        {
        	SMS("Errrorrr");
        	Log.i(null, "ioexcept");
        }
        catch(XmlPullParserException xml)
        {
        	SMS("Errrorrr");
        	Log.i(null, "xmlparser");
        } 
        catch(NullPointerException E)
        {
        	Log.i(null, "nullpointer");
        }
        catch(Exception e)
        {
        	SMS("Error connection");
        }
        finally
        {
        	Log.i(null, "Finally query");
        }        
        // This is null unless a non-null response arrived, so a caller that reads its length
        // without checking gets a NullPointerException.
        return results;              
	}
	
	public void SMS(String text)
	{
		Toast smstext=Toast.makeText(this, text, Toast.LENGTH_LONG);
		smstext.show();
	}
}
