/*
 * Names the two media kinds, with helpers that list both or parse a React Native array of names,
 * where unknown names fall back to PHOTO.
 */
package com.brarerix.mediapicker.type;

import com.facebook.react.bridge.ReadableArray;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public enum MediaType {
  PHOTO, VIDEO;


  public static List<MediaType> all() {
    final List<MediaType> types = new ArrayList<>();
    types.add(PHOTO);
    types.add(VIDEO);
    return types;
  }

  /**
   * Duplicates collapse in the set, and the returned order follows HashSet, not the input;
   * ["VIDEO", "x", "PHOTO"] gives PHOTO and VIDEO once each.
   */
  public static List<MediaType> fromReadableArray(final ReadableArray array) {
    final Set<MediaType> types = new HashSet<>();
    for (int i = 0; i < array.size(); i++) {
      final String value = array.getString(i);
      types.add(parse(value));
    }
    return new ArrayList<>(types);
  }

  /**
   * valueOf is case-sensitive and throws for null or unknown names, so "photo", "", and null all
   * yield PHOTO.
   */
  public static MediaType parse(final String value) {
    MediaType type = PHOTO;
    try {
      type = MediaType.valueOf(value);
    } catch (Exception e) {
      // DO NOTHING
    }
    return type;
  }
}
