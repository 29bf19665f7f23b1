/*
 * Holds the fixed SOAP action, method name and namespace, plus a WSDL URL built once from
 * MainActivity's host and service name when the instance is created.
 */
package com.elrivia.webservice;

public class Conector {
	public String SOAP_ACTION = "urn:hellowsdl#hello";
	public String METHOD_NAME = "hello";
	public String NAMESPACE = "urn:hellowsdl";
	public String URL="http://"+MainActivity.host+"/"+MainActivity.webservicename+".php?wsdl";
		
	public String getSOAP_ACTION(){
		return SOAP_ACTION;
	}
	public String getMETHOD_NAME(){
		return METHOD_NAME;
	}
	public String getNAMESPACE(){
		return NAMESPACE;
	}
	public String getURL(){
		return URL;
	}
}
