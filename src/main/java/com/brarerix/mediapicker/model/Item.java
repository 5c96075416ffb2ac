package com.brarerix.mediapicker.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Item implements Parcelable {

  public String name;

  public String path;

  public long id;


  public long timestamp;

  public boolean isSameId(final Item item) {
    return item != null && item.id == id;
  }

  public Item() {

  }

  public Item(final long id, final String name, final String path, final long timestamp) {
    this.id = id;
    this.name = name;
    this.path = path;
    this.timestamp = timestamp;
  }

  /**
   * Fields are read in the same order writeToParcel writes them: id, name, path, timestamp.
   * Changing one side alone misreads every later field.
   */
  public Item(final Parcel in) {
    id = in.readLong();
    name = in.readString();
    path = in.readString();
    timestamp = in.readLong();
  }

  /**
   * Only an id of -1 counts as invalid. A default-constructed Item has id 0 and passes.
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
    dest.writeString(name);
    dest.writeString(path);
    dest.writeLong(timestamp);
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
