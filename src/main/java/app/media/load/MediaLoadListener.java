/*
 * Callback that receives the processed media items once background processing finishes.
 */
package app.media.load;

import com.brarerix.mediapicker.model.MediaItem;

import java.util.ArrayList;

public interface MediaLoadListener {
    void onMediaLoaded(ArrayList<MediaItem> list);
}
