package com.example.testwebservice;

/**
 * Query copies these values into static finals when it loads, so later changes here are not seen.
 * The system property testwebservice.host points URL at another server than the default IP.
 */
public class Conector 
{
	public String SOAP_ACTION="urn:hellowsdl#hello";
	public String METHOD_NAME="hello";
	public String NAMESPACE="urn:hellowsdl";
	public String URL="http://"+System.getProperty("testwebservice.host","192.168.1.35")+"/servicioweb.php?wsdl";
	
	public String getSOAP_ACTION(){return SOAP_ACTION;}
	public String getMETHOD_NAME(){return METHOD_NAME;}	
	public String getNAMESPACE(){return NAMESPACE;}
	public String getURL(){return URL;}
}
