/*
 * Robolectric tests drive CameraActivity the way a user would. open builds it from an intent
 * naming the allowed facings and media kinds; press, swipe and drag then feed it synthetic touch
 * events, and menu actions and clicks do the rest. A capture leads to a CropFragment or a
 * VideoPreviewFragment, which await finds by polling the fragment manager while running the shared
 * main looper. Done ends the activity with a result that the tests read from the shadow activity.
 * Failures are forced by putting plain files where the media or cache folder belongs, and error
 * checks the 14001 result that follows.
 */
package com.brarerix.mediapicker.ui.picker.camera;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.brarerix.mediapicker.crop.ui.CropFragment;
import com.brarerix.mediapicker.model.MediaItem;
import com.brarerix.mediapicker.type.MediaType;
import com.brarerix.mediapicker.ui.picker.MediaPickerActivity;
import com.otaliastudios.cameraview.Facing;
import com.otaliastudios.cameraview.SessionType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;

import app.assets.AssetSelector;
import app.assets.DrawableResources;
import app.assets.StringIds;
import app.assets.ViewIds;
import app.picker.options.MediaSource;
import app.picker.options.PickerOptions;
import app.ui.preview.video.VideoPreviewFragment;

@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest {

    /**
     * Every helper and test shares this looper: main-thread work posted by the activity runs when
     * a test idles it, and idleFor also moves the test clock, which the recording's start delay
     * and timer are measured by.
     */
    static final ShadowLooper MAIN = shadowOf(Looper.getMainLooper());

    static CameraActivity open(boolean back, boolean front) {
        // Each open reinstalls default PickerOptions before the activity is built, replacing
        // whatever an earlier test put into AssetSelector.
        AssetSelector.initialize(new PickerOptions());
        // Image and video are both allowed, so tests can switch between the picture and video
        // sessions; back and front choose which facings exist.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraActivity.class)
                .putExtra("ALLOW_BACK_CAMERA", back).putExtra("ALLOW_FRONT_CAMERA", front)
                .putExtra("ALLOW_IMAGE", true).putExtra("ALLOW_VIDEO", true);
        // setup() runs create, start and resume, so the returned activity is already on screen
        // with its views in place.
        return Robolectric.buildActivity(CameraActivity.class, intent).setup().get();
    }

    /** A finger down and up on view, the way the record button's touch listener sees a tap. */
    static void press(View view) {
        long t = SystemClock.uptimeMillis();
        // The touch lands at (1, 1) inside the view; the up event is stamped 50 ms after the down,
        // though the test clock itself does not move.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    /** A horizontal fling across the camera screen. */
    static void swipe(CameraActivity camera, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        // Y stays at 200 so the motion is purely horizontal; the mode test shows a rightward swipe
        // (fromX < toX) switching to video and a leftward one switching back to picture.
        camera.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 200, 0));
        // The midpoint move gives the gesture a path between down and up, all within 100 ms of
        // event time.
        camera.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 200, 0));
        camera.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, toX, 200, 0));
    }

    /** Runs the main looper until the camera shows a fragment of type (a photo is decoded on its own thread first). */
    static <T extends Fragment> T await(CameraActivity camera, Class<T> type) throws InterruptedException {
        // The deadline is wall-clock time because the photo decode runs on a real thread that the
        // test clock does not drive; ten seconds without the fragment fails the test.
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            for (Fragment shown : camera.getSupportFragmentManager().getFragments())
                if (type.isInstance(shown)) return type.cast(shown);
            assertTrue("no " + type.getSimpleName() + " in time", System.currentTimeMillis() < deadline);
            // Each round runs 10 ms of main-looper work and then sleeps 10 ms of real time, giving
            // the background thread a chance to post its result before the next check.
            MAIN.idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }

    /** A plain file takes the place of the media folder, so no capture file can be made in it. */
    static void blockMediaFolder(CameraActivity camera) throws IOException {
        File folder = camera.getExternalFilesDir(Environment.DIRECTORY_DCIM);
        // delete succeeds only on an empty folder; once a plain file sits at that path nothing can
        // be created under it, so writing a capture there throws an IOException.
        assertTrue(folder.delete() && folder.createNewFile());
    }

    /** The camera finished with 14001 and the IOException under the error key; returns that result. */
    static Intent error(CameraActivity camera) {
        assertTrue(camera.isFinishing());
        assertEquals(14001, shadowOf(camera).getResultCode());
        Intent result = shadowOf(camera).getResultIntent();
        // The extra must hold an IOException; the intent is returned so the picker test can hand
        // this very object on to the picker.
        assertTrue(result.getSerializableExtra("com.brarerix.mediapicler.ERROR") instanceof IOException);
        return result;
    }

    /** A finger dragged on view by (dx, dy) from (x, y). */
    static void drag(View view, float x, float y, float dx, float dy) {
        long t = SystemClock.uptimeMillis();
        // Down at (x, y), one move to the end point, then up there, so the view sees the whole
        // offset in a single step.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
    }

    @Test
    public void photoIsCroppedToTheDraggedFrameAndReturnedAsAJpegAfterARetake() throws Exception {
        // No mode switch is made, so the press takes a photo, which is decoded off the main thread
        // and shown in a CropFragment.
        CameraActivity camera = open(true, true);
        press(camera.recordButton);
        // Retake on the first photo must clear every fragment and keep the camera running, so the
        // second capture starts from an empty screen.
        await(camera, CropFragment.class).getView().findViewById(ViewIds.retake).performClick();
        // The 100 ms of looper time lets the fragment removal go through before the fragment list
        // is checked.
        MAIN.idleFor(Duration.ofMillis(100));
        assertTrue(camera.getSupportFragmentManager().getFragments().isEmpty());
        assertFalse(camera.isFinishing());

        press(camera.recordButton);
        CropFragment crop = await(camera, CropFragment.class);
        // Idling after the fragment appears runs its pending main-thread work before the crop view
        // is laid out by hand.
        MAIN.idle();
        // The frame starts as the whole 320x470 picture; in a crop view half its size, the picture
        // is shown at half scale.
        View cropView = crop.cropView;
        assertEquals("320x470", crop.bitmap.getWidth() + "x" + crop.bitmap.getHeight());
        // A layout of 160x235 fixes the scale at 0.5, so each view pixel dragged moves the frame
        // two picture pixels.
        cropView.layout(0, 0, 160, 235);
        // The bottom right corner moves to (220, 420) in the picture; the frame, dragged from inside
        // past the picture's edges, stops at (100, 50); its top left corner then moves to (120, 70).
        drag(cropView, 158, 233, -50, -25);
        // (55, 105) is the centre of the frame's view rectangle (0, 0)-(110, 210); the 500-pixel
        // move is clamped so the 220x420 frame ends at the right and bottom edges, with left at
        // 320 - 220 = 100 and top at 470 - 420 = 50.
        drag(cropView, 55, 105, 250, 250);
        // (51, 26) lies one view pixel inside the top left corner, now at (50, 25); (10, 10) in
        // the view is (20, 20) in the picture.
        drag(cropView, 51, 26, 10, 10);
        // Done saves the frame (120, 70)-(320, 470), which is 200 wide and 400 high, as the check
        // after decoding confirms.
        crop.getView().findViewById(ViewIds.done).performClick();

        assertTrue(camera.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        MediaItem item = shadowOf(camera).getResultIntent().getParcelableExtra("data");
        assertEquals(MediaType.PHOTO, item.type);
        assertTrue(item.path, item.path.startsWith("file://"));
        File jpeg = new File(Uri.parse(item.path).getPath());
        byte[] bytes = Files.readAllBytes(jpeg.toPath());
        // A JPEG starts with the SOI marker and ends with the EOI marker.
        assertArrayEquals(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9},
                new byte[]{bytes[0], bytes[1], bytes[bytes.length - 2], bytes[bytes.length - 1]});
        // The saved file is handed to the media scanner by its absolute path.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(jpeg.getAbsolutePath()));
        Bitmap saved = BitmapFactory.decodeFile(jpeg.getPath());
        assertEquals("200x400", saved.getWidth() + "x" + saved.getHeight());
    }

    /** Starts a recording, lets it run for length after the start delay, stops it and returns the preview. */
    static VideoPreviewFragment recordAndStop(CameraActivity camera, Duration length) throws InterruptedException {
        press(camera.recordButton);
        // The recording starts after a delay, not at the press; two seconds of looper time are
        // enough for it to begin and show the timer.
        assertFalse(camera.isRecording);
        MAIN.idleFor(Duration.ofMillis(2000));
        assertTrue(camera.isRecording);
        assertEquals(View.VISIBLE, camera.timerView.getVisibility());
        MAIN.idleFor(length);
        // A second press while recording stops it and brings up the preview.
        press(camera.recordButton);
        return await(camera, VideoPreviewFragment.class);
    }

    @Test
    public void videoIsTimedPreviewedAndCopiedToTheResultAfterARetake() throws Exception {
        // Each frame moves the test clock on by 1 ms (not 15), so the timer's ticks stay near whole seconds.
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(1));
        CameraActivity camera = open(true, true);
        // The video indicator switches the session to video before any recording is made.
        camera.videoIndicator.performClick();
        assertEquals(SessionType.VIDEO, camera.cameraView.getSessionType());

        VideoPreviewFragment preview = recordAndStop(camera, Duration.ofSeconds(1));
        File first = new File(preview.mediaItem.originalPath);
        assertTrue(first.exists());
        // Retake deletes the recorded file, clears the preview and turns the record button back to
        // its red circle drawable.
        preview.retakeButton.performClick();
        MAIN.idleFor(Duration.ofMillis(100));
        assertFalse(first.exists());
        assertTrue(camera.getSupportFragmentManager().getFragments().isEmpty());
        assertEquals(DrawableResources.spr_mp_bg_circle_button_red, shadowOf(camera.recordButton.getDrawable()).getCreatedFromResId());

        // The first tick shows one second, so 64.5 s later the timer reads 65 s. A second tap while
        // the recording starts is ignored.
        press(camera.recordButton);
        press(camera.recordButton);
        // 2000 ms covers the start delay, then 64.5 s of recording: the first tick shows 1 s, so 1
        // + 64 whole seconds gives 65 s, which is 1 minute 5 seconds.
        MAIN.idleFor(Duration.ofMillis(2000 + 64_500));
        assertEquals("00 : 01 : 05", camera.timerView.getText().toString());
        press(camera.recordButton);
        preview = await(camera, VideoPreviewFragment.class);
        // Stopping hides the timer again.
        assertEquals(View.GONE, camera.timerView.getVisibility());
        File capture = new File(preview.mediaItem.originalPath);
        // The media folder holds only this capture: the retaken one was deleted and the ignored
        // second tap made no file.
        assertArrayEquals(new String[]{capture.getName()}, capture.getParentFile().list());

        // The player gets ready; the bottom button and a tap play and pause; the seek bar seeks.
        ShadowVideoView player = shadowOf(preview.videoView);
        assertEquals(Uri.fromFile(capture).toString(), player.getVideoURIString());
        // The shadow player never prepares by itself, so the test gives it a 3000 ms duration and
        // calls the prepared listener by hand, passing no MediaPlayer.
        player.setDuration(3000);
        player.getOnPreparedListener().onPrepared(null);
        // The seek bar's range is the duration in milliseconds.
        assertEquals(3000, preview.seekBar.getMax());
        preview.bottomPlayIcon.performClick();
        assertTrue(preview.videoView.isPlaying());
        assertEquals(View.GONE, preview.playIcon.getVisibility());
        // A tap on the playing video pauses it and shows the centre play icon again; the check
        // comes after half a second of looper time.
        press(preview.videoView);
        MAIN.idleFor(Duration.ofMillis(500));
        assertFalse(preview.videoView.isPlaying());
        assertEquals(View.VISIBLE, preview.playIcon.getVisibility());
        preview.seekBar.setProgress(2000);
        // setProgress called from code does not reach the seek bar's listener, so the test calls
        // onStopTrackingTouch itself to make the seek happen.
        preview.onStopTrackingTouch(preview.seekBar);
        assertEquals(2000, preview.videoView.getCurrentPosition());
        // 2000 ms is shown as minutes and two-digit seconds, 0:02.
        assertEquals("0:02", preview.currentDurationText.getText().toString());

        preview.doneButton.performClick();
        assertTrue(camera.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        MediaItem item = shadowOf(camera).getResultIntent().getParcelableExtra("data");
        assertEquals(MediaType.VIDEO, item.type);
        File copy = new File(Uri.parse(item.path).getPath());
        // The result is a copy in the cache folder, byte for byte the same as the capture, not the
        // capture itself; the copy is the file that goes to the media scanner.
        assertEquals(camera.getCacheDir(), copy.getParentFile());
        assertArrayEquals(Files.readAllBytes(capture.toPath()), Files.readAllBytes(copy.toPath()));
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(copy.getAbsolutePath()));
    }

    @Test
    public void flashMenuCyclesAutoOffOnWithTitleAndIcon() {
        CameraActivity camera = open(true, true);
        Menu menu = ((Toolbar) camera.findViewById(ViewIds.toolbar)).getMenu();
        MenuItem flash = menu.findItem(ViewIds.switch_flash);
        // Each row is the title and icon expected after one more tap: off, then on, then auto
        // after the third.
        int[][] cycle = {
                {StringIds.flash_off, DrawableResources.spr_mp_ic_flash_off},
                {StringIds.flash_on, DrawableResources.spr_mp_ic_flash_on},
                {StringIds.flash_auto, DrawableResources.spr_mp_ic_flash_auto}};
        for (int[] step : cycle) {
            // performIdentifierAction runs the same handler that a tap on the flash item would.
            menu.performIdentifierAction(ViewIds.switch_flash, 0);
            assertEquals(camera.getString(step[0]), flash.getTitle().toString());
            // The icon is compared by the resource it was created from, since drawables have no
            // simple equality.
            assertEquals(step[1], shadowOf(flash.getIcon()).getCreatedFromResId());
        }
    }

    @Test
    public void swipesSwitchModesAndTheSwitchButtonShowsOnlyForBothFacings() {
        CameraActivity camera = open(true, true);
        swipe(camera, 50, 300);
        assertEquals(SessionType.VIDEO, camera.cameraView.getSessionType());
        swipe(camera, 300, 50);
        assertEquals(SessionType.PICTURE, camera.cameraView.getSessionType());

        assertEquals(View.VISIBLE, camera.switchCameraButton.getVisibility());
        // With both facings the switch button is visible, and one click turns the camera to the
        // front.
        camera.switchCameraButton.performClick();
        assertEquals(Facing.FRONT, camera.cameraView.getFacing());
        // A second activity that allows only the front facing hides the button and starts on the
        // front camera.
        CameraActivity frontOnly = open(false, true);
        assertEquals(View.GONE, frontOnly.switchCameraButton.getVisibility());
        assertEquals(Facing.FRONT, frontOnly.cameraView.getFacing());

        // Closing with nothing on top of the camera finishes it with 13008.
        camera.closeIcon.performClick();
        assertEquals(13008, shadowOf(camera).getResultCode());
    }

    @Test
    public void capturesThatCannotBeCopiedOrSavedEndIn14001() throws Exception {
        CameraActivity camera = open(true, true);
        camera.videoIndicator.performClick();
        VideoPreviewFragment preview = recordAndStop(camera, Duration.ofSeconds(1));
        // With its recorded file gone before done, the video cannot be copied, so done ends in
        // 14001.
        assertTrue(new File(preview.mediaItem.originalPath).delete());
        preview.doneButton.performClick();
        error(camera);

        // A video whose cache copy cannot be made (a plain file in place of the cache folder); its
        // recording is then removed, leaving the media folder empty for the photo below.
        camera = open(true, true);
        camera.videoIndicator.performClick();
        preview = recordAndStop(camera, Duration.ofSeconds(1));
        File cache = camera.getCacheDir();
        // The cache folder is emptied first because delete fails on a folder that is not empty.
        for (File left : cache.listFiles()) left.delete();
        assertTrue(cache.delete() && cache.createNewFile());
        preview.doneButton.performClick();
        error(camera);
        assertTrue(new File(preview.mediaItem.originalPath).delete());

        camera = open(true, true);
        press(camera.recordButton);
        CropFragment crop = await(camera, CropFragment.class);
        // The folder is blocked only after the crop screen appears, so the failure comes from
        // saving the cropped photo when done is clicked.
        blockMediaFolder(camera);
        crop.getView().findViewById(ViewIds.done).performClick();
        error(camera);
    }

    @Test
    public void videoFileThatCannotBeCreatedEndsIn14001AndThePickerPassesItOn() throws Exception {
        PickerOptions options = new PickerOptions();
        // The only source is the camera and the only type is video, so the picker starts the
        // camera for a result.
        options.sources = Collections.singletonList(MediaSource.CAMERA);
        options.mediaTypes = Collections.singletonList(MediaType.VIDEO);
        AssetSelector.initialize(options);
        // Granting the permissions up front lets the picker start the camera without asking for
        // them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA",
                "android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE");
        MediaPickerActivity picker = Robolectric.buildActivity(MediaPickerActivity.class).setup().get();
        ShadowActivity.IntentForResult started = shadowOf(picker).getNextStartedActivityForResult();
        // Building the camera from the picker's own intent makes it start in the video session.
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, started.intent).setup().get();
        assertEquals(SessionType.VIDEO, camera.cameraView.getSessionType());

        // With the media folder blocked, the first press fails at once because the video file
        // cannot be created.
        blockMediaFolder(camera);
        press(camera.recordButton);
        Intent error = error(camera);
        // No recording starts after the failure.
        MAIN.idleFor(Duration.ofMillis(2000));
        assertFalse(camera.isRecording);

        // The camera's result goes back to the picker, which finishes with the same code and the
        // very same intent object.
        shadowOf(picker).receiveResult(started.intent, 14001, error);
        assertTrue(picker.isFinishing());
        assertEquals(14001, shadowOf(picker).getResultCode());
        assertSame(error, shadowOf(picker).getResultIntent());
    }
}
