/*
 * Stand-in for kSOAP2's SoapEnvelope. kSOAP2 is served by no reachable registry, so stubs/ksoap2
 * holds only what the apps' Query classes call; this file keeps the SOAP 1.1 namespaces.
 */
package org.ksoap2;

public class SoapEnvelope {
	public static final int VER10 = 100;
	public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
	public static final String ENC = "http://schemas.xmlsoap.org/soap/encoding/";
	public static final String XSD = "http://www.w3.org/2001/XMLSchema";
	public static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";

	public final int version;

	public SoapEnvelope(int version) {
		this.version = version;
	}
}
