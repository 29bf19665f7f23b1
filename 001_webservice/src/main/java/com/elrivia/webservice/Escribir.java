/*
 * Produces files on external storage for the PHP SOAP service. writeToFile generates "<name>.php"
 * from MainActivity's static settings, and copyStream copies a bundled asset byte for byte. The
 * generated script registers a "hello" operation that runs the received SQL against MySQL on
 * 127.0.0.1. It returns the result fields joined by "&", which Query splits back apart. Both
 * methods report failure as IOException.
 */
package com.elrivia.webservice;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

public class Escribir extends Activity{
	
	private String saveFileName="archivo.txt";
	private String result;
	
	/**
	 * Callers pass the same name for asset and output, so the file keeps its bundled name in the
	 * storage root.
	 */
	public void copyStream(String assetFilename,String outFileName,Context contexto)throws IOException{
	    InputStream myInput = contexto.getResources().getAssets().open(assetFilename);
	    File sdCard = Environment.getExternalStorageDirectory();
	    File file=new File(sdCard, outFileName);
	    OutputStream myOutput = new FileOutputStream(file);
	    byte[] buffer = new byte[2048];
	    int length;
	    // Copies in 2048-byte chunks until read returns -1 at end of stream. The final chunk may
	    // be shorter, hence writing only length bytes.
	    while ((length = myInput.read(buffer))>0) {
	        myOutput.write(buffer, 0, length);
	    }
	    myOutput.flush();
	    myOutput.close();
	    myInput.close();
	}  
	
	// Escapes a value for use inside a single-quoted PHP string literal
	private static String escapePhp(String value){
		// A null value becomes the text null, which lands inside the quotes, e.g. $user='null'.
		if(value==null)return "null";
		// Backslashes are doubled before quotes are escaped, so the backslash added for a quote is
		// not doubled again, e.g. it's becomes it\'s.
		return value.replace("\\","\\\\").replace("'","\\'");
	}
	
	public void writeToFile() throws IOException {
	try {
		File sdCard = Environment.getExternalStorageDirectory();
        
	    File file=new File(sdCard,MainActivity.webservicename+".php");
	    
        FileOutputStream f = new FileOutputStream(file);	
        OutputStreamWriter osw = new OutputStreamWriter(f,"utf-8"); 

		osw.write("<?php \n");
		osw.write("require_once('nusoap.php');\n");
		osw.write("$server = new soap_server();\n");
		osw.write("$server->configureWSDL('hellowsdl', 'urn:hellowsdl');\n");
		osw.write("$server->register('hello', array('name' => 'xsd:string'),array('return' => 'xsd:string'),'urn:hellowsdl','urn:hellowsdl#hello','rpc','encoded','Says hello to the caller');\n");			
		osw.write("function hello($Q) {\n");
		osw.write("$cadena = '';\n");
		osw.write("$host='127.0.0.1';\n");
		osw.write("$user='"+escapePhp(MainActivity.username)+"';\n");
		osw.write("$pass='"+escapePhp(MainActivity.pass)+"';\n");
		osw.write("mysql_connect($host,$user,$pass);\n");
		osw.write("mysql_select_db('"+escapePhp(MainActivity.database)+"');\n");
		osw.write("$query = stripslashes($Q);\n");
		osw.write("$result = mysql_query($query);\n");
		// Every field of every row is appended followed by "&", e.g. rows (a,b) and (c) give
		// "a&b&c&". Java's split drops the trailing empty element.
		osw.write("for($i = 0;$i < mysql_num_rows($result); $i++){\n");
		osw.write("$row = mysql_fetch_row($result);\n");
		osw.write("for($j = 0; $j<mysql_num_fields($result);$j++){\n");
		osw.write("$cadena = $cadena.$row[$j].'&';\n");
		osw.write("}\n");
		osw.write("}\n");
		// An empty result returns the literal text null, which Query turns into the one-element
		// array {"null"}.
		osw.write("if(mysql_num_rows($result)==0){\n");
		osw.write("$cadena='null';\n");
		osw.write("}\n");
		osw.write("return $cadena;\n");
		osw.write("}\n");
		// Passes the raw request body to nusoap, defaulting to an empty string when PHP did not
		// set it.
		osw.write("$HTTP_RAW_POST_DATA = isset($HTTP_RAW_POST_DATA) ? $HTTP_RAW_POST_DATA : '';\n");
		osw.write("$server->service($HTTP_RAW_POST_DATA);\n");
		osw.write("?>");
		
		
		
		osw.close();
		f.close();
	} 
	catch (Exception e) {
		e.printStackTrace(System.err);
		// Rethrown after logging so callers' IOException handlers can show the message and skip
		// their success path.
		throw e;
	}	
	}	
	
}
