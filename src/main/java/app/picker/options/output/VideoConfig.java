/*
 * Holds video output settings: a maximum duration defaulting to 120000, encoding on with
 * CompressionSettings built from a null map, and preview off with a DEFAULT plugin and a plain
 * EncodingConfig.
 */
package app.picker.options.output;

import app.picker.encoding.EncodingPluginType;
import app.picker.encoding.config.CompressionSettings;
import app.picker.encoding.config.EncodingConfig;

public class VideoConfig {
  public int maxDuration;
  public boolean encodingEnabled;
  public EncodingConfig encodingConfig;
  public boolean previewEnabled;
  public EncodingPluginType previewEncodingPluginType;
  public EncodingConfig previewEncodingConfig;

  public VideoConfig() {
    this.maxDuration = 120000;

    this.encodingEnabled = true;
    this.encodingConfig = new CompressionSettings(null);

    this.previewEnabled = false;
    this.previewEncodingPluginType = EncodingPluginType.DEFAULT;
    this.previewEncodingConfig = new EncodingConfig();
  }

}
