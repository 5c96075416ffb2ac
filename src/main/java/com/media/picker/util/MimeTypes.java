/*
 * Classifies MIME type strings. formatOf needs an exact match with a MediaFormat type, while
 * isImage and isVideo test only the top-level type, so "image/bmp" counts as an image yet has the
 * format UNKNOWN.
 */
package com.media.picker.util;

import com.brarerix.mediapicker.type.MediaFormat;

import java.util.Locale;

/**
 * MIME type tests for MediaStore rows and picked files.
 */
public final class MimeTypes {

  private MimeTypes() {
  }

  /**
   * The format whose MIME type matches, ignoring case. Any other type, null included, gives
   * MediaFormat.UNKNOWN, never null.
   */
  public static MediaFormat formatOf(final String mimeType) {
    if (mimeType != null) {
      for (final MediaFormat format : MediaFormat.values()) {
        if (format.mimeType.equalsIgnoreCase(mimeType)) {
          return format;
        }
      }
    }
    return MediaFormat.UNKNOWN;
  }

  public static boolean isImage(final String mimeType) {
    // Locale.US keeps lower-casing the same whatever the device locale.
    return mimeType != null && mimeType.toLowerCase(Locale.US).startsWith("image/");
  }

  public static boolean isVideo(final String mimeType) {
    return mimeType != null && mimeType.toLowerCase(Locale.US).startsWith("video/");
  }
}
