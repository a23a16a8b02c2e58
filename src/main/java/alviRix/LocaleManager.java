/*
 * Looks up localized UI strings from a properties bundle chosen by a language code. init must run
 * before any getString call, because the bundle field stays null until then; the overloads with
 * parameters fill %1-style placeholders in the looked-up text.
 */
package alviRix;

import java.util.Locale;
import java.util.ResourceBundle;

public class LocaleManager {

    public static final LocaleManager instance = new LocaleManager();

    public static final String LOCALE_EN = "en";
    public static final String LOCALE_FR = "fr";
    
    private ResourceBundle langueBundle;

    public void init(String localeStr){
    	Locale locale = getLocale(localeStr);
    	// The no-fallback control keeps the lookup from switching to the JVM default locale; a
    	// missing key later throws MissingResourceException.
    	langueBundle = ResourceBundle.getBundle("alviRix.resources.locales.langue", locale, ResourceBundle.Control.getNoFallbackControl(ResourceBundle.Control.FORMAT_PROPERTIES));
    }
    
    public String getString(String key){
    	return getValue(key);
    }

    public String getString(String key, Object p1){
       return replaceParameters(getValue(key), new Object[]{p1});
    }

    public String getString(String key, Object p1, Object p2){
    	return replaceParameters(getValue(key), new Object[]{p1, p2});
    }

    public String getString(String key, Object p1, Object p2, Object p3){
    	return replaceParameters(getValue(key), new Object[]{p1, p2, p3});
    }

	// Replaces the placeholders %1, %2, ... with the given parameters.
	private String replaceParameters(String str, Object[] params) {
		// Example: "%1 of %2" with 3 and 5 gives "3 of 5"; a null parameter throws on toString.
		for (int i = 1; i <= params.length; i++) {
			str = str.replace("%" + i, params[i - 1].toString());
		}
		return str;
	}

    private String getValue(String key){
       return langueBundle.getString(key);
    }
    
    private Locale getLocale(String localeStr) {
        if (LOCALE_EN.equals(localeStr)) {
            return Locale.ENGLISH;
        }
        if (LOCALE_FR.equals(localeStr)) {
            return Locale.FRENCH;
        }
        // Any unknown or null code is treated as English.
        return Locale.ENGLISH;
	}   
}
