// Stand-in for the CameraView 1.x camera device: a plain view with no camera behind it. A picture is
// a JPEG of a one-colour frame; a "recording" writes a short placeholder into the given file.
package com.otaliastudios.cameraview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class CameraView extends FrameLayout {

    private static final String TAG = "CameraView";
    private static final int DEFAULT_WIDTH = 320;
    private static final int DEFAULT_HEIGHT = 240;
    private static final int FRAME_COLOR = Color.DKGRAY;
    // An MP4 "ftyp" box (isom): the placeholder content of a recorded file.
    private static final byte[] VIDEO_PLACEHOLDER = {
            0, 0, 0, 16, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0};

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<CameraListener> listeners = new ArrayList<>();

    private Lifecycle lifecycle;
    private final LifecycleEventObserver lifecycleObserver = (source, event) -> {
        if (event == Lifecycle.Event.ON_RESUME)
            start();
        else if (event == Lifecycle.Event.ON_PAUSE)
            stop();
        else if (event == Lifecycle.Event.ON_DESTROY)
            setLifecycleOwner(null);
    };

    private Facing facing = Facing.BACK;
    private SessionType sessionType = SessionType.PICTURE;
    private int jpegQuality = 100;
    private boolean opened;
    private File videoFile;

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Starts the camera when the owner resumes, stops it on pause, and lets go on destroy. */
    public void setLifecycleOwner(LifecycleOwner owner) {
        if (lifecycle != null)
            lifecycle.removeObserver(lifecycleObserver);
        lifecycle = owner == null ? null : owner.getLifecycle();
        if (lifecycle != null)
            lifecycle.addObserver(lifecycleObserver);
    }

    public void addCameraListener(CameraListener listener) {
        if (listener != null)
            listeners.add(listener);
    }

    public void setFacing(Facing facing) {
        this.facing = facing;
    }

    public Facing getFacing() {
        return facing;
    }

    public void setSessionType(SessionType sessionType) {
        this.sessionType = sessionType;
    }

    public SessionType getSessionType() {
        return sessionType;
    }

    /** Ignored: there is no flash. */
    public void setFlash(Flash flash) {
    }

    public void setJpegQuality(int jpegQuality) {
        this.jpegQuality = jpegQuality;
    }

    /** Ignored: a recording is a placeholder file. */
    public void setVideoQuality(VideoQuality videoQuality) {
    }

    /** Ignored: the stand-in never ends a recording by itself. */
    public void setVideoMaxDuration(int videoMaxDurationMillis) {
    }

    public void start() {
        // CameraView opens the device here and later calls onCameraOpened on the listeners; this
        // stub only sets the flag and never dispatches onCameraOpened.
        opened = true;
    }

    /** Stops the camera; listeners get onCameraClosed if it was open. */
    public void stop() {
        if (!opened)
            return;
        opened = false;
        dispatch(CameraListener::onCameraClosed);
    }

    /** Hands the listeners a JPEG of a one-colour frame the size of the view (or 320x240). */
    public void capturePicture() {
        int width = getWidth() > 0 ? getWidth() : DEFAULT_WIDTH;
        int height = getHeight() > 0 ? getHeight() : DEFAULT_HEIGHT;
        Bitmap frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        frame.eraseColor(FRAME_COLOR);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        frame.compress(Bitmap.CompressFormat.JPEG, Math.max(0, Math.min(100, jpegQuality)), out);
        frame.recycle();
        final byte[] jpeg = out.toByteArray();
        dispatch(listener -> listener.onPictureTaken(jpeg));
    }

    /** Creates file with a few placeholder bytes and keeps it as the current recording. */
    public void startCapturingVideo(File file) {
        if (file == null)
            return;
        File parent = file.getParentFile();
        if (parent != null)
            parent.mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(VIDEO_PLACEHOLDER);
            videoFile = file;
        } catch (IOException e) {
            Log.w(TAG, "cannot write " + file, e);
        }
    }

    /** Ends the current recording, if any, and hands its file to onVideoTaken of every listener. */
    public void stopCapturingVideo() {
        final File video = videoFile;
        videoFile = null;
        if (video != null)
            dispatch(listener -> listener.onVideoTaken(video));
    }

    private interface Call {
        void on(CameraListener listener);
    }

    /** Calls every listener registered now, later on the main looper. */
    private void dispatch(final Call call) {
        final List<CameraListener> targets = new ArrayList<>(listeners);
        mainHandler.post(() -> {
            for (CameraListener listener : targets)
                call.on(listener);
        });
    }
}
