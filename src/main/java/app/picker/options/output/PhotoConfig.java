/*
 * Holds photo output settings, where encoding and preview each have an on-flag, a plugin type and
 * an encoding config, plus a JPEG quality. The constructor turns encoding on and preview off,
 * using DEFAULT plugins and plain EncodingConfig objects.
 */
package app.picker.options.output;

import app.picker.encoding.EncodingPluginType;
import app.picker.encoding.config.EncodingConfig;

public class PhotoConfig {
  public boolean encodingEnabled;
  public EncodingPluginType encodingPluginType;
  public EncodingConfig encodingConfig;
  public boolean previewEnabled;
  public EncodingPluginType previewEncodingPluginType;
  public EncodingConfig previewEncodingConfig;
  /**
   * The JPEG quality (0..100) of camera captures and of photos encoded without an
   * ImageEncodingConfig; the parser takes it from compression.quality.
   */
  public JpegQuality jpegQuality;

  /**
   * The parser writes value in place on the holder the constructor created, rather than replacing
   * the holder.
   */
  public static class JpegQuality {
    public int value;

    public JpegQuality(int value) {
      this.value = value;
    }
  }

  public PhotoConfig() {
    this.encodingEnabled = true;
    this.encodingPluginType = EncodingPluginType.DEFAULT;
    this.encodingConfig = new EncodingConfig();

    this.previewEnabled = false;
    this.previewEncodingPluginType = EncodingPluginType.DEFAULT;
    this.previewEncodingConfig = new EncodingConfig();

    this.jpegQuality = new JpegQuality(100);
  }
}
