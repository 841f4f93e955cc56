/*
 * Reads the premium boolean from MY_PRE, the same file PrefsHolder opens. A missing key means
 * false.
 */
package unnamed;

import android.content.Context;

/**
 * Whether the user has bought premium: the purchase state stored in MY_PRE. This app makes no
 * purchase, so it answers unpaid unless a purchase was stored.
 */
public final class PremiumChecker {

    public static boolean isPremium(Context context) {
        return context.getSharedPreferences("MY_PRE", Context.MODE_PRIVATE).getBoolean("premium", false);
    }
}
