package app.media.load.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.File;
import java.io.InputStream;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Loads downscaled images of picked media into image views off the main thread. Photos are
 * decoded from their file, videos show their first frame; bitmaps stay in a memory cache keyed by
 * URI. Call load on the main thread.
 */
public class ImageLoader {

    /**
     * Images are decoded at no less than this many pixels on their shorter side, and at the
     * largest power-of-two reduction that keeps it.
     */
    public static final int TARGET_SIZE = 512;

    public final LruCache<String, Bitmap> cache;
    public final Handler mainHandler;
    /**
     * The URI each view waits for. A later load into the same view replaces it, so a slow earlier
     * result never overwrites a newer one (recycled grid cells).
     */
    public final Map<ImageView, String> pending;

    public ImageLoader() {
        // An eighth of the heap, counted in kilobytes.
        int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
        cache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                return bitmap.getByteCount() / 1024;
            }
        };
        mainHandler = new Handler(Looper.getMainLooper());
        pending = new WeakHashMap<>();
    }

    /**
     * Shows the image of uri in imageView: at once when cached, otherwise the view is cleared and
     * filled when decoding finishes. A URI that cannot be decoded leaves the view empty.
     */
    public void load(Uri uri, ImageView imageView) {
        final String key = uri.toString();
        Bitmap cached = cache.get(key);
        if (cached != null) {
            pending.remove(imageView);
            imageView.setImageBitmap(cached);
            return;
        }

        pending.put(imageView, key);
        imageView.setImageDrawable(null);
        final Context context = imageView.getContext().getApplicationContext();
        AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
            Bitmap bitmap = decode(context, uri);
            mainHandler.post(() -> {
                if (bitmap != null) {
                    cache.put(key, bitmap);
                }
                if (key.equals(pending.get(imageView))) {
                    pending.remove(imageView);
                    imageView.setImageBitmap(bitmap);
                }
            });
        });
    }

    /**
     * The downscaled image, or a video's first frame when the URI holds no image; null when
     * neither can be read.
     */
    public static Bitmap decode(Context context, Uri uri) {
        // A bare path is read as a file.
        Uri source = uri.getScheme() == null ? Uri.fromFile(new File(uri.toString())) : uri;
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            try (InputStream in = context.getContentResolver().openInputStream(source)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            if (bounds.outWidth > 0 && bounds.outHeight > 0) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = sampleSize(bounds.outWidth, bounds.outHeight);
                try (InputStream in = context.getContentResolver().openInputStream(source)) {
                    return BitmapFactory.decodeStream(in, null, options);
                }
            }
        } catch (Exception e) {
            return null;
        }

        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(context, source);
            return retriever.getFrameAtTime();
        } catch (Exception e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // Nothing left to free.
            }
        }
    }

    /**
     * Halves the size while both sides stay at least TARGET_SIZE: 4000x3000 gives 4 (1000x750).
     */
    public static int sampleSize(int width, int height) {
        int sampleSize = 1;
        while (width / (sampleSize * 2) >= TARGET_SIZE && height / (sampleSize * 2) >= TARGET_SIZE) {
            sampleSize *= 2;
        }
        return sampleSize;
    }
}
