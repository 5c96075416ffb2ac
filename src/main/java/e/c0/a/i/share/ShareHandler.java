/*
 * Contract for a share channel that takes bridge options and reports the outcome through a success
 * callback or an error callback.
 */
package e.c0.a.i.share;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableMap;

public interface ShareHandler {
    void shareContent(ReadableMap options, Callback successCallback, Callback errorCallback);
    void shareAssets(ReadableMap options, Callback successCallback, Callback errorCallback);
}
