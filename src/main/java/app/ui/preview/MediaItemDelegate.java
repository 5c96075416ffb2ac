package app.ui.preview;

import app.media.load.adapter.delegate.ItemDelegate;
import app.media.load.adapter.delegate.TypeResolver;
import com.brarerix.mediapicker.model.MediaItem;
import app.ui.media.PhotoAdapter;
import app.ui.media.VideoAdapter;

/**
 * Picks the photo or video adapter for each item. Every item must be a MediaItem, and any type
 * whose ordinal is not 1 is shown as a photo.
 */
public class MediaItemDelegate extends TypeResolver {
    @Override
    public Class getItemClass(Object item) {
        MediaItem mediaItem = (MediaItem) item;
        return mediaItem.type.ordinal() != 1
                ? PhotoAdapter.class : VideoAdapter.class;
    }

    @Override
    public ItemDelegate getItemDelegate(Object viewType) {
        MediaItem mediaItem = (MediaItem) viewType;
        return mediaItem.type.ordinal() != 1
                ? new PhotoAdapter(true) : new VideoAdapter(true);
    }

}
