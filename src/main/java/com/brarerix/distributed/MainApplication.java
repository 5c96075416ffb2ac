package com.brarerix.distributed;

import android.app.Application;

import com.facebook.soloader.SoLoader;

import e.c0.a.i.share.Labeled;
import e.i.o.p;
import e.i.o.v;

public final class MainApplication extends Application implements Labeled, p {

    public final v reactNativeHost = new v(this) {
        @Override
        public boolean b() {
            return false;
        }
    };

    @Override
    public String getName() {
        return this.getPackageName() + ".provider";
    }

    @Override
    public v a() {
        return this.reactNativeHost;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        SoLoader.init(this, false);
        // Creates the React instance manager eagerly.
        a().a();
        initializeFlipper();
    }

    public final void initializeFlipper() {
    }
}
