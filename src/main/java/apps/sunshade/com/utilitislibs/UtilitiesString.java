/*
 * Checks whether the whole text matches Android's built-in email address pattern.
 */
package apps.sunshade.com.utilitislibs;

import android.util.Patterns;

public class UtilitiesString {

    public static boolean isEmailValid(CharSequence email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
