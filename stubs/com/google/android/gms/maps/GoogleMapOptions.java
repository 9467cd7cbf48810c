/*
 * Stand-in for com.google.android.gms.maps.GoogleMapOptions (Google Maps SDK, play-services-maps).
 * The Maps SDK is not served here and its renderer runs inside Google Play services, which these
 * machines lack; this class is written from the app's calls only.
 */
package com.google.android.gms.maps;

import androidx.annotation.NonNull;

/**
 * Options for a map made in code. Lite mode asks for a still picture of the map; the stand-in map
 * is always made of plain views, so there is nothing for the option to change.
 */
public final class GoogleMapOptions {

  @NonNull
  public GoogleMapOptions liteMode(boolean enabled) {
    return this;
  }
}
