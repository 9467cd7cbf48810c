/*
 * Stand-in for com.google.android.gms.maps.model.Marker (Google Maps SDK, play-services-maps).
 * The Maps SDK is not served here and its renderer runs inside Google Play services, which these
 * machines lack; this class is written from the app's calls only.
 */
package com.google.android.gms.maps.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** A marker on a map, returned by GoogleMap.addMarker. */
public final class Marker {

  /** The map that draws this marker; it opens the marker's info window. */
  public interface InfoWindowHost {
    void showInfoWindow(@NonNull Marker marker);

    boolean isInfoWindowShown(@NonNull Marker marker);
  }

  private final InfoWindowHost host;
  private final LatLng position;
  private final String title;
  private String snippet;

  /** Copies the options as they are now; later changes to them do not reach this marker. */
  public Marker(@NonNull MarkerOptions options, @NonNull InfoWindowHost host) {
    this.host = host;
    this.position = options.getPosition();
    this.title = options.getTitle();
    this.snippet = options.getSnippet();
  }

  public LatLng getPosition() {
    return position;
  }

  @Nullable
  public String getTitle() {
    return title;
  }

  @Nullable
  public String getSnippet() {
    return snippet;
  }

  /** Takes effect the next time the info window opens. */
  public void setSnippet(@Nullable String snippet) {
    this.snippet = snippet;
  }

  /** Opens this marker's info window, closing any other. */
  public void showInfoWindow() {
    host.showInfoWindow(this);
  }

  public boolean isInfoWindowShown() {
    return host.isInfoWindowShown(this);
  }
}
