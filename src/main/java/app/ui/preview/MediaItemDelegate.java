package app.ui.preview;

import app.media.load.adapter.delegate.ItemDelegate;
import app.media.load.adapter.delegate.TypeResolver;
import com.brarerix.mediapicker.model.MediaItem;
import com.brarerix.mediapicker.type.MediaType;
import app.ui.media.PhotoAdapter;
import app.ui.media.VideoAdapter;

/**
 * Picks the photo or video adapter for each item. Every item must be a MediaItem, and any type
 * but VIDEO is shown as a photo.
 */
public class MediaItemDelegate extends TypeResolver {
    @Override
    public Class getItemClass(Object item) {
        MediaItem mediaItem = (MediaItem) item;
        return mediaItem.type != MediaType.VIDEO
                ? PhotoAdapter.class : VideoAdapter.class;
    }

    @Override
    public ItemDelegate getItemDelegate(Object item) {
        MediaItem mediaItem = (MediaItem) item;
        return mediaItem.type != MediaType.VIDEO
                ? new PhotoAdapter(true) : new VideoAdapter(true);
    }

}
