/*
 * Names the encoder choice for picked media and turns option strings into it.
 */
package app.picker.encoding;

/**
 * Which encoder processes picked media. DEFAULT is the built-in one and the only plugin there is.
 */
public enum EncodingPluginType {
  DEFAULT;

  /**
   * An unknown, mis-cased or null name falls back to DEFAULT instead of throwing.
   */
  public static EncodingPluginType parse(String string) {
    try {
      // valueOf accepts only the exact constant name. "default" throws IllegalArgumentException
      // and null throws NullPointerException, and both are caught below.
      return EncodingPluginType.valueOf(string);
    } catch (Exception e) {
      return EncodingPluginType.DEFAULT;
    }
  }
}
