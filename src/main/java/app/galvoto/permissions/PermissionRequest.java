/*
 * Serves as the Promise that React Native's PermissionsModule settles, turning its outcome into
 * one of two caller-supplied callbacks. requestPermissions stores the callbacks and names in
 * fields before starting the request, and resolve and reject read them back. A second call before
 * the first settles overwrites that state.
 */
package app.galvoto.permissions;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.modules.permissions.PermissionsModule;

public class PermissionRequest implements Promise {

    public interface PermissionCallback
    {
        /**
         * A grant passes no extra arguments; each reject passes one string.
         */
        void invoke(PermissionRequest request, Object... args);
    }
    public final ReactApplicationContext reactContext;
    public PermissionCallback grantCallback;
    public PermissionCallback rejectCallback;
    public PermissionsModule permissionsModule;
    public String[] permissions;

    public PermissionRequest(ReactApplicationContext inReactContext)
    {
        this.reactContext = inReactContext;
    }

    /**
     * Clears everything requestPermissions sets, keeping only the context.
     */
    public void reset()
    {
        this.grantCallback = null;
        this.rejectCallback = null;
        this.permissionsModule = null;
        this.permissions = null;
    };

    public void requestPermissions(String[] permissions, PermissionCallback grantCallback, PermissionCallback rejectCallback)
    {
        this.grantCallback = grantCallback;
        this.rejectCallback = rejectCallback;
        this.permissionsModule = new PermissionsModule(this.reactContext);
        this.permissions = permissions;

        WritableArray permissionsArray = new WritableNativeArray();
        // permissions must be non-null. An empty array requests nothing, and resolve then finds no
        // failure and grants.
        for(String permission : permissions)
        {
            permissionsArray.pushString(permission);
        }

        permissionsModule.requestMultiplePermissions(permissionsArray, this);
    };

    @Override
    public void resolve(Object value) {
        WritableMap permissionsMap = (WritableMap) value;
        boolean hasPermission = true;

        //Check if all requested permissions are granted
        for(String permission : this.permissions)
        {
            // Only the exact string "granted" passes. For example, if A is granted and B denied,
            // the loop stops at B and the reject callback gets "permissions not available".
            if(!permissionsMap.getString(permission).equals("granted"))
            {
                hasPermission = false;
                break;
            }
        }

        //Call proper permission callback
        if(hasPermission)
        {
            this.grantCallback.invoke(this);
        }
        else
        {
            this.rejectCallback.invoke(this, "permissions not available");
        }
    }

    @Override
    public void reject(String code) {
        // The code itself is forwarded as the message.
        this.rejectCallback.invoke(this, code);
    }

    @Override
    public void reject(String code, String message) {
        // Only message is forwarded; code is dropped.
        this.rejectCallback.invoke(this, message);
    }

    @Override
    public void reject(String code, Throwable throwable) {
        this.rejectCallback.invoke(this, throwable.getMessage());
    }

    @Override
    public void reject(String code, WritableMap userInfo) {
        // The userInfo overloads drop userInfo and delegate to the matching overload.
        this.reject(code);
    }

    @Override
    public void reject(String code, String message, WritableMap userInfo) {
        this.reject(code, message);
    }

    @Override
    public void reject(String code, Throwable throwable, WritableMap userInfo) {
        this.reject(code, throwable);
    }

    @Override
    public void reject(Throwable throwable) {
        this.rejectCallback.invoke(this, throwable.getMessage());
    }

    @Override
    public void reject(Throwable throwable, WritableMap userInfo) {
        this.reject(throwable);
    }

    @Override
    public void reject(String code, String message, Throwable throwable) {
        // Calls reject(String), so message reaches the callback in the code position; code and
        // throwable are dropped.
        this.reject(message);
    }

    @Override
    public void reject(String code, String message, Throwable throwable, WritableMap userInfo) {
        this.reject(message);
    }
}
