// Stand-in for SoLoader as React Native uses it: the host gives no native library folder here and the libraries it
// would load are React Native's own, so init does nothing.
package com.facebook.soloader;

import android.content.Context;

public class SoLoader {
  public static void init(Context context, boolean nativeExopackage) {}
}
