package app.assets;

import android.content.Context;
import android.os.Looper;

import com.facebook.react.bridge.Callback;

import app.media.load.MediaLoadListener;
import app.media.load.MediaProcessTask;
import com.brarerix.mediapicker.model.MediaItem;
import app.picker.options.PickerOptions;

import java.util.List;

public class AssetSelector {
    public PickerOptions handler;
    public static AssetSelector instance;

    /**
     * Replaces any earlier shared instance; the previous handler is dropped.
     */
    public static void initialize(PickerOptions options) {
        instance = new AssetSelector();
        instance.handler = options;
    }

    /**
     * Runs off the main thread only, stores options on a fresh shared instance, then hands the
     * items to a MediaProcessTask whose result list goes straight to callback.
     */
    public static void processAssets(Context context, PickerOptions options, List<MediaItem> mediaItems, Callback callback) {
        // A check mediatask mustn't run on the main thread
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
            throw new IllegalStateException("Process selected assets can't be called from main thread");
        // Overwrites the instance set by initialize or an earlier call.
        instance = new AssetSelector();
        instance.handler = options;
        MediaLoadListener listener = (mediaItems1) -> callback.invoke(mediaItems1);
        MediaProcessTask mTask = new MediaProcessTask(context, listener);
        // An empty mediaItems list still starts the task, with a zero-length array.
        mTask.execute(mediaItems.toArray(new MediaItem[mediaItems.size()]));
    }
}
