/*
 * Shows one image page. onCreate takes the configured ImageLoader, onViewCreated adds a full-size
 * ImageView to the inflated layout, and onActivityCreated reads the MediaItem from the arguments
 * and loads its path into that view. The load depends on this lifecycle order, because imageView
 * and imageLoader are both set before onActivityCreated runs.
 */
package app.ui.preview.image;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import app.assets.AssetSelector;
import app.assets.LayoutIds;
import app.assets.ViewIds;
import app.media.load.loader.ImageLoader;
import com.brarerix.mediapicker.model.MediaItem;

public class ImagePreviewFragment extends Fragment {

    public ImageView imageView;
    public ImageLoader imageLoader;

    public ImagePreviewFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.spr_mp_fragment_preview, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        FrameLayout root = view.findViewById(ViewIds.root_view);
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(params);
        this.imageView = imageView;
        // Index 0 places the image beneath any other children of the root layout.
        root.addView(imageView, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once when the fragment is created, from the shared options object.
        imageLoader = AssetSelector.instance.options.imageLoader;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle bundle = getArguments();
        // Uses the key that MediaPagerAdapter writes; with no item the view stays empty.
        MediaItem item = bundle.getParcelable("com.brarerix.mediapicler.SELECTED_MEDIA_ITEM");
        if (item != null) {
            Uri uri = Uri.parse(item.path);
            imageLoader.load(uri, imageView);
        }
    }

}
