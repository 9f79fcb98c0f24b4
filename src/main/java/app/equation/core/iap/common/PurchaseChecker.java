/*
 * Keeps a per-product purchased flag in a private SharedPreferences file named "purchase", keyed
 * by product id. savePurchased writes true and isPurchased reads the flag back. An id that was
 * never saved reads as false.
 */
package app.equation.core.iap.common;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

/** The stored purchase flag of a product: set once a purchase is verified, read before printing. */
public class PurchaseChecker {
    private static final String PREFS_NAME = "purchase";

    public static void savePurchased(Activity activity, String productId) {
        // apply writes to disk in the background, but a later isPurchased in the same process sees
        // the new value at once.
        prefs(activity).edit().putBoolean(productId, true).apply();
    }

    public static boolean isPurchased(Activity activity, String productId) {
        return prefs(activity).getBoolean(productId, false);
    }

    private static SharedPreferences prefs(Activity activity) {
        return activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
