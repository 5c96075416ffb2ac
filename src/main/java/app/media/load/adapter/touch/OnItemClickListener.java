/*
 * Receives taps and long presses on a RecyclerView row, with its layout position.
 */
package app.media.load.adapter.touch;

import android.view.View;

public interface OnItemClickListener {

    void onItemClick(View view, int position);

    void onItemLongClick(View view, int position);
}
