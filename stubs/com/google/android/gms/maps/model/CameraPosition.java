/*
 * Stand-in for com.google.android.gms.maps.model.CameraPosition (Google Maps SDK,
 * play-services-maps). The Maps SDK is not served here and its renderer runs inside Google Play
 * services, which these machines lack; this class is written from the app's calls only.
 */
package com.google.android.gms.maps.model;

import androidx.annotation.NonNull;

/** Where the map camera looks: the point at the centre of the view and the zoom level. */
public final class CameraPosition {

  @NonNull
  public final LatLng target;

  public final float zoom;

  public CameraPosition(@NonNull LatLng target, float zoom) {
    this.target = target;
    this.zoom = zoom;
  }
}
