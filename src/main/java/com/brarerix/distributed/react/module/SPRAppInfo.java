/*
 * Builds the constants map that React Native exposes to JavaScript as SPRAppInfo, describing the
 * device, locale, app build and partner setup. getConstants gathers values from Build, the default
 * Locale and TimeZone, the system clock, /proc/version and app resources. Private helpers resolve
 * the app label and a normalized country code, and add partner keys for white-labelled builds.
 * Time-based values such as appStartTime and deviceBootTime are captured when getConstants runs.
 */
package com.brarerix.distributed.react.module;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.SystemClock;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.brarerix.distributed.R;
import com.brarerix.distributed.utils.KeyManager;

import app.galvoto.device.DeviceInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;

public final class SPRAppInfo extends ReactContextBaseJavaModule {

  @Override
  public String getName() {
    return "SPRAppInfo";
  }


  public SPRAppInfo(ReactApplicationContext context) {
    super(context);
  }

  @Override
  public Map<String, Object> getConstants() {
    Map<String, Object> constants = new HashMap<>();
    KeyManager keyManager = new KeyManager();
    String xAccessKey = keyManager.getAccessKey("com.example.mobileapp");
    // Boot time is the current wall-clock time minus the milliseconds since boot. For example, now
    // = 1,000,000 ms and elapsedRealtime = 400,000 ms gives 600,000 ms. The result moves if the
    // user changes the clock.
    Date bootTime = new Date(System.currentTimeMillis() - SystemClock.elapsedRealtime());
    constants.put("deviceId", DeviceInfo.getAndroidId(getReactApplicationContext()));
    constants.put("deviceModelName", Build.MODEL);
    constants.put("deviceName", Build.MANUFACTURER);
    constants.put("deviceLocale", Locale.getDefault().getLanguage());
    constants.put("language", Locale.getDefault().getLanguage());
    // requireNonNull throws here if getCountryCode caught an exception and returned null, which
    // stops the whole map from being built.
    constants.put("country", Objects.requireNonNull(getCountryCode()));
    constants.put("timeZone", TimeZone.getDefault().getID());
    String family = null;
    try {
      // Takes the first space-separated word of the model, so "Pixel 7" gives "Pixel". A model
      // made only of spaces splits into an empty array, the index throws, and family stays null.
      family = Build.MODEL.split(" ")[0];
    } catch (Exception ignored) {
    }
    constants.put("deviceFamily", family);
    // The first entry of SUPPORTED_ABIS is the device's preferred ABI.
    constants.put("deviceArch", Build.SUPPORTED_ABIS[0]);
    constants.put("deviceBootTime", bootTime.getTime());
    constants.put("appId", "com.example.mobileapp");
    constants.put("appVersion", "3.2.1");
    constants.put("appVersionCode", 286);
    constants.put("jsBundleVersion", "3.2.1");
    constants.put("accessKey", xAccessKey);
    constants.put("buildType", "release");
    constants.put("appEnvironment", "release");
    constants.put("appName", getApplicationName(getReactApplicationContext()));
    constants.put("appBuildNumber", Build.DISPLAY);
    constants.put("appStartTime", new Date().getTime());
    constants.put("osVersion", Build.VERSION.RELEASE);
    // Kernel version from /proc/version, falling back to os.version
    String kernelVersion = System.getProperty("os.version");
    BufferedReader bufferedReader = null;
    try {
      File file = new File("/proc/version");
      // If the file can't be read or reading fails, kernelVersion keeps the os.version value. Only
      // the first line is read, and an empty file yields null.
      if (file.canRead()) {
        bufferedReader = new BufferedReader(new FileReader(file));
        kernelVersion = bufferedReader.readLine();
      }
    } catch (Exception ignored) {
    } finally {
      // Closing in finally releases the reader even when readLine throws.
      if (bufferedReader != null) {
        try {
          bufferedReader.close();
        } catch (IOException ignored) {
        }
      }
    }
    constants.put("osKernelVersion", kernelVersion);
    constants.put("targetType", getReactApplicationContext().getString(R.string.targetType));
    // targetInfo is added only when the whiteLabelledApp boolean resource is true; otherwise the
    // key is absent from the map.
    if (getReactApplicationContext().getResources().getBoolean(R.bool.whiteLabelledApp)) {
      constants.put("targetInfo", getPartnerInfo(getReactApplicationContext()));
    }
    return constants;
  }

  private final String getApplicationName(Context context) {
    ApplicationInfo applicationInfo = context.getApplicationInfo();
    int labelRes = applicationInfo.labelRes;
    // A labelRes of 0 means the label was given as literal text, so nonLocalizedLabel is used
    // instead of a string resource.
    return labelRes == 0 ? applicationInfo.nonLocalizedLabel.toString() : context.getString(labelRes);
  }

  private final String getCountryCode() {
    try {
      String country = Locale.getDefault().getCountry();
      // For example, "DE" returns "DE", while an empty country string falls through to "US".
      if (country != null) {
        // "419", Latin America's region code, is reported as "UN".
        if (country.equals("419")) {
          return "UN";
        }
        if (!country.isEmpty()) {
          return country;
        }
      }
      return "US";
    } catch (Exception e) {
      return null;
    }
  }

  private final Map<String, String> getPartnerInfo(Context context) {
    Map<String, String> partnerInfo = new HashMap<>();
    partnerInfo.put("partnerKey", context.getResources().getString(R.string.partnerKey));
    partnerInfo.put("partnerId", context.getResources().getString(R.string.partnerId));
    partnerInfo.put("partnerDomain", context.getResources().getString(R.string.partnerDomain));
    return partnerInfo;
  }
}
