/*
 * Stand-in for kSOAP2's SoapPrimitive (see stubs/ksoap2): a simple value of a SOAP reply.
 */
package org.ksoap2.serialization;

public class SoapPrimitive {
	private final String value;

	SoapPrimitive(String value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return value;
	}
}
