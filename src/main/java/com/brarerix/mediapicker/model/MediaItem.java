/*
 * Describes one photo or video for transfer between components as a Parcelable. fromCursor builds
 * an item from a MediaStore files row, choosing its type from the media-type column and mime type
 * and pointing its path at a content Uri. The path constructor builds a camera item from a file on
 * disk. writeToParcel and the Parcel constructor carry the same fields in the same order, and the
 * Parcel constructor restores the enums by name.
 */
package com.brarerix.mediapicker.model;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;

import com.brarerix.mediapicker.type.MediaFormat;
import com.brarerix.mediapicker.type.MediaType;
import com.brarerix.mediapicker.type.Source;

import com.media.picker.util.MimeTypes;

import java.io.File;

public class MediaItem implements Parcelable {

  public long id;

  public MediaType type;

  public MediaFormat format;

  public int orientation;

  public int width;

  public int height;

  public long duration;

  public long size;

  public float latitude;

  public float longitude;

  public String title;

  public String displayName;

  public String path;

  public String originalPath;

  public String extra;

  public String fileUri;

  public int flags;

  public int index;

  public String tag;

  public String description;

  public long dateAdded;

  public long dateModified;

  public Source source;

  /**
   * Expects the cursor to be positioned on a row whose projection includes every column read
   * below.
   */
  public static MediaItem fromCursor(final Cursor cursor) {
    final MediaItem item = new MediaItem();
    item.id = cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns._ID));
    item.size = cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns.SIZE));
    final long dateTaken = cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATE_TAKEN));
    // DATE_TAKEN wins when positive; a row with 0 there falls back to DATE_ADDED.
    item.dateAdded = dateTaken > 0 ? dateTaken : cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATE_ADDED));
    item.dateModified = cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATE_MODIFIED));
    item.title = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.TITLE));
    item.displayName = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DISPLAY_NAME));
    final String mimeType = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.MIME_TYPE));
    item.format = MimeTypes.formatOf(mimeType);
    item.duration = cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns.DURATION));
    item.height = cursor.getInt(cursor.getColumnIndex(MediaStore.Files.FileColumns.HEIGHT));
    item.width = cursor.getInt(cursor.getColumnIndex(MediaStore.Files.FileColumns.WIDTH));
    item.type = getMediaType(cursor, mimeType);
    item.source = Source.GALLERY;
    Uri uri = null;
    // Photos point into the images collection and video mime types into the video collection; any
    // other item, including a VIDEO type whose mime type is not video, keeps a null path.
    if (MediaType.PHOTO.equals(item.type)) {
      uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    } else if (MimeTypes.isVideo(mimeType)) {
      uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
    }
    if (uri != null) {
      item.path = ContentUris.withAppendedId(uri, item.id).toString();
    }
    return item;
  }

  /**
   * Maps the MediaStore media-type column to PHOTO or VIDEO. A row marked NONE falls back to its
   * mime type and becomes VIDEO only if the mime type is video and not image.
   */
  private static MediaType getMediaType(final Cursor cursor, final String mimeType) {
    MediaType type;
    final int mediaType = cursor.getInt(cursor.getColumnIndex(MediaStore.Files.FileColumns.MEDIA_TYPE));
    switch (mediaType) {
      case MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE:
        type = MediaType.PHOTO;
        break;
      case MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO:
        type = MediaType.VIDEO;
        break;
      case MediaStore.Files.FileColumns.MEDIA_TYPE_NONE:
        if (!MimeTypes.isImage(mimeType) && MimeTypes.isVideo(mimeType)) {
          type = MediaType.VIDEO;
        } else {
          type = MediaType.PHOTO;
        }
        break;
      default:
        // Other column values, such as audio or playlist rows, give a null type.
        type = null;
    }
    return type;
  }

  public MediaItem() {

  }

  /**
   * The read order must mirror writeToParcel exactly. extra, flags, index, tag and description are
   * not parcelled and come back as defaults.
   */
  public MediaItem(final Parcel in) {
    id = in.readLong();
    title = in.readString();
    displayName = in.readString();
    path = in.readString();
    originalPath = in.readString();
    fileUri = in.readString();
    orientation = in.readInt();
    width = in.readInt();
    height = in.readInt();
    dateAdded = in.readLong();
    dateModified = in.readLong();
    duration = in.readLong();
    size = in.readLong();
    latitude = in.readFloat();
    longitude = in.readFloat();
    // The enum names written by writeToParcel are turned back with valueOf, so a name that no
    // longer exists throws IllegalArgumentException here.
    type = MediaType.valueOf(in.readString());
    format = MediaFormat.valueOf(in.readString());
    source = Source.valueOf(in.readString());
  }

  /**
   * The file should already be fully written: size is read from it once, and File.length gives 0
   * for a missing file. Format is MP4 for VIDEO and JPEG otherwise, and source is always CAMERA.
   */
  public MediaItem(final MediaType type, final String path, final String originalPath) {
    this.path = path;
    this.originalPath = originalPath;
    this.type = type;
    this.format = type == MediaType.VIDEO ? MediaFormat.MP4 : MediaFormat.JPEG;
    this.size = new File(path).length();
    this.source = Source.CAMERA;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(final Parcel dest, final int flags) {
    dest.writeLong(id);
    dest.writeString(title);
    dest.writeString(displayName);
    dest.writeString(path);
    dest.writeString(originalPath);
    dest.writeString(fileUri);
    dest.writeInt(orientation);
    dest.writeInt(width);
    dest.writeInt(height);
    dest.writeLong(dateAdded);
    dest.writeLong(dateModified);
    dest.writeLong(duration);
    dest.writeLong(size);
    dest.writeFloat(latitude);
    dest.writeFloat(longitude);
    // name() is called on type, format and source, so all three must be non-null before
    // parcelling.
    dest.writeString(type.name());
    dest.writeString(format.name());
    dest.writeString(source.name());
  }

  public static final Creator<MediaItem> CREATOR = new Creator<MediaItem>() {
    @Override
    public MediaItem createFromParcel(final Parcel in) {
      return new MediaItem(in);
    }

    @Override
    public MediaItem[] newArray(final int size) {
      return new MediaItem[size];
    }
  };
}
