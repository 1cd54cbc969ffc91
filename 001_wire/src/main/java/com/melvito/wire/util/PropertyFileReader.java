package com.melvito.wire.util;

import java.util.ResourceBundle;

/**
 * Reads the settings file wire.properties from the class path. A system property of the same name
 * overrides a value.
 */
public final class PropertyFileReader {

	private static final ResourceBundle SETTINGS = ResourceBundle.getBundle("wire");

	private PropertyFileReader() {
	}

	public static String getString(String key) {
		return System.getProperty(key, SETTINGS.getString(key));
	}
}
