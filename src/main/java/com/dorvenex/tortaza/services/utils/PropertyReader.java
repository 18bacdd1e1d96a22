/*
 * Loads configs/Services.properties from the classpath on the first call and hands every later
 * caller the same read-only map. A missing file or a failed read is logged, and an empty map is
 * cached in its place, so the file is never read again. The lock makes concurrent first calls load
 * the file only once.
 */
package com.dorvenex.tortaza.services.utils;

import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.apache.log4j.Logger;

/**
 * The settings of configs/Services.properties (classpath), read once.
 */
public class PropertyReader {
	private static Logger log = Logger.getLogger(PropertyReader.class);
	private static final String RESOURCE = "configs/Services.properties";
	private static Map<String, String> settings = null;

	public static synchronized Map<String, String> read() {
		if (settings == null) {
			Map<String, String> loaded = new HashMap<String, String>();
			Properties props = new Properties();
			try (InputStream in = PropertyReader.class.getClassLoader().getResourceAsStream(RESOURCE)) {
				if (in == null) {
					log.error("Settings file [" + RESOURCE + "] not found on the classpath");
				} else {
					props.load(in);
				}
			} catch (Exception e) {
				log.error("Reading [" + RESOURCE + "] failed", e);
			}
			for (String key : props.stringPropertyNames()) {
				loaded.put(key, props.getProperty(key));
			}
			// Callers can read the settings but not change them; a put throws
			// UnsupportedOperationException.
			settings = Collections.unmodifiableMap(loaded);
		}
		return settings;
	}
}
