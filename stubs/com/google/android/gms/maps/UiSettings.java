/*
 * Stand-in for com.google.android.gms.maps.UiSettings (Google Maps SDK, play-services-maps).
 * The Maps SDK is not served here and its renderer runs inside Google Play services, which these
 * machines lack; this class is written from the app's calls only.
 */
package com.google.android.gms.maps;

/**
 * The map's built-in controls. The stand-in map has no toolbar and no pan or zoom gestures, so
 * these settings are kept and read back but change nothing on screen; taps and long presses are
 * not gestures in this sense and always reach the listeners.
 */
public final class UiSettings {

  private boolean mapToolbarEnabled = true;
  private boolean allGesturesEnabled = true;

  UiSettings() {
  }

  public boolean isMapToolbarEnabled() {
    return mapToolbarEnabled;
  }

  public void setMapToolbarEnabled(boolean enabled) {
    mapToolbarEnabled = enabled;
  }

  public boolean isAllGesturesEnabled() {
    return allGesturesEnabled;
  }

  public void setAllGesturesEnabled(boolean enabled) {
    allGesturesEnabled = enabled;
  }
}
