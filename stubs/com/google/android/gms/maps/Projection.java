/*
 * Stand-in for com.google.android.gms.maps.Projection (Google Maps SDK, play-services-maps).
 * The Maps SDK is not served here and its renderer runs inside Google Play services, which these
 * machines lack; this class is written from the app's calls only.
 */
package com.google.android.gms.maps;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.model.VisibleRegion;

/** The camera's view of the world when GoogleMap.getProjection was called. */
public final class Projection {

  private final VisibleRegion visibleRegion;

  Projection(VisibleRegion visibleRegion) {
    this.visibleRegion = visibleRegion;
  }

  @NonNull
  public VisibleRegion getVisibleRegion() {
    return visibleRegion;
  }
}
