/*
 * Robolectric tests of PreviewActivity, built from an intent carrying three items: a photo, a
 * video and a photo. The first photo's path points at a real 4x4 PNG so that it can be decoded.
 * Before each test, AssetSelector is set up from a React Native map giving the accent and
 * background colours and a selection limit, and the static SelectionManager is cleared. The pager,
 * title and thumbnail strip are checked after idling the main looper, and loaded waits for images
 * decoded off the main thread. The last test reaches the preview through MediaPickerActivity and
 * sends its result back there.
 */
package com.brarerix.mediapicker.ui.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.viewpager.widget.ViewPager;

import com.brarerix.mediapicker.model.MediaItem;
import com.brarerix.mediapicker.type.MediaFormat;
import com.brarerix.mediapicker.type.MediaType;
import com.brarerix.mediapicker.type.Source;
import com.brarerix.mediapicker.ui.picker.MediaPickerActivity;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import app.assets.AssetSelector;
import app.assets.ViewIds;
import app.media.picker.load.store.folder.selection.SelectionManager;
import app.picker.options.PickerOptions;
import app.ui.media.PhotoAdapter;
import app.ui.preview.MediaPagerAdapter;
import app.ui.preview.image.ImagePreviewFragment;
import app.ui.preview.video.VideoPreviewFragment;

/**
 * The preview screen as the picker's "next" action opens it: a pager of the selection, its title,
 * the highlighted thumbnail strip, and the result back to the picker.
 */
@RunWith(RobolectricTestRunner.class)
public class PreviewActivityTest {

    /**
     * The accent marks the highlighted thumbnail and the background colour marks the others; both
     * are passed in through the style map.
     */
    static final int ACCENT = 0xFF2196F3;
    static final int BACKGROUND = 0xFF101010;

    /**
     * The bitmap is 4x4, so a decoded image is recognised by its width of 4.
     */
    final Bitmap image = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
    /**
     * An ArrayList because the intent extra needs one; as a field it gives each test fresh items,
     * and open replaces item 0's path.
     */
    final ArrayList<MediaItem> items = new ArrayList<>(Arrays.asList(
            item(1, MediaType.PHOTO), item(2, MediaType.VIDEO), item(3, MediaType.PHOTO)));

    /**
     * Video items get MP4 and a video content URI, the others JPEG and an images URI; all come
     * from the gallery and are keyed by id.
     */
    static MediaItem item(long id, MediaType type) {
        MediaItem item = new MediaItem();
        item.id = id;
        item.type = type;
        item.format = type == MediaType.VIDEO ? MediaFormat.MP4 : MediaFormat.JPEG;
        item.source = Source.GALLERY;
        item.path = "content://media/external/" + (type == MediaType.VIDEO ? "video" : "images") + "/media/" + id;
        return item;
    }

    @Before
    public void initialize() {
        // button_color and background_color_primary go under style and the selection limit of 3
        // under selectionConfig, in the shape PickerOptions.fromReadableMap is given.
        WritableMap style = Arguments.createMap();
        style.putInt("button_color", ACCENT);
        style.putInt("background_color_primary", BACKGROUND);
        WritableMap selection = Arguments.createMap();
        selection.putInt("maxSelectionCount", 3);
        WritableMap options = Arguments.createMap();
        options.putMap("style", style);
        options.putMap("selectionConfig", selection);
        AssetSelector.initialize(PickerOptions.fromReadableMap(options));
        // The picker's selection is static and outlives the picker of an earlier test.
        SelectionManager.instance = null;
    }

    PreviewActivity open() throws Exception {
        // The PNG is written into the cache folder and item 0 is pointed at it by a file URI,
        // giving the image loader a real file; the other items keep their content URIs.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        items.get(0).path = Uri.fromFile(photo).toString();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreviewActivity.class)
                .putParcelableArrayListExtra("com.brarerix.mediapicler.SELECTED_MEDIA_ITEMS", items);
        PreviewActivity activity = Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();
        // Idling runs the posted work that fills the pager and the thumbnail strip before the test
        // looks at them.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The bitmap the image loader decoded in the background into view. */
    static Bitmap loaded(ImageView view) throws InterruptedException {
        // Up to 200 rounds of a 10 ms sleep and a looper idle, about two seconds; if no drawable
        // arrives, getBitmap is called on null and the NullPointerException fails the test.
        for (int i = 0; i < 200 && view.getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    static PhotoAdapter.PhotoViewHolder holder(PreviewActivity activity, int position) {
        // pageTracker is the thumbnail strip; findViewHolderForAdapterPosition returns null for a
        // position with no laid-out view.
        return (PhotoAdapter.PhotoViewHolder) activity.pageTracker.findViewHolderForAdapterPosition(position);
    }

    static int background(PreviewActivity activity, int position) {
        // The cell's background is a ColorDrawable, whose colour tells the highlighted cell from a
        // plain one.
        return ((ColorDrawable) holder(activity, position).itemView.getBackground()).getColor();
    }

    @Test
    public void opensOnTheFirstPageWithItsThumbnailHighlighted() throws Exception {
        PreviewActivity activity = open();
        ViewPager pager = activity.findViewById(ViewIds.view_pager);

        // The title counts from one, so page 0 of 3 items reads 1 of 3.
        assertEquals("1 of 3", activity.titleView.getText().toString());
        assertEquals(0, pager.getCurrentItem());
        assertEquals(3, activity.pageTracker.getAdapter().getItemCount());
        assertEquals(ACCENT, background(activity, 0));
        assertEquals(BACKGROUND, background(activity, 1));
        // The page and its thumbnail show the item's image through the picker's image loader.
        ImagePreviewFragment page = (ImagePreviewFragment) pager.getAdapter().instantiateItem(pager, 0);
        // The image view sits directly inside the page's root view.
        assertSame(page.imageView.getParent(), page.getView().findViewById(ViewIds.root_view));
        assertEquals(4, loaded(page.imageView).getWidth());
        assertEquals(4, loaded(holder(activity, 0).previewImage).getWidth());
    }

    @Test
    public void swipingMovesTheTitleAndTheHighlight() throws Exception {
        PreviewActivity activity = open();
        ViewPager pager = activity.findViewById(ViewIds.view_pager);

        // Idling after the move lets the page-change callbacks update the title and the strip.
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("3 of 3", activity.titleView.getText().toString());
        // selectedIndex follows the page index, 2, which the title shows as 3 of 3.
        assertEquals(2, activity.selectedIndex);
        assertEquals(ACCENT, background(activity, 2));
        assertEquals(BACKGROUND, background(activity, 0));
    }

    @Test
    public void aVideoPageHoldsTheVideoFragment() throws Exception {
        PreviewActivity activity = open();
        ViewPager pager = activity.findViewById(ViewIds.view_pager);
        MediaPagerAdapter adapter = (MediaPagerAdapter) pager.getAdapter();

        // Position 1 holds the video item, so the adapter must give a VideoPreviewFragment, or the
        // cast fails.
        VideoPreviewFragment page = (VideoPreviewFragment) adapter.instantiateItem(pager, 1);

        assertEquals(items.get(1).path, page.mediaItem.path);
        // The video view is given the item's content URI unchanged.
        assertEquals(items.get(1).path, shadowOf((VideoView) page.videoView).getVideoURIString());
        // Its thumbnail is a video cell, with the duration the photo cells lack.
        assertNotNull(holder(activity, 1).durationText);
        assertNull(holder(activity, 0).durationText);
    }

    ActivityController<MediaPickerActivity> pickerWithTwoSelected() {
        // Storage permissions are granted so the picker starts without asking for them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<MediaPickerActivity> picker = Robolectric.buildActivity(MediaPickerActivity.class).setup();
        // SelectionManager.instance, cleared in initialize, exists again after the picker's setup,
        // and the two items are selected through it.
        SelectionManager.instance.toggleSelection(items.get(0));
        SelectionManager.instance.toggleSelection(items.get(1));
        // The menu is rebuilt and the looper idled so the action view reflects the selection
        // before it is clicked; the click starts the preview.
        picker.get().invalidateOptionsMenu();
        shadowOf(Looper.getMainLooper()).idle();
        picker.get().actionView.performClick();
        return picker;
    }

    Intent startedPreview(MediaPickerActivity picker) {
        ShadowActivity.IntentForResult started = shadowOf(picker).getNextStartedActivityForResult();
        // The preview must be started for a result with request code 13005.
        assertEquals(13005, started.requestCode);
        assertEquals(PreviewActivity.class.getName(), started.intent.getComponent().getClassName());
        return started.intent;
    }

    @Test
    public void backFromThePreviewLeavesThePickerOpenWithItsSelection() throws Exception {
        MediaPickerActivity picker = pickerWithTwoSelected().get();
        Intent intent = startedPreview(picker);
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();

        // Back ends the preview with 13008; handing that result to the picker must leave it open
        // with both items still selected.
        preview.onBackPressed();
        assertEquals(13008, shadowOf(preview).getResultCode());
        shadowOf(picker).receiveResult(intent, 13008, null);

        assertFalse(picker.isFinishing());
        assertEquals(2, SelectionManager.instance.getSelectedCount());
    }
}
