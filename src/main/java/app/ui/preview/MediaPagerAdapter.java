/*
 * Builds one preview page per MediaItem: VIDEO items get a VideoPreviewFragment and every other
 * type gets an ImagePreviewFragment. Each fragment receives its item through its arguments.
 */
package app.ui.preview;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.brarerix.mediapicker.model.MediaItem;
import com.brarerix.mediapicker.type.MediaType;

import app.ui.preview.image.ImagePreviewFragment;
import app.ui.preview.video.VideoPreviewFragment;

import java.util.List;

public class MediaPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * getCount and getItem read this list live, so the pager must be told of any change to it.
     */
    public List<MediaItem> items;

    public MediaPagerAdapter(FragmentManager frag, List<MediaItem> items) {
        super(frag);
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Fragment getItem(int position) {
        MediaItem item = items.get(position);
        Fragment fragment = item.type == MediaType.VIDEO ? new VideoPreviewFragment() : new ImagePreviewFragment();
        Bundle bundle = new Bundle();
        // This key must match the one that both preview fragments read in onActivityCreated.
        bundle.putParcelable("com.brarerix.mediapicler.SELECTED_MEDIA_ITEM", item);
        fragment.setArguments(bundle);
        return fragment;
    }

}
