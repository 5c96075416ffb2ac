/*
 * Reads the video size limit from a React map, keeping the default when the key is missing or
 * null.
 */
package app.picker.encoding.config;

import com.facebook.react.bridge.ReadableMap;

/**
 * Video compression settings, read from a videoConfig "encodingConfig" map. Despite its name,
 * bitrate is a size limit in bytes: a video whose file is larger is recompressed to fit it.
 */
public class CompressionSettings extends EncodingConfig {
  /**
   * 10,000,000 bytes unless the map gives another "bitrate".
   */
  public static final long DEFAULT_BITRATE = 10_000_000L;

  public long bitrate;

  public CompressionSettings(ReadableMap map) {
    bitrate = DEFAULT_BITRATE;
    if (map != null && map.hasKey("bitrate") && !map.isNull("bitrate")) {
      // JS numbers arrive as doubles, and the cast drops any fraction, so 2500000.7 becomes
      // 2500000.
      bitrate = (long) map.getDouble("bitrate");
    }
  }
}
