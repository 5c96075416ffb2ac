/*
 * Keeps the preview activity's title, thumbnail strip and selectedIndex in step with the page the
 * pager shows. Only page selection is handled.
 */
package app.ui.preview;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import app.assets.StringIds;

import com.brarerix.mediapicker.ui.preview.PreviewActivity;

public class PreviewPageChangeListener implements ViewPager.OnPageChangeListener {
    public final PreviewActivity activity;


    public PreviewPageChangeListener(PreviewActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onPageSelected(int updatedPosition) {
        activity.pageTracker.scrollToPosition(updatedPosition);
        // The title takes a 1-based position and the total: selecting index 2 of 5 items passes 3
        // and 5.
        activity.titleView.setText(activity.getResources()
                .getString(StringIds.preview_title, updatedPosition + 1, activity.mediaItems.size()));
        Bundle bundle = new Bundle();
        bundle.putInt("com.brarerix.mediapicler.NEW_SELECTED_ITEM", updatedPosition);
        // selectedIndex is read here, before it is overwritten below, so the payload carries both
        // the old and the new selection for both thumbnails to redraw.
        bundle.putInt("com.brarerix.mediapicler.PREVIOUS_SELECTED_ITEM", activity.selectedIndex);

        activity.thumbnailAdapter.notifyItemChanged(activity.selectedIndex, bundle);
        activity.thumbnailAdapter.notifyItemRangeChanged(updatedPosition, 1, bundle);
        activity.selectedIndex = updatedPosition;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
