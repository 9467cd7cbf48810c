/*
 * Stand-in for com.google.android.gms.maps.MapsInitializer (Google Maps SDK, play-services-maps).
 * The Maps SDK is not served here and its renderer runs inside Google Play services, which these
 * machines lack; this class is written from the app's calls only.
 */
package com.google.android.gms.maps;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.common.ConnectionResult;

/**
 * Readies the Maps classes before a map exists. The stand-in map needs no Google Play services
 * and nothing loaded beforehand, so it is always ready.
 */
public final class MapsInitializer {

  private MapsInitializer() {
  }

  /** Returns ConnectionResult.SUCCESS: the stand-in has nothing that can be missing. */
  public static int initialize(@NonNull Context context) {
    return ConnectionResult.SUCCESS;
  }
}
