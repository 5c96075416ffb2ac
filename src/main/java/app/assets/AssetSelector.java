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
    public PickerOptions options;
    public static AssetSelector instance;
    /**
     * Held here while the task runs, as the task itself keeps it only weakly.
     */
    public MediaLoadListener listener;

    /**
     * Replaces any earlier shared instance; the previous options are dropped.
     */
    public static void initialize(PickerOptions options) {
        instance = new AssetSelector();
        instance.options = options;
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
        instance.options = options;
        MediaLoadListener listener = instance.listener = processed -> callback.invoke(processed);
        MediaProcessTask task = new MediaProcessTask(context, listener);
        // An empty mediaItems list still starts the task, with a zero-length array.
        task.execute(mediaItems.toArray(new MediaItem[mediaItems.size()]));
    }
}
