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
     * Decodes source on a background thread, scaled down to fit maxWidth x maxHeight (a limit of
     * 0 or less means none), and hands the bitmap (null if undecodable) to callback on the main
     * thread.
     */
    public static void decodeBitmap(final byte[] source, final int maxWidth, final int maxHeight,
                                    final BitmapCallback callback) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            final Bitmap bitmap = decode(source, maxWidth, maxHeight);
            mainHandler.post(() -> callback.onBitmapReady(bitmap));
        }, "CameraUtilsDecoder").start();
    }

    private static Bitmap decode(byte[] source, int maxWidth, int maxHeight) {
        Bitmap bitmap = BitmapFactory.decodeByteArray(source, 0, source.length);
        if (bitmap == null)
            return null;

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float scale = 1f;
        if (maxWidth > 0 && width > maxWidth)
            scale = Math.min(scale, (float) maxWidth / width);
        if (maxHeight > 0 && height > maxHeight)
            scale = Math.min(scale, (float) maxHeight / height);
        if (scale >= 1f)
            return bitmap;

        Bitmap scaled = Bitmap.createScaledBitmap(bitmap,
                Math.max(1, Math.round(width * scale)), Math.max(1, Math.round(height * scale)), true);
        if (scaled != bitmap)
            bitmap.recycle();
        return scaled;
    }
}
