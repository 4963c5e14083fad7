/*
 * Stand-in for Google Play services on the Robolectric device, which has none: a Robolectric
 * shadow of GoogleApiAvailability whose isGooglePlayServicesAvailable answers a settable status,
 * SUCCESS unless a test sets another; a status set lasts for the rest of the test run. Everything
 * else stays the real class.
 */
package stubs;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(GoogleApiAvailability.class)
public class ShadowGoogleApiAvailability {

    private static int status = ConnectionResult.SUCCESS;

    public static void setStatus(int newStatus) {
        status = newStatus;
    }

    @Implementation
    protected int isGooglePlayServicesAvailable(Context context) {
        // The context is ignored here, whereas the real GoogleApiAvailability inspects the
        // device's installed Play services.
        return status;
    }
}
