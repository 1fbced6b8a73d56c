// Stand-in for the Android support library's ContextCompat (no registry serves that library):
// only what the app calls, handed on to the framework.
package android.support.v4.content;

import android.content.Context;

public class ContextCompat {
    /**
     * Needs API 23, unlike the library.
     */
    public static int checkSelfPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
