/*
 * Starts the React Native runtime when the Android process starts. onCreate loads the native
 * libraries and installs a certificate-pinned HTTP client factory for React Native networking. It
 * then builds the React instance manager from the host declared here. That host supplies a fixed
 * list of native packages and turns developer support off. getName derives a label from the app's
 * package name for the Labeled interface.
 */
package com.brarerix.distributed;

import android.app.Application;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.modules.network.OkHttpClientProvider;
import com.facebook.soloader.SoLoader;

import app.galvoto.GalvoToPackage;
import app.galvoto.assets.modules.AssetsPackage;
import app.network.OkHttpClientHolder;
import app.network.pinning.PinnedClientFactory;
import app.react.AppReactPackage;
import app.zenvolio.MediaPickerPackage;

import e.c0.a.i.share.Labeled;

import java.util.Arrays;
import java.util.List;

public final class MainApplication extends Application implements Labeled, ReactApplication {

    /**
     * getReactNativeHost returns this single host, so the instance manager created in onCreate is
     * the one the rest of the app gets.
     */
    public final ReactNativeHost reactNativeHost = new ReactNativeHost(this) {
        @Override
        public boolean getUseDeveloperSupport() {
            return false;
        }

        @Override
        protected List<ReactPackage> getPackages() {
            return Arrays.asList(
                    new AppReactPackage(),
                    new MediaPickerPackage(),
                    new GalvoToPackage(),
                    new AssetsPackage()
            );
        }
    };

    @Override
    public String getName() {
        // For example, a package name of "com.brarerix.distributed" gives
        // "com.brarerix.distributed.provider".
        return this.getPackageName() + ".provider";
    }

    @Override
    public ReactNativeHost getReactNativeHost() {
        return this.reactNativeHost;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        SoLoader.init(this, false);
        // The pinned client is built from React Native's default client, so the default settings
        // are kept and pinning is added on top. The factory is set before the instance manager is
        // created below, so modules built at that point get their clients from it.
        OkHttpClientProvider.setOkHttpClientFactory(new OkHttpClientHolder(PinnedClientFactory.createPinnedClient(this, OkHttpClientProvider.createClient(this))));
        // Creates the React instance manager eagerly.
        getReactNativeHost().getReactInstanceManager();
        // initializeFlipper has an empty body, so this call has no effect.
        initializeFlipper();
    }

    public final void initializeFlipper() {
    }
}
