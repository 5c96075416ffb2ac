/*
 * Turns the options map passed over the React Native bridge into a PickerOptions object. The
 * constructor gives every field a default, and fromReadableMap starts from that object and
 * overwrites only what the map holds, so absent keys keep their defaults. When a nested block
 * (selection, style, photo, video) is present, it is rebuilt from a fresh config object rather
 * than merged into the existing one. The fields stay public and mutable afterwards, and
 * isPhotoOnly and isVideoOnly read mediaTypes as it stands when they are called.
 */
package app.picker.options;

import app.picker.encoding.EncodingPluginType;
import app.picker.encoding.config.CompressionSettings;
import app.picker.encoding.config.EncodingConfig;
import app.picker.encoding.config.ImageEncodingConfig;
import app.media.load.loader.ImageLoader;
import app.picker.options.output.PhotoConfig;
import app.picker.options.output.VideoConfig;
import com.brarerix.mediapicker.type.MediaFormat;
import com.brarerix.mediapicker.type.MediaType;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;

import java.util.ArrayList;
import java.util.List;

public class PickerOptions {
  /**
   * The only final field, created once per options object.
   */
  public final ImageLoader imageLoader;
  public List<MediaType> mediaTypes;
  public List<MediaSource> sources;
  public List<CameraType> cameraTypes;
  public SelectionConfig selectionConfig;
  public StyleConfig styleConfig;
  public PhotoConfig photoConfig;
  public VideoConfig videoConfig;
  /**
   * Boxed, but both assignments in this class set it together with registerSavedFiles to the same
   * value.
   */
  public Boolean saveToCameraRoll;
  public boolean registerSavedFiles;

  /**
   * Defaults are MediaType.all() for media types, both sources, both cameras, a fresh
   * SelectionConfig with a limit of one, saving on, and style, photo and video configs from their
   * own constructors.
   */
  public PickerOptions() {
    imageLoader = new ImageLoader();
    mediaTypes = MediaType.all();
    sources = MediaSource.all();
    cameraTypes = CameraType.all();
    selectionConfig = new SelectionConfig();
    saveToCameraRoll = registerSavedFiles = true;
    styleConfig = new StyleConfig();
    photoConfig = new PhotoConfig();
    videoConfig = new VideoConfig();
  }

  /**
   * Reads only the keys the map contains, so an empty map returns the constructor defaults
   * unchanged; the map keys source and cameraAllowed fill the fields sources and cameraTypes.
   */
  public static PickerOptions fromReadableMap(ReadableMap options) {
    PickerOptions pickerOptions = new PickerOptions();

    if (options.hasKey("mediaTypes")) {
      // MediaType.fromReadableArray decides how this array is parsed, and its result replaces the
      // default list entirely.
      pickerOptions.mediaTypes = MediaType.fromReadableArray(options.getArray("mediaTypes"));
    }

    if (options.hasKey("source")) {
      pickerOptions.sources = MediaSource.fromReadableArray(options.getArray("source"));
    }

    if (options.hasKey("cameraAllowed")) {
      // An empty cameraAllowed array gives an empty list, not the default pair of cameras.
      pickerOptions.cameraTypes = CameraType.fromReadableArray(options.getArray("cameraAllowed"));
    }

    // A present selectionConfig replaces the default wholesale; if its map is null, the fresh
    // SelectionConfig keeps maxSelectionCount 1, an empty maxCountByMedia and a null
    // selectionType.
    if (options.hasKey("selectionConfig")) {
      ReadableMap selectionConfig = options.getMap("selectionConfig");
      SelectionConfig selectionConfigObj = new SelectionConfig();

      if (selectionConfig != null) {
        if (selectionConfig.hasKey("minSelectionCount")) {
          int minSelectionCount = selectionConfig.getInt("minSelectionCount");
        }
        if (selectionConfig.hasKey("maxSelectionCount")) {
          selectionConfigObj.maxSelectionCount = selectionConfig.getInt("maxSelectionCount");
        }

        // Per-media caps are keyed by each MediaType constant's string form, and a type missing
        // from that map gets no entry at all.
        ReadableMap maxAllowedCountByMedia = null;
        if (selectionConfig.hasKey("maxAllowedCountByMedia")) {
          maxAllowedCountByMedia = selectionConfig.getMap("maxAllowedCountByMedia");
        }

        if (maxAllowedCountByMedia != null) {
          if (maxAllowedCountByMedia.hasKey(MediaType.PHOTO.toString())) {
            selectionConfigObj.maxCountByMedia.put(MediaType.PHOTO, maxAllowedCountByMedia.getInt(MediaType.PHOTO.toString()));
          }
          if (maxAllowedCountByMedia.hasKey(MediaType.VIDEO.toString())) {
            selectionConfigObj.maxCountByMedia.put(MediaType.VIDEO, maxAllowedCountByMedia.getInt(MediaType.VIDEO.toString()));
          }
        } else {
          selectionConfigObj.maxCountByMedia.put(MediaType.PHOTO, selectionConfigObj.maxSelectionCount);
          selectionConfigObj.maxCountByMedia.put(MediaType.VIDEO, selectionConfigObj.maxSelectionCount);
        }

        // MIXED is the default, and SelectionType.parse also falls back to MIXED for an unknown
        // name, so only an exact "IDENTICAL" changes it.
        selectionConfigObj.selectionType = SelectionConfig.SelectionType.MIXED;
        if (selectionConfig.hasKey("selectionType")) {
          selectionConfigObj.selectionType = SelectionConfig.SelectionType.parse(selectionConfig.getString("selectionType"));
        }
      }
      pickerOptions.selectionConfig = selectionConfigObj;
    }

    if (options.hasKey("navBarTitle")) {
      String title = options.getString("navBarTitle");
    }

    if (options.hasKey("style")) {
      ReadableMap style = options.getMap("style");
      StyleConfig styleConfig = new StyleConfig();
      if (style != null) {
        // Every colour field is written from the map, and readColor returns 0 for a missing key; a
        // style holding only button_color yields accentColor from the map and 0 for the other
        // five.
        styleConfig.backgroundColor = StyleConfig.readColor(style, "background_color_primary");
        styleConfig.backgroundColorSecondary = StyleConfig.readColor(style, "background_color_secondary");
        int backgroundColorTertiary = StyleConfig.readColor(style, "background_color_tertiary");
        styleConfig.toolbarColor = StyleConfig.readColor(style, "background_color_navbar");
        styleConfig.textColor = StyleConfig.readColor(style, "text_primary");
        int textSecondary = StyleConfig.readColor(style, "text_secondary");
        int textTertiary = StyleConfig.readColor(style, "text_tertiary");
        styleConfig.accentColor = StyleConfig.readColor(style, "button_color");
        styleConfig.disabledColor = StyleConfig.readColor(style, "button_color_disabled");
        int buttonColorUnderlay = StyleConfig.readColor(style, "button_color_underlay");
      }
      pickerOptions.styleConfig = styleConfig;
    }

    if (options.hasKey("photoConfig")) {
      ReadableMap photoConfig = options.getMap("photoConfig");
      // Values below land on photoConfigObj, which starts from PhotoConfig's defaults of encoding
      // on, preview off and JPEG quality 100.
      PhotoConfig photoConfigObj = new PhotoConfig();

      if (photoConfig != null) {
        Boolean editEnabled = true;
        if (photoConfig.hasKey("editEnabled")) {
          editEnabled = photoConfig.getBoolean("editEnabled");
        }

        MediaFormat mediaFormat = MediaFormat.JPEG;
        Boolean compressionEnabled = true;
        if (photoConfig.hasKey("compression")) {
          ReadableMap compression = photoConfig.getMap("compression");
          if (compression != null) {
            compressionEnabled = true;
            if (compression.hasKey("enabled")) {
              compressionEnabled = compression.getBoolean("enabled");
            }

            if (compression.hasKey("maxBytes")) {
              int maxBytes = compression.getInt("maxBytes");
            }
            if (compression.hasKey("maxWidth")) {
              int maxWidth = compression.getInt("maxWidth");
            }
            if (compression.hasKey("maxHeight")) {
              int maxHeight = compression.getInt("maxHeight");
            }
            if (compression.hasKey("quality")) {
              // Overwrites the value inside the existing JpegQuality holder, after conversion by
              // ImageEncodingConfig.toPercent.
              photoConfigObj.jpegQuality.value = ImageEncodingConfig.toPercent(compression.getDouble("quality"));
            }

            if (compression.hasKey("imageFileType")) {
              // The single imageFileType string is wrapped in a one-element array because
              // MediaFormat.fromReadableMap parses an array, and the first parsed format is taken;
              // without the key the format stays JPEG.
              WritableArray array = Arguments.createArray();
              array.pushString(compression.getString("imageFileType"));
              mediaFormat = MediaFormat.fromReadableMap(array, MediaFormat.ofImage()).get(0);
            }
          }
        }

        List<MediaFormat> mimeFormats = new ArrayList<>();
        if (photoConfig.hasKey("mimeType")) {
          ReadableArray array = photoConfig.getArray("mimeType");
          mimeFormats = MediaFormat.fromReadableMap(array, MediaFormat.ofImage());
        }

        // Encoding defaults to on; when it is off, encodingPluginType and encodingConfig keep
        // PhotoConfig's constructor values of DEFAULT and a plain EncodingConfig.
        photoConfigObj.encodingEnabled = true;
        if (photoConfig.hasKey("encodingEnabled")) {
          photoConfigObj.encodingEnabled = photoConfig.getBoolean("encodingEnabled");
        }

        if (photoConfigObj.encodingEnabled) {
          EncodingPluginType encodingPluginType = EncodingPluginType.DEFAULT;
          if (photoConfig.hasKey("encodingPluginType")) {
            encodingPluginType = EncodingPluginType.parse(photoConfig.getString("encodingPluginType"));
          }

          EncodingConfig encodingConfig;
          // Without an encodingConfig key, the ImageEncodingConfig is built from a null map rather
          // than left as the constructor's plain EncodingConfig.
          if (photoConfig.hasKey("encodingConfig")) {
            encodingConfig = new ImageEncodingConfig(photoConfig.getMap("encodingConfig"));
          } else {
            encodingConfig = new ImageEncodingConfig(null);
          }

          photoConfigObj.encodingPluginType = encodingPluginType;
          photoConfigObj.encodingConfig = encodingConfig;
        }

        // Merely supplying previewConfig turns preview on unless it holds enabled: false. Without
        // the key, or with a null map, preview keeps its constructor default of off.
        if (photoConfig.hasKey("previewConfig") && !photoConfig.isNull("previewConfig")) {
          ReadableMap previewConfig = photoConfig.getMap("previewConfig");

          photoConfigObj.previewEnabled = true;
          if (previewConfig.hasKey("enabled")) {
            photoConfigObj.previewEnabled = previewConfig.getBoolean("enabled");
          }

          // With enabled set to false, the preview plugin type and preview config keep
          // PhotoConfig's defaults.
          if (photoConfigObj.previewEnabled) {
            EncodingPluginType previewEncodingPluginType = EncodingPluginType.DEFAULT;
            if (previewConfig.hasKey("encodingPluginType")) {
              previewEncodingPluginType =
                  EncodingPluginType.parse(previewConfig.getString("encodingPluginType"));
            }

            EncodingConfig previewEncodingConfig;
            if (previewConfig.hasKey("encodingConfig")) {
              previewEncodingConfig =
                  new ImageEncodingConfig(previewConfig.getMap("encodingConfig"));
            } else {
              previewEncodingConfig = new ImageEncodingConfig(null);
            }
            photoConfigObj.previewEncodingPluginType = previewEncodingPluginType;
            photoConfigObj.previewEncodingConfig = previewEncodingConfig;
          }
        }
      }
      pickerOptions.photoConfig = photoConfigObj;
    }

    if (options.hasKey("videoConfig")) {
      ReadableMap videoConfig = options.getMap("videoConfig");
      // As with photos, a present videoConfig key replaces the whole default VideoConfig, and a
      // null map leaves all its constructor values.
      VideoConfig videoConfigObj = new VideoConfig();

      if (videoConfig != null) {
        List<MediaFormat> mimeFormats = new ArrayList<>();
        if (videoConfig.hasKey("mimeType")) {
          ReadableArray array = videoConfig.getArray("mimeType");
          mimeFormats = MediaFormat.fromReadableMap(array, MediaFormat.ofVideo());
        }

        if (videoConfig.hasKey("minDuration")) {
          int minDuration = videoConfig.getInt("minDuration");
        }

        // A videoConfig map without maxDuration keeps 120000, while maxDuration 30000 sets 30000.
        int maxDuration = 120000;
        if (videoConfig.hasKey("maxDuration")) {
          maxDuration = videoConfig.getInt("maxDuration");
        }
        videoConfigObj.maxDuration = maxDuration;

        videoConfigObj.encodingEnabled = true;
        if (videoConfig.hasKey("encodingEnabled")) {
          videoConfigObj.encodingEnabled = videoConfig.getBoolean("encodingEnabled");
        }

        // Video encoding uses CompressionSettings where the photo branch uses ImageEncodingConfig;
        // when encoding is off, the constructor's CompressionSettings stays in place.
        if (videoConfigObj.encodingEnabled) {
          CompressionSettings encodingConfig;
          if (videoConfig.hasKey("encodingConfig")) {
            encodingConfig = new CompressionSettings(videoConfig.getMap("encodingConfig"));
          } else {
            encodingConfig = new CompressionSettings(null);
          }
          videoConfigObj.encodingConfig = encodingConfig;
        }

        // Same rules as the photo preview block: supplying a non-null previewConfig turns preview
        // on unless enabled is false, and the preview config is built as an ImageEncodingConfig
        // here too.
        if (videoConfig.hasKey("previewConfig") && !videoConfig.isNull("previewConfig")) {
          ReadableMap previewConfig = videoConfig.getMap("previewConfig");

          videoConfigObj.previewEnabled = true;
          if (previewConfig.hasKey("enabled")) {
            videoConfigObj.previewEnabled = previewConfig.getBoolean("enabled");
          }

          if (videoConfigObj.previewEnabled) {
            EncodingPluginType previewEncodingPluginType = EncodingPluginType.DEFAULT;
            if (previewConfig.hasKey("encodingPluginType")) {
              previewEncodingPluginType =
                  EncodingPluginType.parse(previewConfig.getString("encodingPluginType"));
            }

            EncodingConfig previewEncodingConfig;
            if (previewConfig.hasKey("encodingConfig")) {
              previewEncodingConfig =
                  new ImageEncodingConfig(previewConfig.getMap("encodingConfig"));
            } else {
              previewEncodingConfig = new ImageEncodingConfig(null);
            }
            videoConfigObj.previewEncodingPluginType = previewEncodingPluginType;
            videoConfigObj.previewEncodingConfig = previewEncodingConfig;
          }
        }

      }
      pickerOptions.videoConfig = videoConfigObj;
    }


    Boolean allowOnlyCameraRoll = true;
    if (options.hasKey("allowOnlyCameraRoll")) {
      allowOnlyCameraRoll = options.getBoolean("allowOnlyCameraRoll");
    }

    // One key drives both flags, so saveToCameraRoll false also turns registerSavedFiles off;
    // without the key both stay true.
    if (options.hasKey("saveToCameraRoll")) {
      pickerOptions.saveToCameraRoll = pickerOptions.registerSavedFiles = options.getBoolean("saveToCameraRoll");
    }
    return pickerOptions;
  }

  /**
   * True only for a list of exactly one element that is PHOTO; an empty list, or PHOTO together
   * with VIDEO, gives false, and isVideoOnly does the same for VIDEO.
   */
  public boolean isPhotoOnly() {
    return mediaTypes.size() == 1 && mediaTypes.contains(MediaType.PHOTO);
  }

  public boolean isVideoOnly() {
    return mediaTypes.size() == 1 && mediaTypes.contains(MediaType.VIDEO);
  }
}
