package app.picker.options;

import com.facebook.react.bridge.ReadableMap;

public class StyleConfig {
  /**
   * The picker screens' colours, read from the style map's background_color_primary,
   * background_color_secondary, background_color_navbar, text_primary, button_color and
   * button_color_disabled.
   */
  public int backgroundColor;
  public int backgroundColorSecondary;
  public int toolbarColor;
  public int textColor;
  public int accentColor;
  public int disabledColor;
  public int unsetColor = -1;

  /**
   * An absent key yields 0, not unsetColor (-1). Callers can't tell a missing colour from an
   * explicit 0.
   */
  public static int readColor(ReadableMap color, String key) {
    return !color.hasKey(key) ? 0 : color.getInt(key);
  }
}
