/*
 * Stand-in for com.google.android.gms.location.LocationServices (play-services-location). The
 * fused location provider runs inside the Google Play services app, which these machines lack;
 * this class is written from the app's calls only.
 */
package com.google.android.gms.location;

import android.content.Context;

import androidx.annotation.NonNull;

/** Entry point to the location client. */
public final class LocationServices {

  private LocationServices() {
  }

  @NonNull
  public static FusedLocationProviderClient getFusedLocationProviderClient(
      @NonNull Context context) {
    return new FusedLocationProviderClient(context);
  }
}
