/*
 * Holds a Parcelable record with an id, a cover path, a bucket name and a count. The id decides
 * identity and validity, with -1 marking an invalid record. writeToParcel and the Parcel
 * constructor form a matched pair that CREATOR uses to rebuild instances.
 */
package com.brarerix.mediapicker.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Item implements Parcelable {

  public String coverPath;

  public String bucketName;

  public long id;


  public long count;

  /**
   * Compares ids only, and returns false for null, so two records with different names but equal
   * ids match.
   */
  public boolean isSameId(final Item item) {
    return item != null && item.id == id;
  }

  /**
   * Leaves id at 0, so a record built this way is not invalid by isInvalid.
   */
  public Item() {

  }

  public Item(final long id, final String coverPath, final String bucketName, final long count) {
    this.id = id;
    this.coverPath = coverPath;
    this.bucketName = bucketName;
    this.count = count;
  }

  /**
   * Fields are read in the same order writeToParcel writes them: id, coverPath, bucketName, count.
   * Changing one side alone misreads every later field.
   */
  public Item(final Parcel in) {
    id = in.readLong();
    coverPath = in.readString();
    bucketName = in.readString();
    count = in.readLong();
  }

  /**
   * The value -1 is the only one that counts as invalid.
   */
  public boolean isInvalid() {
    return id == -1;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(final Parcel dest, final int flags) {
    dest.writeLong(id);
    dest.writeString(coverPath);
    dest.writeString(bucketName);
    dest.writeLong(count);
  }

  public static final Creator<Item> CREATOR = new Creator<Item>() {
    @Override
    public Item createFromParcel(final Parcel in) {
      return new Item(in);
    }

    @Override
    public Item[] newArray(final int size) {
      return new Item[size];
    }
  };
}
