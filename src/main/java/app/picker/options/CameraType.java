/*
 * Names the front and back cameras and turns bridge string arrays into a list of them, falling
 * back to BACK for any name that does not match.
 */
package app.picker.options;

import com.facebook.react.bridge.ReadableArray;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public enum CameraType {
  FRONT,
  BACK;

  public static List<CameraType> all() {
    List<CameraType> list = new ArrayList<>();
    list.add(FRONT);
    list.add(BACK);
    return list;
  }

  /**
   * Duplicates collapse in the set, so the returned order follows HashSet iteration, not the input
   * order.
   */
  public static List<CameraType> fromReadableArray(ReadableArray readableArray) {
    Set<CameraType> set = new HashSet<>();
    for (int i = 0; i < readableArray.size(); i++) {
      set.add(CameraType.parse(readableArray.getString(i)));
    }
    return new ArrayList<>(set);
  }

  public static CameraType parse(String string) {
    try {
      return CameraType.valueOf(string);
    } catch (Exception e) {
      return CameraType.BACK;
    }
  }
}
