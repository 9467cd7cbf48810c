/*
 * Stand-in for com.google.android.gms.maps.CameraUpdate (Google Maps SDK, play-services-maps).
 * The Maps SDK is not served here and its renderer runs inside Google Play services, which these
 * machines lack; this class is written from the app's calls only.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

/** A camera move, made by CameraUpdateFactory and applied by GoogleMap. */
public final class CameraUpdate {

  final LatLng target;
  final float zoom;

  CameraUpdate(LatLng target, float zoom) {
    this.target = target;
    this.zoom = zoom;
  }
}
