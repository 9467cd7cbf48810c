/*
 * Stand-in for com.google.android.gms.maps.CameraUpdateFactory (Google Maps SDK,
 * play-services-maps). The Maps SDK is not served here and its renderer runs inside Google Play
 * services, which these machines lack; this class is written from the app's calls only.
 */
package com.google.android.gms.maps;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.model.LatLng;

/** Makes camera moves. */
public final class CameraUpdateFactory {

  private CameraUpdateFactory() {
  }

  /** Centres the camera on the point at the given zoom level. */
  @NonNull
  public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
    return new CameraUpdate(latLng, zoom);
  }
}
