/*
 * Parses a photo encoding map into a format and a quality from 0 to 100. It resolves the single
 * format string through MediaFormat's list parser, limited to the image formats.
 */
package app.picker.encoding.config;

import com.brarerix.mediapicker.type.MediaFormat;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.Arguments;

import java.util.List;

/**
 * Output format and quality for encoded photos, read from an "encodingConfig" map. A null map, or
 * a map without a key, keeps the defaults: JPEG at quality 100.
 */
public class ImageEncodingConfig extends EncodingConfig {
  public MediaFormat format;
  public int quality;

  public ImageEncodingConfig(ReadableMap map) {
    format = MediaFormat.JPEG;
    quality = 100;

    if (map == null) {
      return;
    }
    // "format" takes a mime type, an extension or a format name; one that names no image format
    // keeps JPEG.
    if (map.hasKey("format") && !map.isNull("format")) {
      // Wrapping the string in a one-element array lets fromReadableMap, which parses lists,
      // resolve it against the image formats only.
      WritableArray array = Arguments.createArray();
      array.pushString(map.getString("format"));
      List<MediaFormat> formats = MediaFormat.fromReadableMap(array, MediaFormat.ofImage());
      if (!formats.isEmpty()) {
        format = formats.get(0);
      }
    }
    if (map.hasKey("quality") && !map.isNull("quality")) {
      // quality may be given as a fraction or as a percentage; toPercent brings both to a 0..100
      // value.
      quality = toPercent(map.getDouble("quality"));
    }
  }

  /**
   * A quality of at most 1 is a fraction (0.8 gives 80); a larger one is already a percentage.
   * The result stays within 0..100.
   */
  public static int toPercent(double quality) {
    // Exactly 1 counts as a fraction, so 1 gives 100 while 2 stays 2. 150 is clamped to 100, and
    // -0.5 becomes -50 and then 0.
    double percent = quality <= 1 ? quality * 100 : quality;
    return (int) Math.max(0, Math.min(100, Math.round(percent)));
  }
}
