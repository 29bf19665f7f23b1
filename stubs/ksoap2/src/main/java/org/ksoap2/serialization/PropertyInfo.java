/*
 * Stand-in for kSOAP2's PropertyInfo (see stubs/ksoap2): one named, typed parameter of a call.
 */
package org.ksoap2.serialization;

public class PropertyInfo {
	String name;
	Object value;
	Object type = String.class;

	public void setName(String name) {
		this.name = name;
	}

	public void setValue(Object value) {
		this.value = value;
	}

	public void setType(Object type) {
		this.type = type;
	}
}
