/*
 * Shows a short toast on the given activity; ExceptionHandler uses it to report store errors.
 */
package app.equation.core.iap.common;

import android.app.Activity;
import android.widget.Toast;

public class MessageHelper {
    public static void show(Activity activity, String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
