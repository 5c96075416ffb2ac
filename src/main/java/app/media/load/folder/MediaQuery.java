/*
 * Supplies the fixed pieces of the MediaStore Files query that the album media loader combines:
 * the external volume's content URI, the column list and a media-type IN clause.
 * SelectionManager.onCreateLoader joins these with its own size and bucket conditions and passes
 * the type ids as selection arguments in the same order as the placeholders.
 */
package app.media.load.folder;

import android.net.Uri;
import android.provider.MediaStore;

import java.util.List;

/**
 * Parts of the MediaStore queries for albums and their media. Rows come from the Files table,
 * since the selection filters on MEDIA_TYPE.
 */
public final class MediaQuery {

    /**
     * The Files table of the external volume holds images and videos together, so one query can
     * return both.
     */
    public static final Uri contentUri = MediaStore.Files.getContentUri("external");

    /**
     * Every column MediaItem.fromCursor reads.
     */
    public static final String[] projection = {
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.SIZE,
            MediaStore.Files.FileColumns.DATE_TAKEN,
            MediaStore.Files.FileColumns.DATE_ADDED,
            MediaStore.Files.FileColumns.DATE_MODIFIED,
            MediaStore.Files.FileColumns.TITLE,
            MediaStore.Files.FileColumns.DISPLAY_NAME,
            MediaStore.Files.FileColumns.MIME_TYPE,
            MediaStore.Files.FileColumns.DURATION,
            MediaStore.Files.FileColumns.HEIGHT,
            MediaStore.Files.FileColumns.WIDTH,
            MediaStore.Files.FileColumns.MEDIA_TYPE
    };

    private MediaQuery() {
    }

    /**
     * One bracketed predicate with a placeholder per media type id, so it can be joined with AND:
     * two ids give "media_type IN (?,?)". The ids themselves go into the selection arguments.
     */
    public static String placeholders(List<String> mediaTypeIds) {
        // The loop writes "?" for the first id and ",?" for each one after, so three ids give
        // "media_type IN (?,?,?)" and an empty list gives "media_type IN ()".
        StringBuilder builder = new StringBuilder(MediaStore.Files.FileColumns.MEDIA_TYPE).append(" IN (");
        for (int i = 0; i < mediaTypeIds.size(); i++) {
            builder.append(i == 0 ? "?" : ",?");
        }
        return builder.append(")").toString();
    }
}
