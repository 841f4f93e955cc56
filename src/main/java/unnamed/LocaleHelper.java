/*
 * Stores a language code in the MY_PRE preferences and applies it. It does this by setting the
 * default Locale and by updating the configuration of the given context's resources and of the
 * application's. Every public method ends in applyLocale, so any of them reapplies the stored
 * choice, for example when a new screen starts.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Keeps the language picked on the language screen (MY_PRE "language") and applies it to a
 * context's resources, so text inflated or read afterwards is in that language. With nothing
 * picked yet, the current language stays.
 */
public final class LocaleHelper {

    /** Stores the picked language code, then applies it. */
    public static void setLocale(Context context, String code) {
        context.getSharedPreferences("MY_PRE", Context.MODE_PRIVATE).edit().putString("language", code).apply();
        // apply() writes to disk later but updates the in-memory preferences at once, so
        // applyLocale reads the new code here.
        applyLocale(context);
    }

    /** Applies the stored language to the context and to the application. */
    public static void applyLocale(Context context) {
        String code = context.getSharedPreferences("MY_PRE", Context.MODE_PRIVATE).getString("language", null);
        if (code == null) {
            return;
        }
        // The code becomes the locale's language only, with no country; for example "fr" gives
        // French.
        Locale locale = new Locale(code);
        Locale.setDefault(locale);
        update(context.getResources(), locale);
        update(context.getApplicationContext().getResources(), locale);
    }

    public static void apply(Context context) {
        applyLocale(context);
    }

    public static void setLocale(Context context) {
        applyLocale(context);
    }

    public static void updateLocale(Context context) {
        applyLocale(context);
    }

    public static void refresh(Context context) {
        applyLocale(context);
    }

    private static void update(Resources resources, Locale locale) {
        // The configuration is copied before it is changed, so the Resources' own object is not
        // edited in place.
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
