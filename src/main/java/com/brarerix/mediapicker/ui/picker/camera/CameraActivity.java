/*
 * Hosts a full-screen camera that captures either a photo or a video, driven by intent flags that
 * say which facings and media kinds are allowed. onCreate wires the views and camera, then the
 * record button, mode indicators, swipes and the flash menu change the shared session type and the
 * isRecording flag. A captured picture goes to a crop fragment, and a recorded video goes to a
 * preview fragment, both pushed onto the back stack. Back presses pop those fragments and restart
 * the preview, or finish the activity with a result code. A timer runnable, posted on uiHandler,
 * shows elapsed recording time.
 */
package com.brarerix.mediapicker.ui.picker.camera;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.GestureDetectorCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.transition.ChangeBounds;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import com.otaliastudios.cameraview.CameraView;

import de.hdodenhof.circleimageview.CircleImageView;

import app.common.util.CommonUtils;
import app.media.picker.AnimIds;
import app.assets.AssetSelector;
import app.assets.ColorResources;
import app.assets.DrawableResources;
import app.assets.LayoutIds;
import app.media.picker.MenuIds;
import app.assets.StringIds;
import app.assets.ViewIds;
import com.brarerix.mediapicker.crop.ui.CropFragment;
import com.brarerix.mediapicker.model.MediaItem;
import com.brarerix.mediapicker.react.MediaPickerModule;
import app.picker.options.PickerOptions;
import com.brarerix.mediapicker.type.MediaType;
import app.ui.camera.touch.CameraRefreshTask;
import app.ui.camera.touch.SwipeGestureListener;
import app.ui.preview.video.VideoPreviewFragment;
import app.util.FileUtils;

import com.otaliastudios.cameraview.CameraUtils;
import com.otaliastudios.cameraview.SessionType;
import com.otaliastudios.cameraview.Facing;
import com.otaliastudios.cameraview.Flash;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.VideoQuality;

import java.io.File;
import java.io.IOException;

public class CameraActivity extends AppCompatActivity {

    /**
     * Set true only when the 2000 ms delay after starting a recording has passed, and cleared on
     * stop or when the video arrives; the menu, the camera indicator and the swipes all check it.
     */
    public boolean isRecording;

    /**
     * flashModes, flashIcons and flashTitles are parallel arrays indexed by flashModeIndex, so
     * they must keep the same length and order.
     */
    public Flash[] flashModes = {
            Flash.AUTO,
            Flash.OFF,
            Flash.ON
    };
    /**
     * Starts at 0, so the camera opens with the first flash mode, and the menu cycles it modulo
     * the array length.
     */
    public int flashModeIndex;

    public int[] flashIcons = {
            DrawableResources.spr_mp_ic_flash_auto,
            DrawableResources.spr_mp_ic_flash_off,
            DrawableResources.spr_mp_ic_flash_on
    };

    public int[] flashTitles = {
            StringIds.flash_auto,
            StringIds.flash_off,
            StringIds.flash_on
    };

    public final static SessionType pictureSessionType = SessionType.PICTURE;
    public final static SessionType videoSessionType = SessionType.VIDEO;

    /**
     * Cloned from the indicator container in onCreate; setModeIndicatorBias edits and reapplies
     * it, so the clone must happen before any mode switch.
     */
    public final ConstraintSet constraintSetHelper = new ConstraintSet();

    public ImageView recordButton;
    public TextView cameraIndicator;
    public TextView videoIndicator;
    public CircleImageView switchCameraButton;
    public ConstraintLayout cameraModeIndicatorContainer;
    public FrameLayout overlay;
    public ImageView modeIndicatorIcon;
    public TextView timerView;
    public LinearLayout recordingPanel;
    public CameraView cameraView;
    public ImageView closeIcon;

    public GestureDetectorCompat touchGestures;

    /**
     * Milliseconds shown by timerTicker; reset to 0 when a recording's timer starts and advanced
     * 1000 per tick.
     */
    public Long elapsedMillis = 0L;
    /**
     * Created while the activity is built on the main thread, so the timer runnables posted here
     * run on the UI thread.
     */
    public final Handler uiHandler = new Handler();
    public boolean isTimerHighlighted = false;

    /**
     * Read once when the activity is built; supplies JPEG quality and the maximum video duration
     * in onCreate.
     */
    public final PickerOptions config = AssetSelector.instance.options;

    public boolean allowImage;
    public boolean allowVideo;
    public boolean switchCameraHidden;
    /**
     * Only quit in onDestroy when non-null.
     */
    public Handler looperHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Views must be looked up before the constraint clone and the mode switches below, which
        // all touch them.
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.spr_mp_activity_camera);

        Toolbar toolbar = findViewById(ViewIds.toolbar);
        cameraView = findViewById(ViewIds.camera);
        recordButton = findViewById(ViewIds.record_button);
        cameraIndicator = findViewById(ViewIds.camera_indicator);
        videoIndicator = findViewById(ViewIds.video_indicator);
        overlay = findViewById(ViewIds.overlay);
        modeIndicatorIcon = findViewById(ViewIds.indicator);
        timerView = findViewById(ViewIds.timer);
        switchCameraButton = findViewById(ViewIds.switch_camera);
        cameraModeIndicatorContainer = findViewById(ViewIds.camera_mode_indicator_container);
        recordingPanel = findViewById(ViewIds.recording_pan);
        closeIcon = findViewById(ViewIds.crossIcon);

        constraintSetHelper.clone(cameraModeIndicatorContainer);

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar(); if (actionBar != null) actionBar.setDisplayShowTitleEnabled(false);

        boolean allowBackCamera = getIntent().getBooleanExtra("ALLOW_BACK_CAMERA", false);
        boolean allowFrontCamera = getIntent().getBooleanExtra("ALLOW_FRONT_CAMERA", false);

        // Unless both facings are allowed, the switch button is hidden and the facing is fixed:
        // front if front is allowed, otherwise back, including when neither flag is set.
        if (!(allowFrontCamera && allowBackCamera)) {
            switchCameraHidden = true;
            cameraView.setFacing(allowFrontCamera ? Facing.FRONT : Facing.BACK);
        }

        Intent intent = getIntent();
        allowImage = intent.getBooleanExtra("ALLOW_IMAGE", false);
        allowVideo = intent.getBooleanExtra("ALLOW_VIDEO", false);

        // With only one media kind allowed, the matching mode is forced and the other indicator
        // hidden; the else branch covers both allowed and neither allowed.
        if (allowImage && !allowVideo) {
            switchToPictureMode();
            videoIndicator.setVisibility(View.GONE);
        } else if (!allowImage && allowVideo) {
            switchToVideoMode();
            cameraIndicator.setVisibility(View.GONE);
        } else {
            // Swipe detection is created only in this branch, so onTouchEvent switches modes only
            // when both kinds, or neither, are allowed.
            touchGestures = new GestureDetectorCompat(this, sessionTypeListener);

            // Default view of modes
            cameraIndicator.setTextColor(ResourcesCompat.getColor(getResources(), ColorResources.camera_mode_indicator_color, getTheme()));
            recordButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), DrawableResources.spr_mp_bg_capture_button, getTheme()));
            // Restyles for picture mode without calling setSessionType, so the camera keeps
            // whatever session type it already has.
            setModeIndicatorBias(0.39f);
        }

        if (cameraView != null) {
            // Binding to the activity lifecycle lets the camera view open and close with the
            // activity.
            cameraView.setLifecycleOwner(this);

            cameraView.setFlash(flashModes[flashModeIndex]);
            cameraView.setJpegQuality(config.photoConfig.jpegQuality.value);
            cameraView.setVideoQuality(VideoQuality.MAX_1080P);
            cameraView.setVideoMaxDuration(config.videoConfig.maxDuration);
            cameraView.addCameraListener(cameraListener);
        }

        setupClickListeners();


        // Storage is prepared last; a failure here is swallowed and only surfaces when a video
        // file is created.
        prepareStorage();
    }

    /**
     * Registers every control listener; switchCameraHidden must already be decided by onCreate.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void setupClickListeners() {
        // Flip Camera
        if (switchCameraHidden)
            switchCameraButton.setVisibility(View.GONE);
        else {
            switchCameraButton.setOnClickListener(v -> {
                if (cameraView != null) {
                    // Toggles between the two facings on each tap.
                    cameraView.setFacing(cameraView.getFacing() == Facing.FRONT ? Facing.BACK : Facing.FRONT);
                }
            });
        }

        closeIcon.setOnClickListener(v -> onBackPressed());

        // Execute capture or start recording
        if (recordButton != null) {
            recordButton.setOnClickListener(this::onRecordButtonClicked);

            // Returning true consumes every touch, so the view's own click handling does not run
            // from touches; ACTION_UP calls onRecordButtonClicked directly and the click listener
            // stays for programmatic clicks.
            recordButton.setOnTouchListener((v, event) -> {
                // In picture mode the button shows the transparent drawable while pressed and the
                // capture drawable again on release.
                if (event.getAction() == MotionEvent.ACTION_DOWN && cameraView.getSessionType() == pictureSessionType) {
                    recordButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), DrawableResources.spr_mp_bg_circle_button_transparent, getTheme()));
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (cameraView.getSessionType() == pictureSessionType) {
                        recordButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), DrawableResources.spr_mp_bg_capture_button, getTheme()));
                    }

                    // A tap while the button is unclickable (a recording is starting) is ignored.
                    if (v.isClickable())
                        onRecordButtonClicked(v);
                }

                return true;
            });
        }

        // Camera Mode Indicator
        if (cameraIndicator != null) {
            cameraIndicator.setOnClickListener(v -> {
                // The first check blocks a switch during recording, and the second skips a switch
                // when picture mode is already active.
                if (cameraView.getSessionType() == videoSessionType && isRecording)
                    return;

                if (cameraView.getSessionType() == pictureSessionType)
                    return;

                switchToPictureMode();
            });
        }

        // Video Mode Indicator
        if (videoIndicator != null) {
            videoIndicator.setOnClickListener(v -> {
                if (cameraView.getSessionType() == videoSessionType)
                    return;

                switchToVideoMode();
            });
        }
    }

    /**
     * Fades the overlay in over 300 ms, makes it visible at the end, then chains fadeOutOverlay,
     * so one mode switch flashes the overlay for about 1100 ms in total.
     */
    public final void fadeInOverlay() {
        overlay.animate()
                .alpha(1f)
                .setDuration(300)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        overlay.setVisibility(View.VISIBLE);

                        fadeOutOverlay();
                    }
                });
    }

    /**
     * The bias move only runs when both kinds are allowed, because otherwise the indicator never
     * changes place.
     */
    public final void switchToPictureMode() {
        if (allowImage && allowVideo)
            setModeIndicatorBias(0.39f);

        // Session type is set first, so the record button handler sees picture mode right away.
        cameraView.setSessionType(pictureSessionType);
        modeIndicatorIcon.setImageDrawable(ContextCompat.getDrawable(this, DrawableResources.spr_mp_ic_photo_camera_32dp));
        fadeInOverlay();
        recordButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), DrawableResources.spr_mp_bg_capture_button, getTheme()));
        cameraIndicator.setTextColor(ResourcesCompat.getColor(getResources(), ColorResources.camera_mode_indicator_color, getTheme()));
        videoIndicator.setTextColor(ResourcesCompat.getColor(getResources(), android.R.color.white, getTheme()));
    }

    /**
     * Mirror of switchToPictureMode: sets bias 0.63, video session type, the camcorder icon and
     * the red record button.
     */
    public final void switchToVideoMode() {
        if (allowImage && allowVideo)
            setModeIndicatorBias(0.63f);

        cameraView.setSessionType(videoSessionType);
        modeIndicatorIcon.setImageDrawable(ContextCompat.getDrawable(this, DrawableResources.spr_mp_ic_videocam_32dp));
        fadeInOverlay();
        recordButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), DrawableResources.spr_mp_bg_circle_button_red, getTheme()));
        videoIndicator.setTextColor(ResourcesCompat.getColor(getResources(), ColorResources.camera_mode_indicator_color, getTheme()));
        cameraIndicator.setTextColor(ResourcesCompat.getColor(getResources(), android.R.color.white, getTheme()));
    }

    public void prepareStorage() {
        try {
            FileUtils.prepareStorage(this);
        } catch (IOException ignored) {
            // The video file's creation reports it.
        }
    }

    /**
     * Smaller bias values place the indicator toward the container's start; the mode switches pass
     * 0.39 for picture and 0.63 for video.
     */
    public final void setModeIndicatorBias(float bias) {
        Transition changeBounds = new ChangeBounds();
        changeBounds.setDuration(500L);
        changeBounds.setInterpolator(new FastOutSlowInInterpolator());

        // Must run before applyTo so that ChangeBounds records the starting bounds and animates
        // the bias change over 500 ms.
        TransitionManager.beginDelayedTransition(cameraModeIndicatorContainer, changeBounds);

        /**
         * Animate Horizontal Bias
         */
        int indicatorId = ViewIds.camera_mode_indicator;
        constraintSetHelper.setHorizontalBias(indicatorId, bias);

        constraintSetHelper.applyTo(cameraModeIndicatorContainer);
    }

    /**
     * Waits 500 ms on the main looper, then fades to alpha 0 over 300 ms and sets the overlay
     * GONE.
     */
    public final void fadeOutOverlay() {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                overlay.animate()
                        .alpha(0f)
                        .setDuration(300)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                overlay.setVisibility(View.GONE);
                            }
                        });
            }
        }, 500);
    }

    /**
     * Tapping the button in video mode alternates between stopping a running recording and
     * starting a new one.
     */
    public void onRecordButtonClicked(View v) {
        if (cameraView == null)
            return;

        // In picture mode the method returns right after cameraView.capturePicture(), and none of the recording
        // state below is touched. The image arrives through cameraListener.
        if (cameraView.getSessionType() == pictureSessionType) {
            cameraView.capturePicture();
            return;
        }

        // Stopping also halts the camera preview; resumePreview restarts it after the preview
        // fragment is popped.
        if (isRecording) {
            cameraView.stopCapturingVideo();
            cameraView.stop();
            // Timer teardown is posted to the main looper, matching clearTimerCallbacks.
            new Handler(Looper.getMainLooper()).post(() -> {
                uiHandler.removeCallbacks(timerTicker);
                uiHandler.removeCallbacks(timerBlinker);
                timerView.setVisibility(View.GONE);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
                    timerView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
            });

            showModeControls();

            isRecording = false;
        } else {
            // Shows the stop drawable right away; it stays until resumePreview restores the red
            // button.
            recordButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), DrawableResources.spr_mp_bg_stop_recording_button, getTheme()));

            File outputFile = null;
            try {
                // If the output file can't be created, the activity finishes with RESULT_ERROR and
                // the exception in ERROR_EXTRA, and no recording starts.
                outputFile = FileUtils.createFile(this, "video", ".mp4");
            } catch (IOException exception) {
                setResult(MediaPickerModule.RESULT_ERROR, new Intent().putExtra(MediaPickerModule.ERROR_EXTRA, exception));
                finish();
                return;
            }

            cameraView.startCapturingVideo(outputFile);

            // The button stays unclickable for the 2000 ms warm-up; the touch listener checks
            // isClickable, so taps in that window are dropped.
            recordButton.setClickable(false);
            switchCameraButton.setVisibility(View.GONE);
            cameraModeIndicatorContainer.setVisibility(View.GONE);
            recordingPanel.setBackgroundColor(ResourcesCompat.getColor(getResources(), android.R.color.transparent, getTheme()));

            // After 2000 ms the timer starts from 0, the button is enabled again and isRecording
            // becomes true, so the timer's first value, 00 : 00 : 01, appears once that warm-up
            // has passed.
            new Handler().postDelayed(() -> {
                new Handler(Looper.getMainLooper()).post(() -> {
                    elapsedMillis = 0L;

                    timerView.setText("");
                    timerView.setVisibility(View.VISIBLE);

                    uiHandler.removeCallbacks(timerTicker);
                    uiHandler.post(timerTicker);
                });

                new Handler(Looper.getMainLooper()).post(new CameraRefreshTask(this));

                recordButton.setClickable(true);

                isRecording = true;
            }, 2000);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(MenuIds.spr_mp_activity_camera, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // While recording, every menu item, including home, is consumed and ignored.
        if (isRecording)
            return true;

        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        if (id == ViewIds.switch_flash) {
            if (cameraView != null) {
                // Cycles through the flash modes; with three modes, index 2 wraps to (2 + 1) % 3 =
                // 0, and the title, icon and camera flash all follow the new index.
                flashModeIndex = (flashModeIndex + 1) % flashModes.length;
                item.setTitle(flashTitles[flashModeIndex]);
                item.setIcon(flashIcons[flashModeIndex]);

                cameraView.setFlash(flashModes[flashModeIndex]);
            }

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Null unless both media kinds, or neither, are allowed.
        if (touchGestures != null) {
            touchGestures.onTouchEvent(event);
        }

        return super.onTouchEvent(event);
    }

    /**
     * Adds 1000 ms before formatting, then reposts itself every second until removed. Example:
     * 3725 s gives hours 1, minutes 62 % 60 = 2, seconds 5, so the view shows "01 : 02 : 05".
     */
    public Runnable timerTicker = new Runnable() {

        @Override
        public void run() {
            elapsedMillis = elapsedMillis + 1000;

            int totalSeconds = (int) (elapsedMillis / 1000);

            // The % 60 keeps minutes below 60 once hours take the overflow.
            int minutes = totalSeconds / 60 % 60;
            int hours = totalSeconds / 3600;

            int seconds = totalSeconds % 60;

            String secondsText;
            String minutesText;
            String hoursText;

            secondsText = " : "+seconds;
            if (seconds < 10) {
                secondsText = " : 0"+seconds;
            }

            minutesText = " : "+minutes;
            if (minutes < 10) {
                minutesText = ": 0"+minutes;
            }

            hoursText = "0" + hours;
            if (hours >= 10) {
                hoursText = String.valueOf(hours);
            }

            timerView.setText(String.format("%s %s%s", hoursText, minutesText, secondsText));
            uiHandler.postDelayed(timerTicker, 1000);
        }
    };

    /**
     * Flips the recording dot's tint every 500 ms until removed from uiHandler.
     */
    public Runnable timerBlinker = new Runnable() {
        @Override
        public void run() {
            toggleTimerTint();
            uiHandler.postDelayed(timerBlinker, 500);
        }
    };

    /**
     * Alternates the dot between transparent and dark red using the isTimerHighlighted flag; below
     * API 17 it does nothing, because relative compound drawables need that level.
     */
    public final void toggleTimerTint() {
        Drawable circle;
        PorterDuffColorFilter filter;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            circle = ResourcesCompat.getDrawable(getResources(), DrawableResources.spr_mp_bg_recording_circle, getTheme());

            if (circle == null)
                return;

            if (isTimerHighlighted) {
                isTimerHighlighted = false;

                filter = new PorterDuffColorFilter(
                        ResourcesCompat.getColor(getResources(), android.R.color.transparent, getTheme()),
                        PorterDuff.Mode.SRC_IN
                );
            } else {
                isTimerHighlighted = true;

                filter = new PorterDuffColorFilter(
                        ResourcesCompat.getColor(getResources(), android.R.color.holo_red_dark, getTheme()),
                        PorterDuff.Mode.SRC_IN
                );
            }

            circle.setColorFilter(filter);

            timerView.setCompoundDrawablesRelativeWithIntrinsicBounds(circle, null, null, null);
        }
    }

    /**
     * Restores what starting a recording hid; the switch button returns only when both facings are
     * allowed.
     */
    public final void showModeControls() {
        cameraModeIndicatorContainer.setVisibility(View.VISIBLE);
        recordingPanel.setBackgroundColor(ResourcesCompat.getColor(getResources(), ColorResources.recording_pan_background_color, getTheme()));

        if (!switchCameraHidden)
            switchCameraButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // A back-stack entry means a crop or video preview fragment is showing, so it is popped
        // and the camera restarted instead of leaving.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
            resumePreview();
        } else {
            // With no fragment showing, the activity finishes with result code 13008 and no data.
            setResult(13008);
            finish();
        }
    }

    /**
     * Restarts the camera that stopping a recording halted, and puts back the red button that the
     * stop drawable replaced in video mode.
     */
    public void resumePreview() {
        cameraView.start();

        if (cameraView.getSessionType() == videoSessionType)
            recordButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), DrawableResources.spr_mp_bg_circle_button_red, getTheme()));
    }

    /**
     * Swipe left selects picture mode and swipe right selects video mode; neither switches while
     * recording.
     */
    public final SwipeGestureListener sessionTypeListener = new SwipeGestureListener() {
        @Override
        public void onSwipeLeft() {
            if (cameraView.getSessionType() != pictureSessionType) {
                if (!isRecording)
                    switchToPictureMode();
            }
        }

        @Override
        public void onSwipeRight() {
            if (cameraView.getSessionType() != videoSessionType) {
                if (!isRecording)
                    switchToVideoMode();
            }
        }
    };

    /**
     * Runs when the camera delivers the finished file; it clears the timer and restores controls
     * again in case recording ended without the button, then opens a preview fragment.
     */
    public static void onVideoCaptured(CameraActivity cameraActivity, File videoFile) {
        cameraActivity.clearTimerCallbacks();

        cameraActivity.showModeControls();

        cameraActivity.isRecording = false;

        // The gallery copy is made before the preview opens, so it happens whatever the user picks
        // in the preview.
        if (AssetSelector.instance.options.saveToCameraRoll)
            CommonUtils.saveToGallery(cameraActivity, videoFile.getAbsolutePath());

        Uri fileUri = Uri.fromFile(videoFile);

        if (fileUri != null) {
            MediaItem mediaItem = new MediaItem(
                    MediaType.VIDEO,
                    fileUri.toString(),
                    videoFile.getAbsolutePath()
            );

            Intent returnIntent = new Intent();
            // The extras of this intent become the fragment's arguments, so the preview reads the
            // media item under this key.
            returnIntent.putExtra("com.brarerix.mediapicler.SELECTED_MEDIA_ITEM", mediaItem);

            Fragment fragment = new VideoPreviewFragment();
            fragment.setArguments(returnIntent.getExtras());

            FragmentTransaction fragmentTransaction =
                    cameraActivity.getSupportFragmentManager().beginTransaction();

            // Named "CAPTURE_VIDEO" on the back stack so onBackPressed pops it and resumes the
            // camera.
            fragmentTransaction.addToBackStack("CAPTURE_VIDEO");

            fragmentTransaction.add(ViewIds.content, fragment);
            fragmentTransaction.commit();
        }
    }

    public final CameraListener cameraListener = new CameraListener() {
        @Override
        public void onPictureTaken(byte[] jpeg) {
            // Decodes the JPEG bytes into a bitmap and passes it through the callback to the crop
            // fragment.
            CameraUtils.decodeBitmap(jpeg, -1, -1, bitmap -> showImageFragment(bitmap));
        }

        @Override
        public void onCameraClosed() {

        }

        @Override
        public void onVideoTaken(File video) {
            // Static helper takes the outer activity explicitly.
            CameraActivity.onVideoCaptured(CameraActivity.this, video);
        }
    };

    /**
     * Posted to the main looper because the video callback may arrive off the UI thread; it stops
     * both timer runnables, hides the timer and removes the dot.
     */
    public final void clearTimerCallbacks() {
        new Handler(Looper.getMainLooper()).post(() -> {
            uiHandler.removeCallbacks(timerTicker);
            uiHandler.removeCallbacks(timerBlinker);
            timerView.setVisibility(View.GONE);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
                timerView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
        });
    }

    @Override
    public void finish() {
        super.finish();
        // Applies the slide-down exit animation with no enter animation each time the activity
        // finishes.
        overridePendingTransition(0, AnimIds.spr_mp_picker_slide_down);
    }

    public final void showImageFragment(Bitmap bitmap) {
        CropFragment cropFragment = new CropFragment();
        // The bitmap is handed over through a field instead of arguments.
        cropFragment.bitmap = bitmap;

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        // Add to the back stack under the "CAPTURE_IMAGE" name
        fragmentTransaction.addToBackStack("CAPTURE_IMAGE");
        fragmentTransaction.add(ViewIds.content, cropFragment);
        fragmentTransaction.commit();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result 13008 is passed on without data, and any other result is passed on with its data;
        // the activity finishes in every case.
        if (resultCode == 13008)
            setResult(resultCode);
        else
            setResult(resultCode, data);

        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Looper.quitSafely needs API 18, so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (looperHandler != null) {
                looperHandler.getLooper().quitSafely();
                looperHandler = null;
            }
        }

        // Drops the camera view and the timer runnables after teardown.
        cameraView = null;
        timerBlinker = null;
        timerTicker = null;
    }
}
