/*
 * Tracks the picker's current album and picked media in a shared static instance, and runs the
 * album's MediaStore query through a LoaderManager. Callers attach an activity and callback first,
 * then call select, which restarts the loader. onCreateLoader builds the query from the shared
 * AssetSelector options and the album, and the resulting cursor is passed on to the callback.
 * selectedIds and selectedItems are parallel lists that toggleSelection keeps aligned, using
 * isSelectable to enforce the configured caps; reset clears all of this state, attachment
 * included.
 */
package app.media.picker.load.store.folder.selection;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import app.assets.AssetSelector;
import app.common.util.CommonUtils;
import app.media.load.folder.MediaQuery;
import app.media.load.folder.SelectionCallback;
import app.picker.options.PickerOptions;
import app.picker.options.SelectionConfig;
import com.brarerix.mediapicker.model.Item;
import com.brarerix.mediapicker.model.MediaItem;
import com.brarerix.mediapicker.type.MediaType;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The picker's one selection: the album shown, the media picked in it and their ids, in picking
 * order. MediaPickerActivity creates the shared instance and drops it when it goes away for good.
 * The media of the selected album are loaded with the attached activity's LoaderManager and handed
 * to the attached callback through onLoadFinished.
 */
public class SelectionManager implements LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Identifies this manager's loader in the activity's LoaderManager; restarting under the same
     * id replaces the previous album's query.
     */
    public static final int LOADER_ID = 13101;

    /**
     * The instance is static, so it outlives any single fragment that reads it, and it is null
     * whenever none has been created.
     */
    public static SelectionManager instance;

    /**
     * Whether the grid's cell 0 is the camera cell, set by select from CommonUtils.isMultiSelect.
     */
    public Boolean multiSelect = false;
    /**
     * The album whose media the loader queries; a null or invalid album applies no bucket filter,
     * so every bucket is queried.
     */
    public Item selectedAlbum;
    /**
     * Index i of this list and of selectedIds always describes the same item, which
     * toggleSelection relies on when it removes by index.
     */
    public final ArrayList<MediaItem> selectedItems = new ArrayList<>();
    public final List<Long> selectedIds = new ArrayList<>();

    /**
     * Held weakly so that the manager, stored in a static field, does not keep a destroyed
     * activity alive.
     */
    public WeakReference<FragmentActivity> activityRef;
    public SelectionCallback<Cursor> callback;

    public SelectionManager() {
    }

    /**
     * The activity's LoaderManager runs the queries from now on, and cursors go to callback.
     */
    public void attach(FragmentActivity activity, SelectionCallback<Cursor> callback) {
        // Replaces any earlier attachment without starting a query; only select starts one.
        this.activityRef = new WeakReference<>(activity);
        this.callback = callback;
    }

    /**
     * Shows album: it becomes the selected album, decides the camera cell, and its media are
     * queried again. Nothing is queried while no activity is attached.
     */
    public void select(Item album) {
        selectedAlbum = album;
        // Recomputed for every album, since the value also depends on the current picker options.
        multiSelect = CommonUtils.isMultiSelect(album);

        FragmentActivity activity = activityRef == null ? null : activityRef.get();
        if (activity != null) {
            // restartLoader drops any running query for the previous album and builds a new one
            // through onCreateLoader, rather than reusing old results as initLoader would.
            LoaderManager.getInstance(activity).restartLoader(LOADER_ID, null, this);
        }
    }

    /**
     * Removes a selected item (matched by id), or adds it when isSelectable allows. False means it
     * could not be added.
     */
    public boolean toggleSelection(MediaItem item) {
        // The lookup goes by id rather than by object, so an item rebuilt from a new cursor still
        // matches its earlier entry.
        int index = selectedIds.indexOf(item.id);
        if (index != -1) {
            // index is an int, so this calls the by-index remove of List<Long>; removing at the
            // same index from both lists keeps them aligned.
            selectedIds.remove(index);
            selectedItems.remove(index);
            return true;
        }
        // Only adding is checked; removing an item is never refused.
        if (!isSelectable(item)) {
            return false;
        }
        selectedIds.add(item.id);
        selectedItems.add(item);
        return true;
    }

    public boolean isSelected(long id) {
        return selectedIds.contains(id);
    }

    /**
     * Whether item could be added now: the selection is below maxSelectionCount, below the cap of
     * item's media type when one is set, and, for IDENTICAL selections, holds only item's type.
     */
    public boolean isSelectable(MediaItem item) {
        SelectionConfig config = AssetSelector.instance.options.selectionConfig;
        // With maxSelectionCount 3 and three items picked, any fourth item is refused here, before
        // the per-type checks run.
        if (selectedItems.size() >= config.maxSelectionCount) {
            return false;
        }

        int sameType = 0;
        for (MediaItem selected : selectedItems) {
            if (selected.type == item.type) {
                sameType++;
            }
        }
        // A type without an entry has no cap of its own. With a video cap of 2 and two videos
        // picked, a third video is refused while photos can still be added.
        Integer typeCap = config.maxCountByMedia.get(item.type);
        if (typeCap != null && sameType >= typeCap) {
            return false;
        }
        // sameType equals the selection size only when every selected item has item's type, an
        // empty selection included. So the first pick in an IDENTICAL selection fixes the type for
        // all later picks.
        return config.selectionType != SelectionConfig.SelectionType.IDENTICAL || sameType == selectedItems.size();
    }

    public int getSelectedCount() {
        return selectedItems.size();
    }

    public boolean hasSelection() {
        return getSelectedCount() > 0;
    }

    /**
     * A copy in picking order, so clearing the selection later leaves the returned list intact.
     */
    public ArrayList<MediaItem> getSelectedItems() {
        return new ArrayList<>(selectedItems);
    }

    /**
     * Forgets the selection, the album and the attached activity and callback.
     */
    public void reset() {
        selectedItems.clear();
        selectedIds.clear();
        selectedAlbum = null;
        multiSelect = false;
        // After this, select runs no query and loader results go nowhere until attach is called
        // again.
        activityRef = null;
        callback = null;
    }

    /**
     * The selected album's media of the picked types, non-empty files only, newest first. The
     * "All" album (id -1) takes every bucket; the others match their bucket name.
     */
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        PickerOptions options = AssetSelector.instance.options;
        List<String> mediaTypes = new ArrayList<>();
        // Images are queried unless the options are video-only and videos unless they are
        // photo-only, so with neither flag set both types are queried.
        if (!options.isVideoOnly()) {
            mediaTypes.add(String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE));
        }
        if (!options.isPhotoOnly()) {
            mediaTypes.add(String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO));
        }
        // The brackets keep the IN clause grouped with the size check, which drops empty files.
        // With both types the selection starts as "(media_type IN (?,?) AND _size>0)".
        String selection = "(" + MediaQuery.placeholders(mediaTypes) + " AND _size>0)";
        // The arguments follow the order of the placeholders: the type ids first, then the bucket
        // name when one is added.
        List<String> selectionArgs = new ArrayList<>(mediaTypes);

        Item album = selectedAlbum;
        if (album != null && !album.isInvalid()) {
            // Media without a bucket are matched with IS NULL, since "=?" never matches a NULL
            // column in SQL.
            if (album.bucketName == null) {
                selection += " AND " + MediaStore.MediaColumns.BUCKET_DISPLAY_NAME + " IS NULL";
            } else {
                selection += " AND " + MediaStore.MediaColumns.BUCKET_DISPLAY_NAME + "=?";
                selectionArgs.add(album.bucketName);
            }
        }

        // This runs from select's restartLoader right after the live activity was found, so
        // activityRef resolves to it here.
        return new CursorLoader(activityRef.get(), MediaQuery.contentUri, MediaQuery.projection,
                selection, selectionArgs.toArray(new String[0]),
                MediaStore.Files.FileColumns.DATE_ADDED + " DESC");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // A load that finishes after reset finds no callback and is dropped.
        if (callback != null) {
            callback.onLoadFinished(cursor);
        }
    }

    /**
     * The loader closes its cursor, so the callback lets go of it.
     */
    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        if (callback != null) {
            callback.onLoadFinished(null);
        }
    }
}
