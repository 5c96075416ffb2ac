/*
 * Shows a bitmap in a CropView with two buttons. Done crops the image, writes it as a JPEG file,
 * optionally copies it into the gallery, and finishes the host activity with a MediaItem under the
 * "data" extra. Retake only removes the fragment. Every error path removes the fragment and
 * finishes the activity with an error result. The bitmap field must be set before the view is
 * created, and the cropping flag blocks a second save while one is running.
 */
package com.brarerix.mediapicker.crop.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentTransaction;

import com.brarerix.mediapicker.library.thirdparty.CropView;
import com.brarerix.mediapicker.model.MediaItem;
import com.brarerix.mediapicker.react.MediaPickerModule;
import com.brarerix.mediapicker.type.MediaType;

import app.assets.AssetSelector;
import app.assets.LayoutIds;
import app.assets.ViewIds;

import app.common.util.CommonUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class CropFragment extends Fragment {

  /**
   * Must be assigned before onCreateView, which passes it to the CropView.
   */
  public Bitmap bitmap;

  /**
   * True from a tap on done until the save ends, whether it succeeds or fails; it is reset on each
   * failure path and before finishing.
   */
  public boolean cropping;

  public CropView cropView;

  public CropFragment() {
  }

  @Override
  public void onActivityCreated(final Bundle savedInstanceState) {
    // only the super call, which sets the base class flag
    super.onActivityCreated(savedInstanceState);
  }

  @Override
  public void onStop() {
    super.onStop();
  }

  @Override
  public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
    final View view = inflater.inflate(LayoutIds.spr_mp_fragment_crop, container, false);
    cropView = view.findViewById(ViewIds.crop_image);
    cropView.setScaleType(CropView.ScaleType.CENTER_INSIDE);
    cropView.setImageBitmap(bitmap);
    final TextView done = view.findViewById(ViewIds.done);
    final TextView retake = view.findViewById(ViewIds.retake);
    done.setOnClickListener(v -> {
      // A repeated tap while a save is in progress is ignored.
      if (!cropping) {
        cropping = true;
        try {
          // getCroppedImage runs first, so an exception from it, or from creating the file,
          // reaches the catch below without anything being written.
          saveBitmap(cropView.getCroppedImage());
        } catch (Exception ex) {
          cropping = false;
          reportError(ex);
        }
      }
    });
    retake.setOnClickListener(v -> removeFragment());
    return view;
  }

  /**
   * Runs on the main thread from the click listener, at JPEG quality 100. An IOException thrown
   * while creating the file propagates to the caller.
   */
  public final void saveBitmap(final Bitmap bitmap) throws IOException {
    final File file = CommonUtils.createImageFile(getContext());
    FileOutputStream fileOutputStream = null;
    final String filename = file.getAbsolutePath();
    boolean failedToWrite = false;
    try {
      fileOutputStream = new FileOutputStream(file);
      bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
    } catch (IOException ex) {
      cropping = false;
      reportError(ex);
      failedToWrite = true;
    } finally {
      CommonUtils.closeQuietly(fileOutputStream);
    }
    // The stream has already been closed in the finally block, so the file is complete before its
    // length is read into the MediaItem below.
    if (!failedToWrite) {
      if (AssetSelector.instance.options.saveToCameraRoll) {
        CommonUtils.saveToGallery(getContext(), filename);
      }
      final MediaItem item = new MediaItem(MediaType.PHOTO, filename, filename);
      item.path = "file://" + filename;
      item.originalPath = "file://" + filename;
      item.fileUri = "file://" + filename;
      cropping = false;
      removeFragment();
      // The MediaItem is Parcelable, so it travels in the Intent through its writeToParcel and
      // CREATOR.
      getActivity().setResult(Activity.RESULT_OK, new Intent().putExtra("data", item));
      getActivity().finish();
    }
  }


  public final void removeFragment() {
    final FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
    transaction.remove(this);
    transaction.commit();
  }

  @Override
  public void onViewCreated(final View view, final Bundle savedInstanceState) {

  }

  public final void reportError(final Throwable throwable) {
    removeFragment();
    // Errors end the activity with result code 14001 and the throwable under the error extra.
    getActivity().setResult(MediaPickerModule.RESULT_ERROR, new Intent().putExtra(MediaPickerModule.ERROR_EXTRA, throwable));
    getActivity().finish();
  }
}
