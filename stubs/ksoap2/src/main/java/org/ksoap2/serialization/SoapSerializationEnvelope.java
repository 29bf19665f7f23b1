/*
 * Stand-in for kSOAP2's SoapSerializationEnvelope (see stubs/ksoap2): writes the SOAP 1.1 RPC
 * request of its SoapObject and reads the first return value of the reply.
 */
package org.ksoap2.serialization;

import java.io.IOException;

import org.ksoap2.SoapEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class SoapSerializationEnvelope extends SoapEnvelope {
	private SoapObject request;
	private Object response;

	public SoapSerializationEnvelope(int version) {
		super(version);
	}

	public void setOutputSoapObject(SoapObject request) {
		this.request = request;
	}

	/** The reply's first return value, or null when it has none. */
	public Object getResponse() {
		return response;
	}

	public void write(XmlSerializer xml) throws IOException {
		xml.setPrefix("v", ENV);
		xml.setPrefix("c", ENC);
		xml.setPrefix("d", XSD);
		xml.setPrefix("i", XSI);
		xml.startTag(ENV, "Envelope");
		xml.startTag(ENV, "Body");
		xml.setPrefix("n0", request.namespace);
		xml.startTag(request.namespace, request.name);
		xml.attribute(ENV, "encodingStyle", ENC);
		for (PropertyInfo property : request.properties) {
			xml.startTag("", property.name);
			xml.attribute(XSI, "type", "d:" + xsdType(property.type));
			if (property.value != null) xml.text(property.value.toString());
			xml.endTag("", property.name);
		}
		xml.endTag(request.namespace, request.name);
		xml.endTag(ENV, "Body");
		xml.endTag(ENV, "Envelope");
	}

	private static String xsdType(Object type) {
		if (type == Integer.class) return "int";
		if (type == Boolean.class) return "boolean";
		return "string";
	}

	/** Reads the reply; a SOAP fault comes out as an IOException with its faultstring. */
	public void parse(XmlPullParser xml) throws IOException, XmlPullParserException {
		response = null;
		xml.nextTag();
		xml.require(XmlPullParser.START_TAG, ENV, "Envelope");
		xml.nextTag();
		xml.require(XmlPullParser.START_TAG, ENV, "Body");
		xml.nextTag();
		if (ENV.equals(xml.getNamespace()) && "Fault".equals(xml.getName())) {
			while (xml.next() != XmlPullParser.END_DOCUMENT) {
				if (xml.getEventType() == XmlPullParser.START_TAG && "faultstring".equals(xml.getName()))
					throw new IOException("SOAP fault: " + xml.nextText());
			}
			throw new IOException("SOAP fault");
		}
		if (xml.getEventType() == XmlPullParser.START_TAG && xml.nextTag() == XmlPullParser.START_TAG) {
			boolean nil = "true".equals(xml.getAttributeValue(XSI, "nil"));
			String text = xml.nextText();
			if (!nil) response = new SoapPrimitive(text);
		}
	}
}
