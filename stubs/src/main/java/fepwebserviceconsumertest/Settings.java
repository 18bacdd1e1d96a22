/*
 * Stand-in for the Settings class of the outside FEP web service consumer library
 * (fepwebserviceconsumertest), which is not available. It reads the library's settings from the
 * classpath file fep-settings.properties.
 */
package fepwebserviceconsumertest;

import java.io.InputStream;
import java.util.Properties;

import org.apache.log4j.Logger;

public class Settings {

    private static Logger log = Logger.getLogger(Settings.class);

    private static final String DEFAULT_FILE = "fep-settings.properties";

    private static Settings instance;

    private final Properties properties = new Properties();

    private Settings(String file) {
        try (InputStream in = Settings.class.getClassLoader().getResourceAsStream(file)) {
            if (in == null) {
                log.error("FEP settings file [" + file + "] not found on the classpath");
            } else {
                properties.load(in);
            }
        } catch (Exception e) {
            log.error("FEP settings file [" + file + "] could not be read", e);
        }
    }

    /**
     * Returns the one Settings object, read on the first call. name is the settings file on the
     * classpath; null or "" means fep-settings.properties.
     */
    public static synchronized Settings getInstance(String name) {
        if (instance == null) {
            instance = new Settings(name == null || name.isEmpty() ? DEFAULT_FILE : name);
        }
        return instance;
    }

    /** The value of key, or null when the file does not set it. */
    public String getProperty(String key) {
        return properties.getProperty(key);
    }

}
