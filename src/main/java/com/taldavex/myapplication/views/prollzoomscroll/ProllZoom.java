package com.taldavex.myapplication.views.prollzoomscroll;

import android.content.res.TypedArray;
import android.view.View;

/**
 * Implemented by views that take their settings from styled attributes through readAttributes.
 */
public interface ProllZoom<T extends View> {

  /**
   * Read attrs from attr provided
   *
   * @param attributes attrs to read
   */
  void readAttributes(TypedArray attributes);
}
