package app.assets;

import android.content.Context;
import android.os.Looper;

import com.facebook.react.bridge.Callback;

import app.media.load.MediaLoadListener;
import app.media.load.MediaProcessTask;
import app.media.load.loader.ImageLoader;
import com.brarerix.mediapicker.model.MediaItem;
import app.picker.options.PickerOptions;

import java.util.List;

public class AssetSelector {
    /**
     * handler, options and config are the same options under three names.
     */
    public PickerOptions handler;
    public PickerOptions options;
    public PickerOptions config;
    public static AssetSelector instance;
    /**
     * The picker screens' colours and image loader, taken from the same options.
     */
    public static PickerConfig MediaPickerConfig;
    /**
     * Held here while the task runs, as the task itself keeps it only weakly.
     */
    public MediaLoadListener listener;

    /**
     * ThemeColors come from the options' styleConfig and ImageLoader is their image loader.
     */
    public static class PickerConfig {
        public final ThemeColorSet ThemeColors;
        public final ImageLoader ImageLoader;

        public PickerConfig(PickerOptions options) {
            ThemeColors = new ThemeColorSet(options);
            ImageLoader = options.imageLoader;
        }
    }

    /**
     * current.background is the grid's background, the same as backgroundColor.
     */
    public static class ThemeColorSet {
        public final int accentColor;
        public final int backgroundColor;
        public final int textColor;
        public final CurrentColors current;

        public ThemeColorSet(PickerOptions options) {
            accentColor = options.styleConfig.accentColor;
            backgroundColor = options.styleConfig.backgroundColor;
            textColor = options.styleConfig.textColor;
            current = new CurrentColors(backgroundColor);
        }
    }

    public static class CurrentColors {
        public final int background;

        public CurrentColors(int background) {
            this.background = background;
        }
    }

    /**
     * Replaces any earlier shared instance; the previous handler is dropped.
     */
    public static void initialize(PickerOptions options) {
        instance = new AssetSelector();
        instance.handler = instance.options = instance.config = options;
        MediaPickerConfig = new PickerConfig(options);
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
        instance.handler = instance.options = instance.config = options;
        MediaPickerConfig = new PickerConfig(options);
        MediaLoadListener listener = instance.listener = (mediaItems1) -> callback.invoke(mediaItems1);
        MediaProcessTask mTask = new MediaProcessTask(context, listener);
        // An empty mediaItems list still starts the task, with a zero-length array.
        mTask.execute(mediaItems.toArray(new MediaItem[mediaItems.size()]));
    }
}
