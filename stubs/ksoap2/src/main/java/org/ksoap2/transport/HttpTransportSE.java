/*
 * Stand-in for kSOAP2's HttpTransportSE (see stubs/ksoap2): POSTs the envelope's request to the
 * URL with its SOAPAction and parses the reply into the envelope.
 */
package org.ksoap2.transport;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

public class HttpTransportSE {
	private final String url;

	public HttpTransportSE(String url) {
		this.url = url;
	}

	/**
	 * A refused connection, an HTTP error or a SOAP fault throws IOException; a reply that isn't
	 * XML throws XmlPullParserException.
	 */
	public void call(String soapAction, SoapSerializationEnvelope envelope) throws IOException, XmlPullParserException {
		XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
		factory.setNamespaceAware(true);
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		XmlSerializer serializer = factory.newSerializer();
		serializer.setOutput(body, "UTF-8");
		serializer.startDocument("UTF-8", null);
		envelope.write(serializer);
		serializer.endDocument();

		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
			connection.setRequestProperty("SOAPAction", soapAction);
			connection.setFixedLengthStreamingMode(body.size());
			OutputStream out = connection.getOutputStream();
			body.writeTo(out);
			out.close();
			int status = connection.getResponseCode();
			InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
			if (in != null) {
				try {
					XmlPullParser parser = factory.newPullParser();
					parser.setInput(in, null);
					envelope.parse(parser);
				} catch (XmlPullParserException e) {
					if (status < 400) throw e;
				} finally {
					in.close();
				}
			}
			if (status >= 400) throw new IOException("HTTP " + status + " from " + url);
		} finally {
			connection.disconnect();
		}
	}
}
