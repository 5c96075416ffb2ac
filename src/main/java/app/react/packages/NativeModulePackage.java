package app.react.packages;

import com.facebook.react.ReactPackage;

/**
 * A React Native package of this app's own modules, handed to the host like any other.
 */
public interface NativeModulePackage extends ReactPackage {
}
