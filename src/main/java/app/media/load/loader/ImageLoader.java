/*
 * Decodes thumbnails of picked media on AsyncTask's shared thread pool and posts them back to the
 * main thread for display. load tags the view with the requested URI, and a posted result is
 * applied only while that tag still matches, so a recycled view ignores results meant for its
 * earlier item. decode first tries an image decode and then falls back to a video frame, so one
 * path handles both media types.
 */
package app.media.load.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.brarerix.mediapicker.crop.task.BitmapUtils;

import java.io.File;

/**
 * Loads downscaled images of picked media into image views off the main thread: photos from their
 * file, videos by their first frame. Call load on the main thread.
 */
public class ImageLoader {

    /**
     * Images are decoded at no less than this many pixels a side.
     */
    public static final int TARGET_SIZE = 512;

    /**
     * The handler is bound to the main looper, so results are applied on the UI thread whatever
     * thread decoded them.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Shows the image of uri in imageView once it is decoded. A later load into the same view (a
     * recycled grid cell) wins; a URI that cannot be decoded leaves the view empty.
     */
    public void load(Uri uri, ImageView imageView) {
        // The tag is the token the posted result checks. Clearing the drawable keeps a recycled
        // cell from showing its previous image while this one loads.
        imageView.setTag(uri);
        imageView.setImageDrawable(null);
        final Context context = imageView.getContext().getApplicationContext();
        AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
            Bitmap bitmap = decode(context, uri);
            mainHandler.post(() -> {
                // Uri.equals compares the URIs' string forms, so loading the same URI again into
                // the view still shows the result.
                if (uri.equals(imageView.getTag())) {
                    imageView.setImageBitmap(bitmap);
                }
            });
        });
    }

    private static Bitmap decode(Context context, Uri uri) {
        // A bare path is read as a file.
        Uri source = uri.getScheme() == null ? Uri.fromFile(new File(uri.toString())) : uri;
        try {
            // Asking for 512 by 512 lets BitmapUtils subsample large photos rather than decode
            // them at full size.
            return BitmapUtils.decodeSampledBitmap(context, source, TARGET_SIZE, TARGET_SIZE).bitmap;
        } catch (Exception notAnImage) {
            // A video: its first frame is shown instead.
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
}
