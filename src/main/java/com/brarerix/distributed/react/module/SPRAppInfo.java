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
    Date appStartTime = new Date(System.currentTimeMillis() - SystemClock.elapsedRealtime());
    String androidId = DeviceInfo.getAndroidId(getReactApplicationContext());
    constants.put("deviceId", androidId);
    String model = Build.MODEL;
    constants.put("deviceModelName", model);
    String manufacturer = Build.MANUFACTURER;
    constants.put("deviceName", manufacturer);
    Locale locale = Locale.getDefault();
    String language = locale.getLanguage();
    constants.put("deviceLocale", language);
    Locale locale2 = Locale.getDefault();
    String language2 = locale2.getLanguage();
    constants.put("language", language2);
    String country = getCountryCode();
    if (country == null) {
      throw new NullPointerException();
    }
    constants.put("country", country);
    TimeZone timeZone = TimeZone.getDefault();
    String id = timeZone.getID();
    constants.put("timeZone", id);
    String family = null;
    try {
      family = Build.MODEL.split(" ")[0];
    } catch (Exception unused) {
    }
    constants.put("deviceFamily", family);
    int sdkInt = Build.VERSION.SDK_INT;
    String arch = Build.SUPPORTED_ABIS[0];
    constants.put("deviceArch", arch);
    constants.put("deviceBootTime", appStartTime.getTime());
    constants.put("appId", "com.example.mobileapp");
    constants.put("appVersion", "3.2.1");
    constants.put("appVersionCode", 286);
    constants.put("jsBundleVersion", "3.2.1");
    constants.put("accessKey", xAccessKey);
    constants.put("buildType", "release");
    constants.put("appEnvironment", "release");
    ReactApplicationContext reactApplicationContext = getReactApplicationContext();
    constants.put("appName", getApplicationName(reactApplicationContext));
    String buildDisplay = Build.DISPLAY;
    constants.put("appBuildNumber", buildDisplay);
    constants.put("appStartTime", new Date().getTime());
    String osVersion = Build.VERSION.RELEASE;
    constants.put("osVersion", osVersion);
    // Kernel version from /proc/version, falling back to os.version
    String property = System.getProperty("os.version");
    BufferedReader bufferedReader = null;
    try {
      File file = new File("/proc/version");
      if (file.canRead()) {
        bufferedReader = new BufferedReader(new FileReader(file));
        property = bufferedReader.readLine();
      }
    } catch (Exception unused2) {
    } finally {
      if (bufferedReader != null) {
        try {
          bufferedReader.close();
        } catch (IOException unused3) {
        }
      }
    }
    constants.put("osKernelVersion", property);
    String string = getReactApplicationContext().getString(R.string.targetType);
    constants.put("targetType", string);
    if (getReactApplicationContext().getResources().getBoolean(R.bool.whiteLabelledApp)) {
      ReactApplicationContext reactApplicationContext2 = getReactApplicationContext();
      constants.put("targetInfo", getPartnerInfo(reactApplicationContext2));
    }
    return constants;
  }

  private final String getApplicationName(Context context) {
    ApplicationInfo applicationInfo = context.getApplicationInfo();
    int labelRes = applicationInfo.labelRes;
    return labelRes == 0 ? applicationInfo.nonLocalizedLabel.toString() : context.getString(labelRes);
  }

  private final String getCountryCode() {
    try {
      Locale currentLocale = Locale.getDefault();
      String country = currentLocale.getCountry();
      if (country != null) {
        int hashCode = country.hashCode();
        if (hashCode == 0) {
          if (!country.equals("")) {
            return country;
          }
        } else if (hashCode == 51548 && country.equals("419")) {
          return "UN";
        } else {
          return country;
        }
      }
      return "US";
    } catch (Exception unused) {
      return null;
    }
  }

  private final Map<String, String> getPartnerInfo(Context context) {
    HashMap<String, String> hashMap = new HashMap<>();
    hashMap.put("partnerKey", context.getResources().getString(R.string.partnerKey));
    hashMap.put("partnerId", context.getResources().getString(R.string.partnerId));
    hashMap.put("partnerDomain", context.getResources().getString(R.string.partnerDomain));
    return hashMap;
  }
}
