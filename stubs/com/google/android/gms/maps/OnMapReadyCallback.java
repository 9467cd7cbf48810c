/*
 * Stand-in for com.google.android.gms.maps.OnMapReadyCallback (Google Maps SDK,
 * play-services-maps). The Maps SDK is not served here and its renderer runs inside Google Play
 * services, which these machines lack; this interface is written from the app's calls only.
 */
package com.google.android.gms.maps;

/** Receives the map from MapView.getMapAsync or SupportMapFragment.getMapAsync. */
public interface OnMapReadyCallback {
  /** Called on the main thread once the map can be used. */
  void onMapReady(GoogleMap googleMap);
}
