/*
 * Lists where a media item came from; setOf returns a new mutable set holding both sources.
 */
package com.brarerix.mediapicker.type;

import java.util.HashSet;
import java.util.Set;

public enum Source {
  GALLERY, CAMERA;

  public static Set<Source> setOf() {
    final HashSet<Source> sources = new HashSet<>();
    sources.add(GALLERY);
    sources.add(CAMERA);
    return sources;
  }
}
