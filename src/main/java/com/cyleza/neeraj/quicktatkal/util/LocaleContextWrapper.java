/*
 * Stores the chosen language code in the default shared preferences under "language" and wraps a
 * context in a copy of its configuration that carries that locale, so resources resolve in that
 * language. getLanguage returns "en" when nothing is stored. setLanguage uses commit, which writes
 * synchronously, so a wrap call made right after it already sees the new code.
 */
package com.cyleza.neeraj.quicktatkal.util;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.preference.PreferenceManager;

import java.util.Locale;

/**
 * Keeps the app's chosen language ("en" or "hi") and gives each screen a context in that locale.
 */
public class LocaleContextWrapper extends ContextWrapper {

    private static final String KEY_LANGUAGE = "language";

    private LocaleContextWrapper(Context base) {
        super(base);
    }

    public static String getLanguage(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(KEY_LANGUAGE, "en");
    }

    public static void setLanguage(Context context, String language) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(KEY_LANGUAGE, language).commit();
    }

    public static ContextWrapper wrap(Context context) {
        Locale locale = new Locale(getLanguage(context));
        // The current configuration is copied so that only the locale changes and every other
        // setting stays as it was.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        return new LocaleContextWrapper(context.createConfigurationContext(configuration));
    }
}
