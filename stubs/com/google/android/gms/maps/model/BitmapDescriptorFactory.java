/*
 * Stand-in for com.google.android.gms.maps.model.BitmapDescriptorFactory (Google Maps SDK,
 * play-services-maps). The Maps SDK is not served here and its renderer runs inside Google Play
 * services, which these machines lack; this class is written from the app's calls only.
 */
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

/** Makes marker icons. */
public final class BitmapDescriptorFactory {

  private BitmapDescriptorFactory() {
  }

  /** An icon showing the given bitmap at its own size. */
  @NonNull
  public static BitmapDescriptor fromBitmap(@NonNull Bitmap image) {
    return new BitmapDescriptor(image);
  }
}
