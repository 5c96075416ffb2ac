/*
 * Drives the media picker end to end on the JVM under Robolectric: each test fills an in-memory
 * media store, starts MainActivity, calls the native module's pick with a JS-style options map,
 * and builds the picker from the exact intent the module started. Taps go through real touch
 * events on the grid, and child activities are stood in for by feeding their results back with
 * receiveResult. Results travel back to MainActivity through a Parcel, and a proxy promise records
 * what JS would see in the shared js list. Tests share the static SelectionManager.instance, which
 * the @After step resets, and must call pick before grid, tap or finishPicker, since those rely on
 * the fields pick sets.
 */
package com.brarerix.mediapicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.distributed.AppStartTest;
import com.brarerix.distributed.MainActivity;
import com.brarerix.mediapicker.model.MediaItem;
import com.brarerix.mediapicker.react.MediaPickerModule;
import com.brarerix.mediapicker.type.MediaFormat;
import com.brarerix.mediapicker.type.MediaType;
import com.brarerix.mediapicker.ui.picker.MediaPickerActivity;
import com.brarerix.mediapicker.ui.picker.camera.CameraActivity;
import com.brarerix.mediapicker.ui.preview.PreviewActivity;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import app.assets.ViewIds;
import app.media.load.folder.MediaQuery;
import app.media.picker.R;
import app.media.picker.load.store.folder.selection.SelectionManager;
import app.picker.encoding.config.CompressionSettings;
import app.picker.encoding.config.ImageEncodingConfig;
import app.picker.options.CameraType;
import app.picker.options.MediaSource;
import app.picker.options.PickerOptions;
import app.picker.options.SelectionConfig;
import app.picker.options.StyleConfig;

/**
 * The picker as JS opens it: MediaPickerModule.pick over the app, MediaPickerActivity over a
 * MediaStore, the result back through the app to the promise.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaPickerTest {

    /** MediaStore's Files table under the "media" authority, answering the app's SQL as written. */
    public static class Store extends ContentProvider {
        SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // An in-memory database (null path), so each provider that setUpStore registers starts
            // empty and nothing outlives the test.
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT, bucket_display_name TEXT,"
                    + " _size INTEGER, datetaken INTEGER, date_added INTEGER, date_modified INTEGER, title TEXT,"
                    + " _display_name TEXT, mime_type TEXT, duration INTEGER, height INTEGER, width INTEGER, media_type INTEGER)");
            return true;
        }

        /** A row's own uri (.../images/media/7) reads that row. */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // For ".../images/media/7" the last segment "7" matches, so the row is read by _id; a
            // collection uri falls through and passes the caller's own selection and args on
            // unchanged.
            boolean row = uri.getLastPathSegment().matches("\\d+");
            return db.query("files", projection, row ? "_id=?" : selection,
                    row ? new String[]{uri.getLastPathSegment()} : args, null, null, order);
        }

        /** A photo (a 40x30 JPEG) or a 640x360 video (bytes of zeros) in bucket; media type 2 is audio. */
        public long add(String bucket, int mediaType, int bytes) throws IOException {
            // Rows are only ever inserted, so count+1 equals the _id SQLite assigns next: the
            // third add gets id 3, file "m3" and uri ".../images/media/3", all naming the same
            // row.
            long id = db.compileStatement("SELECT count(*) FROM files").simpleQueryForLong() + 1;
            // Type 1 maps to a JPEG and 3 to an MP4; any other value, such as 2, is written as
            // audio.
            String mime = mediaType == 1 ? "image/jpeg" : mediaType == 3 ? "video/mp4" : "audio/mpeg";
            File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "m" + id);
            try (FileOutputStream out = new FileOutputStream(file)) {
                // Only photos get real image bytes; every other type gets the requested number of
                // zero bytes, so bytes 0 makes an empty file, which the album test expects the
                // picker to leave out.
                if (mediaType == 1) Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
                else out.write(new byte[bytes]);
            }
            ContentValues row = new ContentValues();
            row.put("_data", file.getPath());
            row.put("bucket_display_name", bucket);
            row.put("_size", file.length());
            // date_added equals the id, so a later add is always newer and sorts ahead of earlier
            // ones in the grid.
            row.put("date_added", id);
            row.put("mime_type", mime);
            row.put("media_type", mediaType);
            row.put("duration", mediaType == 3 ? 5000 : 0);
            row.put("width", mediaType == 3 ? 640 : 0);
            row.put("height", mediaType == 3 ? 360 : 0);
            db.insert("files", null, row);
            // Every added file, photos included, reports this bitrate to the shadow retriever;
            // without an entry the retriever would have no bitrate to give for the path.
            ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_BITRATE, "800000");
            // The photo's bytes, read through its row's uri (a provider's file descriptor would need java.io opened).
            byte[] content = Files.readAllBytes(file.toPath());
            // Registered under the images collection for every type, so a video's content stream
            // is also reachable through the images uri with its id.
            shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(
                    Uri.parse("content://media/external/images/media/" + id), () -> new ByteArrayInputStream(content));
            return id;
        }

        /**
         * Writes are not supported: the provider answers inserts, updates and deletes with null or
         * 0 and leaves the table untouched.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /** What a JS promise received: the method name, then its arguments. */
    static Promise promise(List<Object> calls) {
        // Every call on the promise is appended as its name then its arguments, so resolve(items)
        // records ["resolve", items] and reject(code, message) records ["reject", code, message].
        return (Promise) Proxy.newProxyInstance(Promise.class.getClassLoader(), new Class<?>[]{Promise.class},
                (proxy, method, args) -> {
                    calls.add(method.getName());
                    calls.addAll(Arrays.asList(args));
                    return null;
                });
    }

    /** A JS object: keys and values, String[] for arrays. */
    static WritableMap map(Object... keysAndValues) {
        WritableMap map = Arguments.createMap();
        // Arguments are read as key/value pairs, so an odd count throws when the last key has no
        // value.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            String key = (String) keysAndValues[i];
            Object value = keysAndValues[i + 1];
            if (value instanceof String) map.putString(key, (String) value);
            else if (value instanceof Number) map.putDouble(key, ((Number) value).doubleValue());
            else if (value instanceof Boolean) map.putBoolean(key, (Boolean) value);
            else if (value instanceof ReadableMap) map.putMap(key, (ReadableMap) value);
            else {
                WritableArray array = Arguments.createArray();
                for (String item : (String[]) value) array.pushString(item);
                map.putArray(key, array);
            }
        }
        return map;
    }

    /**
     * Polls up to 500 times, 10 ms apart (about five seconds), running main-looper work between
     * checks so background loads can post their results.
     */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        // A condition still false after the last idle fails the test here, not at a later
        // assertion.
        assertTrue(done.getAsBoolean());
    }

    /** Taps the grid's cell at position as a finger would. */
    static void tap(RecyclerView grid, int position) {
        View cell = grid.findViewHolderForAdapterPosition(position).itemView;
        // The cell's left and top are in the grid's coordinates, so its centre is also the point
        // the grid receives.
        float x = cell.getLeft() + cell.getWidth() / 2f, y = cell.getTop() + cell.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A DOWN followed by an UP at the same time and point is what the views take as a tap.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
            grid.dispatchTouchEvent(event);
            event.recycle();
        }
        // The click reaches the cell's listener only after posted work runs, so the looper is
        // drained before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Copy-on-write lets the promise append from any thread while idleUntil reads the list from
     * the test thread.
     */
    final List<Object> js = new CopyOnWriteArrayList<>();
    Store store;
    ActivityController<MainActivity> app;
    MainActivity main;
    ShadowActivity.IntentForResult opened;
    ActivityController<MediaPickerActivity> picking;

    /** The app started, and the picker that JS asks for opened over it. */
    MediaPickerActivity pick(ReadableMap options, String... permissions) {
        // Granted before the activities are built, so the picker sees these permissions from its
        // first check.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
        // MainActivity is set up first, since the module needs a live activity to start the picker
        // from; with it destroyed, pick rejects.
        app = Robolectric.buildActivity(MainActivity.class).setup();
        main = app.get();
        ((MediaPickerModule) AppStartTest.host().getNativeModule("MediaPicker")).pick(options, promise(js));
        // The module's pick starts the picker for a result; the recorded intent is reused both to
        // build the picker and later to return its result.
        opened = shadowOf(main).getNextStartedActivityForResult();
        picking = Robolectric.buildActivity(MediaPickerActivity.class, opened.intent).setup();
        return picking.get();
    }

    /**
     * Passed by most tests; the storage-denied test omits it so the picker has to ask.
     */
    static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /** The picker's grid once its album is shown. */
    static RecyclerView grid(MediaPickerActivity picker) throws InterruptedException {
        // Cells are looked up by adapter position, which needs both items and laid-out children,
        // hence the wait before returning.
        RecyclerView grid = picker.mediaListFragment.recyclerView;
        idleUntil(() -> grid.getAdapter().getItemCount() > 0 && grid.getChildCount() > 0);
        return grid;
    }

    /** The picker's result handed back to MainActivity through a Parcel, as Android does when it finishes. */
    void finishPicker(MediaPickerActivity picker) throws InterruptedException {
        // Finishing can be posted, so the looper is drained before asserting it.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(picker.isFinishing());
        Parcel parcel = Parcel.obtain();
        // Writing and reading the result intent through a Parcel makes the extras, such as
        // MediaItem lists, go through their Parcelable code instead of being handed over as the
        // same objects.
        parcel.writeTypedObject(shadowOf(picker).getResultIntent(), 0);
        parcel.setDataPosition(0);
        // Delivered with the original request intent and the picker's own result code, so
        // MainActivity routes it to the module as a real return would.
        shadowOf(main).receiveResult(opened.intent, shadowOf(picker).getResultCode(), parcel.readTypedObject(Intent.CREATOR));
        parcel.recycle();
        // The module answers JS only after processing the items, which may finish on another
        // thread.
        idleUntil(() -> !js.isEmpty());
    }

    @Before
    public void setUpStore() {
        store = Robolectric.setupContentProvider(Store.class, "media");
    }

    /**
     * The selection lives in a static until the picker is destroyed, which these tests leave undone:
     * the next test starts with an empty one (not none, as pickers left over may still lay out).
     */
    @After
    public void forgetSelection() {
        SelectionManager.instance = new SelectionManager();
    }

    @Test
    public void twoItemsPickedInTheGridReachJsProcessed() throws Exception {
        // Ids 1, 2 and 3, so the grid shows photo 3, the video, then photo 1 after the camera
        // cell.
        long photo = store.add("Camera", 1, 0);
        long video = store.add("Camera", 3, 2000);
        store.add("Camera", 1, 0);
        MediaPickerActivity picker = pick(map("mediaTypes", new String[]{"PHOTO", "VIDEO"},
                "selectionConfig", map("maxSelectionCount", 2)), STORAGE);
        // The request code the module starts the picker with.
        assertEquals(13004, opened.requestCode);

        // Newest first after the camera cell: cell 2 is the video, cell 3 the first photo.
        RecyclerView grid = grid(picker);
        // Tapping the older photo before the video selects them in that order, and the resolved
        // array keeps it: photo first, video second.
        tap(grid, 3);
        tap(grid, 2);
        // The action view opens the preview with the selection instead of finishing at once.
        picker.actionView.performClick();
        ShadowActivity.IntentForResult preview = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(PreviewActivity.class.getName(), preview.intent.getComponent().getClassName());
        PreviewActivity previewed = Robolectric.buildActivity(PreviewActivity.class, preview.intent).setup().get();
        shadowOf(previewed).clickMenuItem(ViewIds.done);
        // The preview's result code is passed back with no data; the code alone tells the picker
        // to finish with its selection.
        shadowOf(picker).receiveResult(preview.intent, shadowOf(previewed).getResultCode(), null);
        finishPicker(picker);

        assertEquals("resolve", js.get(0));
        ReadableArray items = (ReadableArray) js.get(1);
        assertEquals(2, items.size());
        ReadableMap first = items.getMap(0), second = items.getMap(1);
        assertEquals("content://media/external/images/media/" + photo, first.getString("path"));
        assertEquals("PHOTO", first.getString("type"));
        assertTrue(first.getString("fileUri").startsWith("file://"));
        // The row stores width 0 for photos, so 40 can only come from the image bytes read through
        // the registered stream.
        assertEquals(40, first.getInt("width"));
        assertEquals("content://media/external/video/media/" + video, second.getString("path"));
        assertEquals(640, second.getInt("width"));
        assertEquals(360, second.getInt("height"));
        // The video comes back as is: its fileUri is its content uri, not a copy.
        assertEquals(second.getString("path"), second.getString("fileUri"));
        assertEquals("GALLERY", second.getString("source"));
    }

    /**
     * An unselected cell gives "", so joined badges show empty slots, for example "1 2 3 " when
     * the last cell has none.
     */
    static String badge(RecyclerView grid, int position) {
        TextView index = grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.index);
        return index.getVisibility() == View.VISIBLE ? index.getText().toString() : "";
    }

    @Test
    public void selectionStopsAtTheCountAndTypeLimitsAndUnselectFreesASlot() throws Exception {
        // Ids 1 to 5; since newer sorts first, cells 1 to 5 hold ids 5 to 1.
        for (int type : new int[]{1, 3, 1, 3, 1}) store.add("Camera", type, 100);
        MediaPickerActivity picker = pick(map("selectionConfig",
                map("maxSelectionCount", 3, "maxAllowedCountByMedia", map("VIDEO", 1))), STORAGE);
        // Cells after the camera cell: photo, video, photo, video, photo.
        RecyclerView grid = grid(picker);
        // Cell 2 is a video and takes the only video slot, with badge 1.
        tap(grid, 2);
        // Cell 4, a second video, is refused by the VIDEO cap of 1: a toast shows and the cell is
        // dimmed to 0.4.
        tap(grid, 4);
        assertEquals("You have reached the maximum selection", ShadowToast.getTextOfLatestToast());
        assertEquals(0.4f, grid.findViewHolderForAdapterPosition(4).itemView.getAlpha(), 0f);
        tap(grid, 1);
        tap(grid, 3);
        // Cells 1 and 3 fill slots 2 and 3; cell 5 is refused by the total of 3, which makes the
        // second toast.
        tap(grid, 5);
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("1 2 3 ", badge(grid, 2) + " " + badge(grid, 1) + " " + badge(grid, 3) + " " + badge(grid, 5));

        // Unselecting the video renumbers the rest: cell 1 becomes 1 and cell 3 becomes 2, and the
        // freed slot lets cell 5 take 3 without a toast.
        tap(grid, 2);
        tap(grid, 5);
        assertEquals(" 1 2 3", badge(grid, 2) + " " + badge(grid, 1) + " " + badge(grid, 3) + " " + badge(grid, 5));
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void identicalSelectionRefusesASecondMediaType() throws Exception {
        // Id 1 is the video and id 2 the photo, so cell 1 is the photo and cell 2 the video.
        store.add("Camera", 3, 100);
        store.add("Camera", 1, 0);
        MediaPickerActivity picker = pick(map("selectionConfig",
                map("maxSelectionCount", 5, "selectionType", "IDENTICAL")), STORAGE);
        RecyclerView grid = grid(picker);
        tap(grid, 1);
        tap(grid, 2);
        // Only the photo is selected; the video is refused with the same toast as a count limit,
        // although 5 slots were allowed.
        assertEquals("1 ", badge(grid, 1) + " " + badge(grid, 2));
        assertEquals("You have reached the maximum selection", ShadowToast.getTextOfLatestToast());
        // Without the photo, the video may be picked.
        tap(grid, 1);
        tap(grid, 2);
        assertEquals(" 1", badge(grid, 1) + " " + badge(grid, 2));
    }

    @Test
    public void albumsGroupTheMediaByBucketWithAllFirst() throws Exception {
        // Rows 1 to 6: Camera photo, Downloads photo, Camera video of 100 bytes, an empty Camera
        // video, Camera audio, Camera photo.
        store.add("Camera", 1, 0);
        store.add("Downloads", 1, 0);
        store.add("Camera", 3, 100);
        store.add("Camera", 3, 0);
        store.add("Camera", 2, 100);
        store.add("Camera", 1, 0);
        MediaPickerActivity picker = pick(map(), STORAGE);
        RecyclerView grid = grid(picker);
        assertEquals("All", picker.albumTitleView.getText().toString());
        Map<String, String> albums = new LinkedHashMap<>();
        ListView list = picker.popupWindow.getContentView().findViewById(ViewIds.listView);
        // Each album row is built through the adapter with the popup's list as parent and read
        // from its name and count views.
        for (int i = 0; i < picker.adapter.getCount(); i++) {
            View row = picker.adapter.getView(i, null, list);
            albums.put(((TextView) row.findViewById(ViewIds.album_name)).getText().toString(),
                    ((TextView) row.findViewById(ViewIds.album_count)).getText().toString());
        }
        // The empty file and the audio are left out.
        assertEquals("All", albums.keySet().iterator().next());
        // Map.of equality ignores order, so the line before checks that All comes first: 4 items,
        // 3 from Camera and 1 from Downloads.
        assertEquals(Map.of("All", "4", "Camera", "3", "Downloads", "1"), albums);

        picker.spinnerWrapper.performClick();
        assertTrue(picker.popupWindow.isShowing());
        int downloads = new ArrayList<>(albums.keySet()).indexOf("Downloads");
        // Clicking the Downloads position loads that album: the camera cell plus its single photo
        // makes 2 items.
        list.performItemClick(null, downloads, downloads);
        idleUntil(() -> grid.getAdapter().getItemCount() == 2);
        assertEquals("Downloads", picker.albumTitleView.getText().toString());

        // Leaving an album with a selection asks first, and clears the selection.
        tap(grid, 1);
        picker.spinnerWrapper.performClick();
        // Position 0 is All; with an item selected, this opens a confirmation dialog instead of
        // switching at once.
        list.performItemClick(null, 0, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After the confirm, All loads: the camera cell plus 4 items.
        idleUntil(() -> grid.getAdapter().getItemCount() == 5);
        assertEquals(0, SelectionManager.instance.getSelectedCount());
    }

    @Test
    public void theCameraIsOpenedOnceItsPermissionsAreGrantedAndItsErrorReachesJs() throws Exception {
        // A camera-only picker asks at once.
        MediaPickerActivity cameraOnly = pick(map("source", new String[]{"CAMERA"}), STORAGE);
        // A picker limited to the camera source requests camera permissions as it opens, with no
        // tap needed.
        ShadowActivity.PermissionsRequest asked = shadowOf(cameraOnly).getLastRequestedPermission();
        assertEquals(13007, asked.requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        // Three grant results, one per requested permission; 0 is
        // PackageManager.PERMISSION_GRANTED.
        cameraOnly.onRequestPermissionsResult(13007, asked.requestedPermissions, new int[]{0, 0, 0});
        // With all granted, the camera is started at once under its own request code.
        assertEquals(13001, shadowOf(cameraOnly).getNextStartedActivityForResult().requestCode);

        // In the grid, cell 0 asks; a denial shows a message whose retry asks again.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(asked.requestedPermissions);
        MediaPickerActivity picker = pick(map("cameraAllowed", new String[]{"BACK"}, "mediaTypes", new String[]{"PHOTO"}), STORAGE);
        tap(grid(picker), 0);
        asked = shadowOf(picker).getLastRequestedPermission();
        // One grant and two denials (-1 is PERMISSION_DENIED) are enough to show the message
        // instead of opening the camera.
        picker.onRequestPermissionsResult(13007, asked.requestedPermissions, new int[]{0, -1, -1});
        assertEquals(View.VISIBLE, picker.messageContainer.getVisibility());
        assertEquals("Camera permission is needed to take photos and videos", picker.errorMessageView.getText().toString());
        picker.retryButton.performClick();
        // Retry issues a new request instead of reusing the previous one.
        assertNotSame(asked, shadowOf(picker).getLastRequestedPermission());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        picker.onRequestPermissionsResult(13007, asked.requestedPermissions, new int[]{0, 0, 0});
        assertEquals(View.GONE, picker.messageContainer.getVisibility());
        ShadowActivity.IntentForResult camera = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(CameraActivity.class.getName(), camera.intent.getComponent().getClassName());
        Bundle allowed = camera.intent.getExtras();
        // Extras follow the options: BACK allows only the back camera, and mediaTypes PHOTO allows
        // images but not video.
        assertEquals("true false true false", allowed.getBoolean("ALLOW_BACK_CAMERA") + " " + allowed.getBoolean("ALLOW_FRONT_CAMERA")
                + " " + allowed.getBoolean("ALLOW_IMAGE") + " " + allowed.getBoolean("ALLOW_VIDEO"));

        // The camera's error goes back through the picker to JS.
        Intent error = new Intent().putExtra(MediaPickerModule.ERROR_EXTRA, new IllegalStateException("Camera unavailable"));
        // The picker passes an error result on to MainActivity, and the module turns the carried
        // exception into a reject.
        shadowOf(picker).receiveResult(camera.intent, MediaPickerModule.RESULT_ERROR, error);
        finishPicker(picker);
        // The exception's message becomes the rejection message under the E_PICKER_ERROR code.
        assertEquals(Arrays.asList("reject", "E_PICKER_ERROR", "Camera unavailable"), js.subList(0, 3));
    }

    @Test
    public void albumsThatArriveAfterThePickerIsGoneAreLeftUnshown() throws Exception {
        store.add("Camera", 1, 0);
        List<Runnable> background = new ArrayList<>();
        // AsyncTask work is collected instead of run, so the album load can finish only after the
        // picker is destroyed.
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        pick(map(), STORAGE);
        // Destroying the picker nulls the shared selection before any background work has run.
        picking.pause().stop().destroy();
        background.forEach(Runnable::run);
        shadowOf(Looper.getMainLooper()).idle();
        // The late album results neither fail nor create a new SelectionManager, so the instance
        // stays null.
        assertNull(SelectionManager.instance);
    }

    @Test
    public void storageDeniedAndNoActivityRejectInJs() throws Exception {
        // No permissions are granted, so the picker asks for storage first.
        MediaPickerActivity picker = pick(map());
        ShadowActivity.PermissionsRequest asked = shadowOf(picker).getLastRequestedPermission();
        assertEquals(13006, asked.requestCode);
        // Both storage permissions denied; the picker then shows a dialog whose negative button
        // cancels.
        picker.onRequestPermissionsResult(13006, asked.requestedPermissions, new int[]{-1, -1});
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        finishPicker(picker);
        // The whole list is compared, so the promise received exactly one reject and nothing else.
        assertEquals(Arrays.asList("reject", "E_PICKER_CANCELLED", "The picker was cancelled"), js);

        js.clear();
        app.pause().stop().destroy();
        ((MediaPickerModule) AppStartTest.host().getNativeModule("MediaPicker")).pick(map(), promise(js));
        // With MainActivity destroyed, pick rejects at once; index 0 is "reject" and index 1 the
        // code.
        assertEquals("E_ACTIVITY_DOES_NOT_EXIST", js.get(1));
    }

    @Test
    public void aVideoOverTheSizeLimitIsCompressedAndOneUnderItIsKept() throws Exception {
        // Id 1, so its gallery uri ends in /1.
        long video = store.add("Camera", 3, 3000);
        pick(map("videoConfig", map("encodingConfig", map("bitrate", 1000))), STORAGE);
        // The picker hands back a gallery video and a recorded one (a file:// uri).
        ArrayList<MediaItem> items = new ArrayList<>();
        // The item is built from the app's own query against the Store, as the picker would read
        // it.
        try (Cursor cursor = main.getContentResolver().query(MediaQuery.contentUri, MediaQuery.projection, null, null, null)) {
            cursor.moveToFirst();
            items.add(MediaItem.fromCursor(cursor));
        }
        File recorded = new File(main.getFilesDir(), "recorded.mp4");
        // A 500-byte file under the same reported bitrate; unlike the 3000-byte gallery video it
        // is returned unchanged.
        Files.write(recorded.toPath(), new byte[500]);
        ShadowMediaMetadataRetriever.addMetadata(recorded.getPath(), MediaMetadataRetriever.METADATA_KEY_BITRATE, "800000");
        items.add(new MediaItem(MediaType.VIDEO, Uri.fromFile(recorded).toString(), recorded.getPath()));
        // The picker is skipped: its result is delivered straight to MainActivity, which the
        // module still processes.
        shadowOf(main).receiveResult(opened.intent, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("data", items));
        idleUntil(() -> !js.isEmpty());

        ReadableArray result = (ReadableArray) js.get(1);
        // This fileUri is a bare path, so new File of it has the cache directory as parent.
        File compressed = new File(result.getMap(0).getString("fileUri"));
        assertEquals(main.getCacheDir(), compressed.getParentFile());
        // Only fileUri points at the compressed copy; the item's path stays the gallery's.
        assertEquals("content://media/external/video/media/" + video, result.getMap(0).getString("path"));
        assertEquals(Uri.fromFile(recorded).toString(), result.getMap(1).getString("fileUri"));
        // One .mp4 in the cache means only the gallery video was compressed.
        assertEquals(1, main.getCacheDir().list((dir, name) -> name.endsWith(".mp4")).length);
    }

    @Test
    public void optionsStartFromDefaultsAndTakeTheKeysGiven() {
        // An empty map yields only defaults.
        PickerOptions defaults = PickerOptions.fromReadableMap(map());
        assertEquals(MediaType.all() + " " + MediaSource.all() + " " + CameraType.all(),
                defaults.mediaTypes + " " + defaults.sources + " " + defaults.cameraTypes);
        assertEquals(1, defaults.selectionConfig.maxSelectionCount);
        assertTrue(defaults.selectionConfig.maxCountByMedia.isEmpty());
        assertTrue(defaults.saveToCameraRoll && defaults.registerSavedFiles && defaults.videoConfig.encodingEnabled);
        // The default video encoding asks for a 10,000,000 bitrate.
        assertEquals(10_000_000L, ((CompressionSettings) defaults.videoConfig.encodingConfig).bitrate);

        PickerOptions given = PickerOptions.fromReadableMap(map("mediaTypes", new String[]{"VIDEO"},
                "source", new String[]{"GALLERY"}, "cameraAllowed", new String[]{"FRONT"},
                "selectionConfig", map("maxSelectionCount", 4, "selectionType", "IDENTICAL"),
                "style", map("background_color_navbar", 1, "button_color", 2, "text_primary", 3,
                        "background_color_primary", 4, "button_color_disabled", 5),
                "photoConfig", map("compression", map("quality", 0.8), "encodingConfig", map("format", "png", "quality", 50)),
                "videoConfig", map("maxDuration", 30000, "encodingConfig", map("bitrate", 5000)),
                "saveToCameraRoll", false));
        assertEquals("[VIDEO] [GALLERY] [FRONT]", given.mediaTypes + " " + given.sources + " " + given.cameraTypes);
        assertEquals(4, given.selectionConfig.maxSelectionCount);
        // Without maxAllowedCountByMedia each type may fill the whole selection.
        assertEquals("{PHOTO=4, VIDEO=4}", new TreeMap<>(given.selectionConfig.maxCountByMedia).toString());
        assertEquals(SelectionConfig.SelectionType.IDENTICAL, given.selectionConfig.selectionType);
        StyleConfig style = given.styleConfig;
        // Each style key lands in one field: background_color_navbar in toolbarColor, button_color
        // in accentColor, text_primary in textColor, background_color_primary in backgroundColor,
        // button_color_disabled in disabledColor.
        assertEquals("1 2 3 4 5", style.toolbarColor + " " + style.accentColor + " " + style.textColor
                + " " + style.backgroundColor + " " + style.disabledColor);
        // A compression quality of 0.8 becomes the whole number 80.
        assertEquals(80, given.photoConfig.jpegQuality.value);
        ImageEncodingConfig photoEncoding = (ImageEncodingConfig) given.photoConfig.encodingConfig;
        assertEquals(MediaFormat.PNG + " 50", photoEncoding.format + " " + photoEncoding.quality);
        assertEquals(30000, given.videoConfig.maxDuration);
        assertEquals(5000L, ((CompressionSettings) given.videoConfig.encodingConfig).bitrate);
        // Only saveToCameraRoll was given as false, yet registerSavedFiles is off as well.
        assertFalse(given.saveToCameraRoll || given.registerSavedFiles);

        // A null previewConfig leaves previews off, as an absent one does.
        WritableMap photo = map(), video = map();
        // Put directly, since map() cannot carry a null value.
        photo.putMap("previewConfig", null);
        video.putMap("previewConfig", null);
        PickerOptions nullPreviews = PickerOptions.fromReadableMap(map("photoConfig", photo, "videoConfig", video));
        assertFalse(nullPreviews.photoConfig.previewEnabled || nullPreviews.videoConfig.previewEnabled);
    }
}
