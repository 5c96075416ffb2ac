/*
 * The base type of the encoding settings; code checks with instanceof which subclass applies.
 */
package app.picker.encoding.config;

/**
 * Settings for an encoding pass. This base type carries none, so media under it are encoded with
 * the defaults; ImageEncodingConfig and CompressionSettings add their own.
 */
public class EncodingConfig {

  public EncodingConfig() {
  }
}
