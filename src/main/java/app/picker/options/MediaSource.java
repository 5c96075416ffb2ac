/*
 * Names the gallery and camera sources and parses bridge string arrays into a deduplicated list,
 * mapping any unmatched name to GALLERY.
 */
package app.picker.options;

import com.facebook.react.bridge.ReadableArray;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public enum MediaSource {
  GALLERY,
  CAMERA;

  public static List<MediaSource> all() {
    List<MediaSource> list = new ArrayList<>();
    list.add(GALLERY);
    list.add(CAMERA);
    return list;
  }

  public static List<MediaSource> fromReadableArray(ReadableArray readableArray) {
    Set<MediaSource> set = new HashSet<>();
    for (int i = 0; i < readableArray.size(); i++) {
      set.add(MediaSource.parse(readableArray.getString(i)));
    }
    return new ArrayList<>(set);
  }

  /**
   * Matching is exact and case-sensitive, so "camera" or null gives GALLERY and only "CAMERA"
   * gives CAMERA.
   */
  public static MediaSource parse(String string) {
    try {
      return MediaSource.valueOf(string);
    } catch (Exception e) {
      return MediaSource.GALLERY;
    }
  }
}
