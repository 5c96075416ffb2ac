// Stand-in for SoLoader as React Native uses it: the host gives no native library folder here and the libraries it
// would load are React Native's own, so init only records that it ran.
package com.facebook.soloader;

import android.content.Context;

public class SoLoader {
  private static volatile boolean sInitialized;

  public static void init(Context context, boolean nativeExopackage) {
    sInitialized = true;
  }

  public static boolean isInitialized() {
    return sInitialized;
  }
}
