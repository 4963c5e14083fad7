/*
 * Thin wrappers over android.util.Log that write only when the caller's flag is true, so logging
 * can be switched per call. The flag is a boxed Boolean, and passing null throws
 * NullPointerException when it is unboxed.
 */
package apps.sunshade.com.utilitislibs;

import android.util.Log;

public class UtilitiesLog {

    public static void logD(String tag, String msg, Boolean test){
        if(test){
            Log.d(tag, msg);
        }
    }

    public static void logI(String tag, String msg, Boolean test){
        if(test){
            Log.i(tag, msg);
        }
    }

    public static void logW(String tag, String msg, Boolean test){
        if(test){
            Log.w(tag, msg);
        }
    }

    public static void logE(String tag, String msg, Boolean test){
        if(test){
            Log.e(tag, msg);
        }
    }

    public static void logE(String tag, String msg, Exception e, Boolean test){
        if(test){
            Log.e(tag, msg, e);
        }
    }
}
