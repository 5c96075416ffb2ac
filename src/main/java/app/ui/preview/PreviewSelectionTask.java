/*
 * Marks the thumbnail at position as selected by notifying the adapter with a payload of the new
 * and previous indices, then sets the activity's selectedIndex to 0.
 */
package app.ui.preview;

import android.os.Bundle;

import com.brarerix.mediapicker.ui.preview.PreviewActivity;

public class PreviewSelectionTask implements Runnable {
    public final PreviewActivity activity;
    public final int position;

    public PreviewSelectionTask(final PreviewActivity activity, final int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void run() {
        Bundle bundle = new Bundle();
        bundle.putInt("com.brarerix.mediapicler.NEW_SELECTED_ITEM", position);
        // This is read before the reset below, so the payload keeps the prior selection.
        bundle.putInt("com.brarerix.mediapicler.PREVIOUS_SELECTED_ITEM", activity.selectedIndex);
        activity.thumbnailAdapter.notifyItemChanged(position, bundle);
        activity.selectedIndex = 0;
    }
}
