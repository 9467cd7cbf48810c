/*
 * Stand-in for com.google.android.gms.maps.model.VisibleRegion (Google Maps SDK,
 * play-services-maps). The Maps SDK is not served here and its renderer runs inside Google Play
 * services, which these machines lack; this class is written from the app's calls only.
 */
package com.google.android.gms.maps.model;

import androidx.annotation.NonNull;

/** The part of the world the map view shows. */
public final class VisibleRegion {

  /** The smallest box holding the whole view. */
  @NonNull
  public final LatLngBounds latLngBounds;

  public VisibleRegion(@NonNull LatLngBounds latLngBounds) {
    this.latLngBounds = latLngBounds;
  }
}
