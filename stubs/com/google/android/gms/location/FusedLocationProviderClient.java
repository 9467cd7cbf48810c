/*
 * Stand-in for com.google.android.gms.location.FusedLocationProviderClient
 * (play-services-location). The fused location provider runs inside the Google Play services app,
 * which these machines lack, so this client asks Android's own LocationManager instead; it is
 * written from the app's calls only.
 */
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.List;

/** Location client backed by LocationManager. */
public class FusedLocationProviderClient {

  /** Asked in this order; the first one with a known location answers. */
  private static final String[] PROVIDERS = {
      LocationManager.GPS_PROVIDER,
      LocationManager.NETWORK_PROVIDER,
      "fused",
      LocationManager.PASSIVE_PROVIDER
  };

  private final LocationManager locationManager;

  FusedLocationProviderClient(@NonNull Context context) {
    locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
  }

  /**
   * The last known location of the device, or null when no provider has one. The caller must hold
   * a location permission; without it the task fails with a SecurityException. Listeners run on
   * the main looper, as with any Task.
   */
  @NonNull
  public Task<Location> getLastLocation() {
    try {
      List<String> existing = locationManager.getAllProviders();
      for (String provider : PROVIDERS) {
        if (!existing.contains(provider)) {
          continue;
        }
        Location location = locationManager.getLastKnownLocation(provider);
        if (location != null) {
          return Tasks.forResult(location);
        }
      }
      return Tasks.forResult(null);
    } catch (SecurityException e) {
      return Tasks.forException(e);
    }
  }
}
