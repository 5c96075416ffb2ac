/*
 * Holds the selection limits that the parser fills: an overall maximum with a default of 1,
 * optional per-media caps, and a selection type whose parse falls back to MIXED for unknown names.
 */
package app.picker.options;

import com.brarerix.mediapicker.type.MediaType;

import java.util.HashMap;

public class SelectionConfig {
  public int maxSelectionCount;
  public SelectionType selectionType;
  public HashMap<MediaType, Integer> maxCountByMedia;

  public SelectionConfig() {
    maxSelectionCount = 1;
    maxCountByMedia = new HashMap<>();
  }

  public enum SelectionType {
    IDENTICAL,
    MIXED;

    public static SelectionType parse(String string) {
      try {
        return SelectionType.valueOf(string);
      } catch (Exception e) {
        return SelectionType.MIXED;
      }
    }
  }
}
