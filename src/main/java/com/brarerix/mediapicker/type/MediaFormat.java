/*
 * Lists the media file formats the picker knows, each with a MIME type and file extensions, and
 * parses format strings into them. ofImage and ofVideo each build a new mutable list of the image
 * or video constants, which fromReadableMap takes as its allowed set. parse resolves each string,
 * and anything it cannot match becomes UNKNOWN. Neither list contains UNKNOWN, so such values are
 * dropped.
 */
package com.brarerix.mediapicker.type;

import com.facebook.react.bridge.ReadableArray;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * File formats of picked media, each with its MIME type and file extensions. UNKNOWN stands for
 * any other MIME type, so a format is never null.
 */
public enum MediaFormat {
  JPEG("image/jpeg", "jpg", "jpeg"),
  PNG("image/png", "png"),
  GIF("image/gif", "gif"),
  WEBP("image/webp", "webp"),
  HEIC("image/heic", "heic", "heif"),
  MP4("video/mp4", "mp4", "m4v"),
  THREE_GPP("video/3gpp", "3gp", "3gpp"),
  MOV("video/quicktime", "mov"),
  WEBM("video/webm", "webm"),
  /**
   * UNKNOWN has no extensions, so parse matches it only by its MIME type or its name.
   */
  UNKNOWN("application/octet-stream");

  public final String mimeType;
  /**
   * The array is the constructor's varargs array itself, so writing to it changes the constant for
   * every user.
   */
  public final String[] extensions;

  MediaFormat(final String mimeType, final String... extensions) {
    this.mimeType = mimeType;
    this.extensions = extensions;
  }

  public static List<MediaFormat> ofImage() {
    final List<MediaFormat> formats = new ArrayList<>();
    formats.add(JPEG);
    formats.add(PNG);
    formats.add(GIF);
    formats.add(WEBP);
    formats.add(HEIC);
    return formats;
  }

  public static List<MediaFormat> ofVideo() {
    final List<MediaFormat> formats = new ArrayList<>();
    formats.add(MP4);
    formats.add(THREE_GPP);
    formats.add(MOV);
    formats.add(WEBM);
    return formats;
  }

  /**
   * Each value may be a MIME type ("image/png"), an extension with or without its dot ("png",
   * ".PNG") or a format name ("PNG"). Values naming no format in allowed are dropped, and
   * duplicates collapse, keeping the input order.
   */
  public static List<MediaFormat> fromReadableMap(final ReadableArray array, final List<MediaFormat> allowed) {
    final List<MediaFormat> formats = new ArrayList<>();
    for (int i = 0; i < array.size(); i++) {
      final MediaFormat format = parse(array.getString(i));
      // A null or unmatched element parses as UNKNOWN and is skipped unless allowed contains it.
      // For example, ["png", "image/png", "mp4"] with ofImage() gives [PNG].
      if (allowed.contains(format) && !formats.contains(format)) {
        formats.add(format);
      }
    }
    return formats;
  }

  /**
   * Matches by MIME type first, then by name, then by extension. Anything else, null included,
   * gives UNKNOWN.
   */
  public static MediaFormat parse(final String value) {
    if (value == null) {
      return UNKNOWN;
    }
    final String key = value.trim().toLowerCase(Locale.US);
    // The dot is stripped only for the extension pass: ".png" matches no MIME type or name, then
    // matches PNG's extension.
    final String extension = key.startsWith(".") ? key.substring(1) : key;
    for (final MediaFormat format : values()) {
      if (format.mimeType.equals(key) || format.name().toLowerCase(Locale.US).equals(key)) {
        return format;
      }
    }
    // Extensions are checked only after every MIME type and name, so a value that names one format
    // and is also another format's extension resolves to the named format.
    for (final MediaFormat format : values()) {
      for (final String candidate : format.extensions) {
        if (candidate.equals(extension)) {
          return format;
        }
      }
    }
    return UNKNOWN;
  }
}
