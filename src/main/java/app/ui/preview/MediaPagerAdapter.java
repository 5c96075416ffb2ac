package app.ui.preview;

import c.k.a.i_2;
import c.k.a.q;

import com.brarerix.mediapicker.model.MediaItem;

import java.util.List;

/**
 * The page count is the size of items at the moment it is asked, so items must not be null.
 */
public class MediaPagerAdapter extends q {
    public List<MediaItem> items;

    public MediaPagerAdapter(i_2 frag, List<MediaItem> items) {
        super(frag);
        this.items = items;
    }

    @Override
    public int a() {
        return items.size();
    }


}
