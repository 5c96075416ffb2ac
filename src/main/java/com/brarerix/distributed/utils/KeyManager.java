/*
 * Loads a native library on class initialization and exposes native string getters.
 */
package com.brarerix.distributed.utils;

public final class KeyManager {

    static {
        System.loadLibrary("native-lib");
    }

    public final native String getGoogleApiKey();

    public final native String getAccessKey(String salt);
}
