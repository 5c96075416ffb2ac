/*
 * Plays one video page with a seek bar, elapsed and total time, and play icons, and offers done
 * and retake for camera recordings. The arguments' MediaItem is loaded in onActivityCreated. Once
 * the video is prepared, taps on the video or on the bottom icon go through togglePlayback, which
 * starts or stops progressUpdater: a 100 ms loop on handler that moves the seek bar and updates
 * the elapsed time. Dragging the seek bar pauses and seeks. Done copies the recording to a cache
 * file and returns it; retake deletes the recording and removes the page.
 */
package app.ui.preview.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;

import app.assets.AssetSelector;
import app.assets.ColorResources;
import app.assets.DrawableResources;
import app.assets.LayoutIds;
import app.assets.ViewIds;
import com.brarerix.mediapicker.model.MediaItem;
import com.brarerix.mediapicker.react.MediaPickerModule;
import com.brarerix.mediapicker.type.MediaType;
import com.brarerix.mediapicker.type.Source;
import app.util.FileUtils;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentTransaction;

import com.brarerix.mediapicker.ui.picker.camera.CameraActivity;

import app.common.util.CommonUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Handles the video specific UI operations for preview and playback.
 */
public class VideoPreviewFragment extends Fragment implements SeekBar.OnSeekBarChangeListener {
    /**
     * Created with the fragment and nulled in onDestroy. Every post checks for null, so no update
     * is queued after the fragment is destroyed.
     */
    public Handler handler;
    public RelativeLayout topBar;
    public TextView doneButton;
    public TextView retakeButton;
    public ImageView playIcon;
    public VideoView videoView;
    public ProgressBar progressBar;
    public SeekBar seekBar;
    public ImageView bottomPlayIcon;
    public TextView currentDurationText;
    public TextView totalDurationText;
    public Runnable progressUpdater;
    public MediaItem mediaItem;

    public VideoPreviewFragment() {
        this.handler = new Handler();
        this.progressUpdater = new Runnable() {
            @Override
            public void run() {
                // Position and duration are both in milliseconds, so the bar's units match the
                // times shown.
                seekBar.setProgress(videoView.getCurrentPosition());
                seekBar.setMax(videoView.getDuration());

                currentDurationText.setText(CommonUtils.formatDuration(videoView.getCurrentPosition()));
                if (handler != null) {
                    // Reposts itself every 100 ms until removeCallbacks or onDestroy ends the
                    // loop.
                    handler.postDelayed(this, 100);
                }
            }
        };
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.spr_mp_fragment_video_preview, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        topBar = view.findViewById(ViewIds.topBar);
        doneButton = view.findViewById(ViewIds.done);
        retakeButton = view.findViewById(ViewIds.retake);

        videoView = view.findViewById(ViewIds.videoView);
        seekBar = view.findViewById(ViewIds.video_seek_bar);
        progressBar = view.findViewById(ViewIds.progressBar);
        playIcon = view.findViewById(ViewIds.play_video_icon);
        currentDurationText = view.findViewById(ViewIds.tv_currentDuration);
        totalDurationText = view.findViewById(ViewIds.tv_totalDuration);
        bottomPlayIcon = view.findViewById(ViewIds.bottom_video_play_icon);


        seekBar.setOnSeekBarChangeListener(this);
        // Tints the track with the app's blue and the thumb white. SRC_IN keeps each drawable's
        // shape and replaces only its colour.
        seekBar.getProgressDrawable().setColorFilter(getResources().getColor(ColorResources.brarerix_blue_color), PorterDuff.Mode.SRC_IN);
        seekBar.getThumb().setColorFilter(getResources().getColor(android.R.color.white), PorterDuff.Mode.SRC_IN);

        // A single tap on the video reaches togglePlayback through GestureTouchListener and
        // VideoTapListener.
        GestureDetector gestureDetector = new GestureDetector(getContext(), new VideoTapListener(this));
        videoView.setOnTouchListener(new GestureTouchListener(gestureDetector));

        // When playback ends, the video rewinds to the start and both icons return to their play
        // state, ready for the next tap.
        videoView.setOnCompletionListener(mediaPlayer -> {
            videoView.seekTo(0);
            playIcon.setVisibility(View.VISIBLE);
            bottomPlayIcon.setImageDrawable(ResourcesCompat
                    .getDrawable(getResources(), DrawableResources.spr_mp_picker_play_arrow_icon, getActivity().getTheme()));
        });

        bottomPlayIcon.setOnClickListener(v -> togglePlayback());

        // One listener serves both buttons and tells them apart by view id.
        doneButton.setOnClickListener(clickListener);
        retakeButton.setOnClickListener(clickListener);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        mediaItem = bundle.getParcelable("com.brarerix.mediapicler.SELECTED_MEDIA_ITEM");

        // Only camera recordings show the top bar with done and retake; picked files don't.
        if (mediaItem != null && mediaItem.source == Source.CAMERA) {
            topBar.setVisibility(View.VISIBLE);
        }

        // The prepared listener is in place before the URI is set, and the progress bar stays
        // visible until that listener runs.
        videoView.setOnPreparedListener(preparedListener);
        if (mediaItem != null) {
            progressBar.setVisibility(View.VISIBLE);
            videoView.setVideoURI(Uri.parse(mediaItem.path));
        }
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    /**
     * Pausing playback and stopping the update loop while the thumb is dragged keeps the loop from
     * moving the thumb under the finger.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (videoView.isPlaying()) {
            videoView.pause();
        }
        if (handler != null) {
            handler.removeCallbacks(progressUpdater);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (handler != null) {
            handler.removeCallbacks(progressUpdater);
        }
        playIcon.setVisibility(View.VISIBLE);
        // Seeks to the dragged position in milliseconds. Playback stays paused and the big play
        // icon is shown, so a tap resumes from there.
        videoView.seekTo(seekBar.getProgress());
        currentDurationText.setText(CommonUtils.formatDuration(videoView.getCurrentPosition()));
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops and releases the player whenever the fragment leaves the screen.
        videoView.stopPlayback();
    }

    public final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Retake needs a CameraActivity host. It resumes the camera preview, deletes the
            // recording at originalPath, then removes this page.
            if (view.getId() == ViewIds.retake) {
                ((CameraActivity) VideoPreviewFragment.this.getActivity()).resumePreview();
                new File(mediaItem.originalPath).delete();
                removeSelf();
            }
            if (view.getId() == ViewIds.done) {
                saveAndFinish();
            }
        }
    };

    public final MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            // Hides the loading spinner, rewinds to the start and shows the play icon, then fills
            // both time labels and sizes the seek bar to the duration in milliseconds.
            progressBar.setVisibility(View.GONE);

            videoView.seekTo(0);

            playIcon.setVisibility(View.VISIBLE);

            totalDurationText.setText(CommonUtils.formatDuration(videoView.getDuration()));
            currentDurationText.setText(CommonUtils.formatDuration(videoView.getCurrentPosition()));


            seekBar.setProgress(videoView.getCurrentPosition());
            seekBar.setMax(videoView.getDuration());

        }
    };

    /**
     * Copies the recording at originalPath into a new .mp4 file in the cache directory. The name
     * is MPEG, then the yyyyMMdd_HHmmss time, an underscore, and the random part that
     * createTempFile adds. The copy becomes mediaItem and is returned under "data" with RESULT_OK
     * before the activity finishes.
     */
    public final void saveAndFinish() {
        File file = new File(mediaItem.originalPath);
        Context context = getContext();
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",
                Locale.getDefault()).format(new Date());
        File videoFile = null;
        String videoFileName = "MPEG" + timeStamp + "_";
        try {
            videoFile = File.createTempFile(videoFileName, ".mp4", context.getCacheDir());
        } catch (IOException e) {
            // A cache file that cannot be made ends the activity with 14001, as a failed copy does.
            removeSelf();
            getActivity().setResult(MediaPickerModule.RESULT_ERROR,
                    new Intent().putExtra(MediaPickerModule.ERROR_EXTRA, e));
            getActivity().finish();
            return;
        }
        String absolutePath = videoFile.getAbsolutePath();
        // mediaItem is replaced before the copy, so after a failed copy it already names the new
        // cache file.
        mediaItem = new MediaItem(MediaType.VIDEO, Uri.fromFile(videoFile).toString(), videoFile.getAbsolutePath());
        try {
            FileUtils.copyFile(file, videoFile);

        } catch (IOException e) {
            // A failed copy ends the activity with an error result that carries the IOException.
            removeSelf();
            getActivity().setResult(MediaPickerModule.RESULT_ERROR,
                    new Intent().putExtra(MediaPickerModule.ERROR_EXTRA, e));
            getActivity().finish();
            return;
        }
        // Registers the copy, not the original, with the gallery when the options ask for it.
        if (AssetSelector.instance.options.registerSavedFiles) {
            CommonUtils.saveToGallery(getContext(), absolutePath);
        }
        getActivity().setResult(Activity.RESULT_OK, new Intent()
                .putExtra("data", mediaItem));

        removeSelf();
        getActivity().finish();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulling handler makes the running update loop stop at its next null check instead of
        // reposting.
        handler = null;
        progressUpdater = null;
    }

    /**
     * Removes this page through the activity's support fragment manager. commit schedules the
     * removal rather than applying it at once.
     */
    public final void removeSelf() {
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager()
                .beginTransaction();
        fragmentTransaction.remove(this);
        fragmentTransaction.commit();
    }

    public static boolean dispatchTouch(GestureDetector detector, View view, MotionEvent event) {
        // The detector's own result is ignored and true is returned, so the view keeps receiving
        // the gesture's later events and its default touch handling never runs.
        detector.onTouchEvent(event);
        return true;
    }

    /**
     * Pausing stops the update loop and shows both play icons. Starting posts the loop after 100
     * ms, hides the big icon and swaps the bottom one to pause.
     */
    public final void togglePlayback() {
        if (this.videoView.isPlaying()) {
            this.videoView.pause();
            if (this.handler != null) {
                this.handler.removeCallbacks(this.progressUpdater);
            }

            this.playIcon.setVisibility(View.VISIBLE);
            this.bottomPlayIcon.setImageDrawable(ResourcesCompat
                    .getDrawable(this.getResources(), DrawableResources.spr_mp_picker_play_arrow_icon, this.getActivity().getTheme()));
        } else {
            this.videoView.start();
            if (this.handler != null) {
                this.handler.postDelayed(this.progressUpdater, 100L);
            }
            this.playIcon.setVisibility(View.GONE);
            this.bottomPlayIcon.setImageDrawable(ResourcesCompat
                    .getDrawable(this.getResources(),
                            DrawableResources.spr_mp_pause_video_icon, this.getActivity().getTheme()));
        }
    }
}
