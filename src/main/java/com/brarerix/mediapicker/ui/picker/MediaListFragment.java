/*
 * Shows a grid of media rows from a Cursor and toggles their selection through a shared
 * SelectionManager. onViewCreated finds the views and builds the adapter. onActivityCreated then
 * wires the RecyclerView with a span count from getSpanCount and attaches the fragment to the
 * SelectionManager singleton, and onResume recomputes the span count. Loaded cursors arrive
 * through onLoadFinished and are swapped into the adapter. Clicks map grid positions to cursor
 * rows, with position 0 kept for the camera in multi-select mode.
 */
package com.brarerix.mediapicker.ui.picker;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.assets.AssetSelector;
import app.assets.LayoutIds;
import app.assets.StringIds;
import app.assets.ViewIds;
import app.media.load.adapter.MultiTypeRegistry;
import app.media.load.adapter.touch.OnItemClickListener;
import app.media.load.adapter.touch.RecyclerItemClickListener;
import app.media.load.folder.SelectionCallback;
import app.media.picker.load.store.folder.selection.SelectionManager;
import com.brarerix.mediapicker.model.Item;
import com.brarerix.mediapicker.model.MediaItem;
import app.ui.grid.MediaGridAdapter;
import app.ui.camera.grid.GridSpacingDecoration;
import app.ui.media.CaptureAdapter;
import app.ui.media.PhotoAdapter;
import app.ui.media.VideoAdapter;
import app.common.util.CommonUtils;

/**
 * Acts both as the SelectionCallback for cursor results and as the click listener registered on
 * its own RecyclerView.
 */
public class MediaListFragment extends Fragment implements SelectionCallback<Cursor>, OnItemClickListener {

    public MediaGridAdapter adapter;
    /**
     * Set by showLoading; when true, onItemClick treats the first cell as the camera entry and
     * shifts cursor rows by one.
     */
    public boolean multiSelect = false;
    /**
     * Assigned from the singleton in onActivityCreated, so showLoading and onItemClick rely on
     * that having run first.
     */
    public SelectionManager selectionManager;
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public TextView messageView;

    /**
     * Landscape converts the width in dp to pixels and buckets it: 768 up to 1024 gives 4, up to
     * 1366 gives 5, 1366 and above gives 6, narrower gives 3. For example, 411 dp at density 2.625
     * is about 1079 px, so 5 columns.
     */
    public int getSpanCount(Configuration configuration, DisplayMetrics displayMetrics) {
        switch (configuration.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                float screenWidth = configuration.screenWidthDp * displayMetrics.density;
                if ((screenWidth >= 768) && (screenWidth < 1024)) {
                    return 4;
                } else if ((screenWidth >= 1024) && (screenWidth < 1366)) {
                    return 5;
                } else if ((screenWidth >= 1366)) {
                    return 6;
                } else {
                    return 3;
                }
            case Configuration.ORIENTATION_PORTRAIT:
                // Screens below 640 dpi (DENSITY_XXXHIGH) get 3 columns, and 640 dpi and above get
                // 4.
                return configuration.densityDpi < DisplayMetrics.DENSITY_XXXHIGH ? 3 : 4;
            case Configuration.ORIENTATION_UNDEFINED:
            case Configuration.ORIENTATION_SQUARE:
            default:
                return 3;
        }
    }

    @Override
    public void onResume() {
        // base Fragment bookkeeping for this lifecycle callback
        super.onResume();
        Resources resources = getResources();
        Configuration configuration = resources.getConfiguration();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        // The layout manager is only set in onActivityCreated, hence the null check; once set, the
        // span count follows the current configuration, for instance after rotation.
        GridLayoutManager gridLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        if (gridLayoutManager != null) {
            gridLayoutManager.setSpanCount(getSpanCount(configuration, displayMetrics));
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // base Fragment bookkeeping for this lifecycle callback
        super.onActivityCreated(savedInstanceState);

        Resources resources = getResources();
        Configuration configuration = resources.getConfiguration();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();

        // The same span count feeds both the layout manager and the spacing decoration, which also
        // gets a spacing value of 4.
        int spanCount = getSpanCount(configuration, displayMetrics);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), spanCount);
        GridSpacingDecoration gridSpacingDecoration = new GridSpacingDecoration(spanCount, 4, true);
        RecyclerView.ItemAnimator animator = new DefaultItemAnimator();
        // durations of one second
        animator.setAddDuration(1000L);
        animator.setRemoveDuration(1000L);

        // Built with this fragment as the OnItemClickListener, so taps arrive in onItemClick with
        // the adapter position.
        RecyclerItemClickListener onItemClickListener = new RecyclerItemClickListener(
                getContext(), recyclerView, this
        );
        recyclerView.addItemDecoration(gridSpacingDecoration);
        recyclerView.setLayoutManager(gridLayoutManager);
        // The adapter comes from onViewCreated, which runs before this callback.
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(animator);
        recyclerView.addOnItemTouchListener(onItemClickListener);
        recyclerView.setBackground(new ColorDrawable(AssetSelector.instance.options.styleConfig.backgroundColor));

        selectionManager = SelectionManager.instance;
        // Attaching registers this fragment as the callback, so loaded cursors come back through
        // onLoadFinished.
        selectionManager.attach(getActivity(), this);
    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onLoadFinished(Cursor cursor) {
        progressBar.setVisibility(View.GONE);
        messageView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        // Swaps the adapter's cursor by hand. The observer moves from the old cursor to the new
        // one, and the old cursor is closed only if it differs, so delivering the same cursor
        // again never closes the one in use.
        Cursor oldCursor = adapter.cursor;
        if (cursor == oldCursor) {
            oldCursor = null;
        } else {
            if (oldCursor != null) {
                DataSetObserver observer = adapter.dataSetObserver;
                if (observer != null) {
                    oldCursor.unregisterDataSetObserver(observer);
                }
            }
            adapter.cursor = cursor;
            Cursor newCursor = adapter.cursor;
            int rowIdColumn;
            if (newCursor != null) {
                DataSetObserver observer = adapter.dataSetObserver;
                if (observer != null) {
                    newCursor.registerDataSetObserver(observer);
                }
                // The _id column index is cached on the adapter; a cursor without _id throws
                // IllegalArgumentException here.
                rowIdColumn = cursor.getColumnIndexOrThrow("_id");
            } else {
                // -1 marks the absence of a cursor, as when null is delivered.
                rowIdColumn = -1;
            }
            adapter.rowIdColumn = rowIdColumn;
            adapter.notifyDataSetChanged();
        }
        if (oldCursor != null) {
            // Closed only after the adapter points at the new cursor, so the adapter never holds a
            // closed cursor.
            oldCursor.close();
        }
        // Refreshes even when the same cursor is delivered again, so changed contents still
        // redraw.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(View view, int position) {
        if (multiSelect) {
            // In multi-select mode the first cell opens the camera instead of selecting, and later
            // cells shift down by one, so grid position 3 reads cursor row 2.
            if (position == 0) {
                // The host activity must be a MediaPickerActivity, or this cast throws
                // ClassCastException.
                MediaPickerActivity activity = (MediaPickerActivity) getActivity();
                activity.openCamera();
                return;
            }
            position--;
        }

        // Relies on onLoadFinished having already supplied the adapter's cursor.
        Cursor cursor = adapter.cursor;
        cursor.moveToPosition(position);
        MediaItem item = MediaItem.fromCursor(cursor);

        // A false result shows the maximum-selection message; a true one redraws the grid and
        // rebuilds the options menu against the new selection.
        boolean success = selectionManager.toggleSelection(item);
        if (success) {
            adapter.notifyDataSetChanged();
            getActivity().invalidateOptionsMenu();
        } else {
            Toast.makeText(getContext(), getString(StringIds.error_max_selection_count), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    /**
     * Registers one delegate per view type: 0 for the capture cell, 1 for photos, 2 for videos.
     * The adapter starts without a cursor until onLoadFinished supplies one.
     */
    public MediaGridAdapter createAdapter() {
        MultiTypeRegistry registry = new MultiTypeRegistry<>(null);
        registry.registerDelegate(0, new CaptureAdapter());
        registry.registerDelegate(1, new PhotoAdapter(false));
        registry.registerDelegate(2, new VideoAdapter(false));
        return new MediaGridAdapter(null, registry);
    }

    /**
     * Hides the spinner and shows the message, leaving the grid's visibility unchanged.
     */
    public void showMessage() {
        progressBar.setVisibility(View.GONE);
        messageView.setVisibility(View.VISIBLE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // Not attached here, because the fragment machinery adds the returned view to the
        // container itself.
        return inflater.inflate(LayoutIds.spr_mp_fragment_list, container, false /* attachToRoot */);
    }

    @Override
    public void onViewCreated(View root, Bundle savedInstanceState) {
        // Runs before onActivityCreated, which needs the recyclerView and adapter set here.
        recyclerView = root.findViewById(ViewIds.recyclerView);
        progressBar = root.findViewById(ViewIds.progressBar);
        messageView = root.findViewById(ViewIds.messageTextView);
        adapter = createAdapter();
    }

    public void showLoading(Item item) {
        // Updates multiSelect, which changes how onItemClick maps positions, then hands the item
        // to the manager. The progress bar stays visible until onLoadFinished or showMessage hides
        // it.
        multiSelect = CommonUtils.isMultiSelect(item);
        selectionManager.select(item);

        progressBar.setVisibility(View.VISIBLE);
    }

}
