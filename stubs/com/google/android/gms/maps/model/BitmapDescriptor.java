/*
 * Stand-in for com.google.android.gms.maps.model.BitmapDescriptor (Google Maps SDK,
 * play-services-maps). The Maps SDK is not served here and its renderer runs inside Google Play
 * services, which these machines lack; this class is written from the app's calls only.
 */
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

/** A marker icon. Made by BitmapDescriptorFactory. */
public final class BitmapDescriptor {

  private final Bitmap bitmap;

  BitmapDescriptor(@NonNull Bitmap bitmap) {
    this.bitmap = bitmap;
  }

  /** The stand-in map view draws the marker with this bitmap. */
  @NonNull
  public Bitmap getBitmap() {
    return bitmap;
  }
}
