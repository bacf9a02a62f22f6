/*
 * A DataInputStream under its own name, read by the background loader.
 */
package com.belratix.dolphin.utilities;

import java.io.DataInputStream;
import java.io.InputStream;

public class DataReader extends DataInputStream {
	public DataReader(InputStream in) {
		super(in);
	}
}
