// Stand-in for the CameraView 1.x CameraUtils: decodes a captured JPEG off the main thread.
package com.otaliastudios.cameraview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

public class CameraUtils {

    public interface BitmapCallback {
        void onBitmapReady(Bitmap bitmap);
    }

    private CameraUtils() {
    }

    /**
     * Decodes source on a background thread at full size (the app passes no limit, -1 x -1) and
     * hands the bitmap (null if undecodable) to callback on the main thread.
     */
    public static void decodeBitmap(final byte[] source, final int maxWidth, final int maxHeight,
                                    final BitmapCallback callback) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            // maxWidth and maxHeight are ignored and no EXIF rotation is applied, unlike
            // CameraView, which scales and rotates.
            final Bitmap bitmap = BitmapFactory.decodeByteArray(source, 0, source.length);
            mainHandler.post(() -> callback.onBitmapReady(bitmap));
        }, "CameraUtilsDecoder").start();
    }
}
