package app.picker.options;

import com.facebook.react.bridge.ReadableMap;

public class StyleConfig {
  public int backgroundColorPrimary;
  public int backgroundColorSecondary;
  public int backgroundColorNavbar;
  public int textPrimary;
  public int buttonColor;
  public int buttonColorDisabled;
  public int unsetColor = -1;
  /**
   * The colours the picker screens use, each the same value as one parsed above: toolbarColor is
   * backgroundColorNavbar, accentColor buttonColor, backgroundColor backgroundColorPrimary,
   * textColor textPrimary and disabledColor buttonColorDisabled.
   */
  public int toolbarColor;
  public int accentColor;
  public int backgroundColor;
  public int textColor;
  public int disabledColor;

  /**
   * An absent key yields 0, not unsetColor (-1). Callers can't tell a missing colour from an
   * explicit 0.
   */
  public static int readColor(ReadableMap color, String key) {
    return !color.hasKey(key) ? 0 : color.getInt(key);
  }
}
