/*
 * Queries the media store in the background for files of the picker's allowed media types that
 * have a positive size. It groups them into folders by bucket name and counts the files in each.
 * On the main thread it puts an "All" entry, whose count is the sum of the folder counts, in front
 * and hands the list to the listener. The folders field is filled by doInBackground and read by
 * onPostExecute.
 */
package app.media.load.folder.task;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.MediaStore;

import app.assets.AssetSelector;
import app.media.load.folder.MediaQuery;
import com.brarerix.mediapicker.model.Item;
import app.picker.options.PickerOptions;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FolderLoadTask extends AsyncTask<Void, Void, Void> {

    public final String[] projection;
    public final WeakReference<Context> contextRef;
    public final OnFoldersLoadedListener listener;
    public final ArrayList<Item> folders;

    public interface OnFoldersLoadedListener {
        void onFoldersLoaded(ArrayList<Item> items);
    }

    public FolderLoadTask(Context context, OnFoldersLoadedListener listener) {
        // Later code reads columns through projection[0] and projection[1], so the order here
        // matters.
        projection = new String[]{MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.BUCKET_DISPLAY_NAME};
        contextRef = new WeakReference<>(context);
        this.listener = listener;
        folders = new ArrayList<>();
    }


    @Override
    public Void doInBackground(Void... voids) {
        List<String> mediaTypes = new ArrayList<>();
        String mediaTypeIds;
        PickerOptions options = AssetSelector.instance.options;
        // Photo-only gives [IMAGE], video-only gives [VIDEO], and anything else gives [IMAGE,
        // VIDEO].
        if (options.isPhotoOnly())
            mediaTypeIds = String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
        else {
            if (!options.isVideoOnly())
                mediaTypes.add(String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE));
            mediaTypeIds = String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO);
        }
        mediaTypes.add(mediaTypeIds);
        String mediaTypePlaceholders = MediaQuery.placeholders(mediaTypes);
        String selection = "(" + mediaTypePlaceholders + " AND _size>0)";
        // The selection arguments follow the list order, so they line up with the placeholders
        // built from the same list.
        String[] selectionArgs = mediaTypes.toArray(new String[0]);
        Context context = contextRef.get();
        ContentResolver resolver = context.getContentResolver();
        // Rows come sorted by date added, oldest first, which is why the loop below starts from
        // the last row.
        Cursor cursor = resolver.query(MediaQuery.contentUri, projection, selection, selectionArgs, MediaStore.Images.ImageColumns.DATE_ADDED);

        if (cursor != null) {
            // Folders keyed by bucket name; walking from the newest row, each keeps the path of its most recently added file
            Map<String, Item> folderMap = new HashMap<>();

            // An empty cursor fails moveToLast, which leaves no folders.
            if (cursor.moveToLast()) {
                do {
                    String data = cursor.getString(cursor.getColumnIndex(projection[0]));
                    String bucket = cursor.getString(cursor.getColumnIndex(projection[1]));

                    File file = null;
                    if (data != null && !data.isEmpty()) {
                        try {
                            file = new File(data);
                        } catch (Exception e) {
                        }
                    }

                    if (file != null) {
                        Item folder = folderMap.get(bucket);

                        if (folder == null) {
                            // Ids follow first appearance from the newest file: the first bucket
                            // seen gets 0, the next 1, and so on.
                            folder = new Item(folderMap.size(), data, bucket, 0);
                            folderMap.put(bucket, folder);
                        }

                        // This also counts the file that created the folder, so a bucket with
                        // three files ends at 3.
                        folder.count++;
                    }
                } while (cursor.moveToPrevious());
            }

            cursor.close();
            // HashMap values come in no fixed order, so folders are not necessarily listed in id
            // order.
            folders.addAll(folderMap.values());
        }

        return null;
    }

    @Override
    public void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // Example: folders with counts 3 and 5 give the "All" entry a count of 8.
        long count = 0;
        for (Item folder : folders)
            count += folder.count;

        // Id -1 and a null cover path mark this entry as the aggregate rather than a real bucket.
        Item allFolder = new Item(-1, null, "All", count);
        // The capacity includes one extra slot for the "All" entry.
        ArrayList<Item> list = new ArrayList<>(folders.size() + 1);
        list.add(allFolder);
        list.addAll(folders);
        // This runs even when the query returned no cursor, and the list then holds only "All"
        // with a count of 0.
        listener.onFoldersLoaded(list);
    }
}
