/*
 * Processes picked media items off the main thread and hands the resulting list to a weakly held
 * listener on the main thread. Photos go through a shared update helper. Videos are resolved to a
 * file and their bitrate is read. When video encoding is enabled and the file length exceeds the
 * settings' bitrate value, the video is recompressed into the cache directory at a proportionally
 * lower bitrate. If the context has been collected, the items are returned untouched.
 */
package app.media.load;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;

import app.assets.AssetSelector;
import app.picker.encoding.config.CompressionSettings;
import com.brarerix.mediapicker.model.MediaItem;
import app.picker.options.PickerOptions;
import com.brarerix.mediapicker.type.MediaType;
import app.util.FileUtils;
import app.common.util.CommonUtils;
import com.iceteck.silicompressorr.SiliCompressor;

import java.io.File;
import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.math.MathContext;
import java.util.ArrayList;
import java.util.Arrays;

public class MediaProcessTask extends AsyncTask<MediaItem, Void, ArrayList<MediaItem>> {

    public final WeakReference<Context> contextRef;
    public final WeakReference<MediaLoadListener> listenerRef;

    public MediaProcessTask(Context context, MediaLoadListener listener) {
        listenerRef = new WeakReference<>(listener);
        // Keeping the application context rather than the caller's means the task cannot hold on
        // to an activity.
        contextRef = new WeakReference<>(context.getApplicationContext());
    }

    @Override
    public ArrayList<MediaItem> doInBackground(MediaItem... mediaItems) {
        Context context = contextRef.get();
        // The context has already been collected, so the items are returned as a new list with
        // nothing processed.
        if (context == null)
            return new ArrayList<>(Arrays.asList(mediaItems));

        ArrayList<MediaItem> list = new ArrayList<>();
        for (MediaItem item : mediaItems) {
            if (item.type == MediaType.PHOTO)
                CommonUtils.updateMediaItem(context, item);
            else if (item.type == MediaType.VIDEO) {
                try {
                    PickerOptions options = AssetSelector.instance.options;

                    File file = FileUtils.fromUri(context, Uri.parse(item.path));
                    String path = file.getAbsolutePath();
                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    String bitRateText;
                    try {
                        // The finally block releases the retriever even when setting the source or
                        // extracting metadata throws.
                        retriever.setDataSource(path);
                        bitRateText = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);
                    } finally {
                        retriever.release();
                    }

                    long length = file.length();
                    // A video without bitrate metadata makes this throw; the catch below then
                    // leaves the item unchanged apart from any earlier steps.
                    int bitRate = Integer.parseInt(bitRateText);

                    if (options.videoConfig.encodingEnabled) {
                        long maxLength = ((CompressionSettings) options.videoConfig.encodingConfig).bitrate;
                        // Example: a 30,000,000 byte file against a value of 10,000,000 gives a
                        // ratio of 3, so a 6,000,000 bitrate becomes 2,000,000. A zero value
                        // throws ArithmeticException, which is caught below.
                        float ratio = new BigDecimal(length).divide(new BigDecimal(maxLength), MathContext.DECIMAL64).floatValue();

                        if (ratio > 1) {
                            // Scale the bitrate down by the same factor the file exceeds the limit
                            int newBitRate = (int) (bitRate / ratio);

                            String outputFile = SiliCompressor.with(context)
                                    .compressVideo(path, context.getCacheDir().getAbsolutePath(),
                                            0, 0, newBitRate);

                            // fileUri is only assigned while encoding is enabled: the compressor's
                            // output path here, the original path otherwise.
                            item.fileUri = outputFile;
                        } else
                            item.fileUri = item.path;
                    }
                } catch (Exception e) {
                    // Any failure is only logged, and the item is still added to the result.
                    e.printStackTrace();
                }
            }

            list.add(item);
        }

        return list;
    }

    @Override
    public void onPostExecute(ArrayList<MediaItem> list) {
        super.onPostExecute(list);

        if (listenerRef != null) {
            // If the listener has been collected, the result is silently dropped.
            MediaLoadListener listener = listenerRef.get();
            if (listener != null)
                listener.onMediaLoaded(list);
        }
    }
}
