/*
 * Stand-in for com.google.android.gms.maps.model.MarkerOptions (Google Maps SDK,
 * play-services-maps). The Maps SDK is not served here and its renderer runs inside Google Play
 * services, which these machines lack; this class is written from the app's calls only.
 */
package com.google.android.gms.maps.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * What GoogleMap.addMarker draws. addMarker copies the values, so one MarkerOptions can be changed
 * and added again for the next marker.
 */
public final class MarkerOptions {

  private LatLng position;
  private String title;
  private String snippet;
  private BitmapDescriptor icon;

  @NonNull
  public MarkerOptions position(@NonNull LatLng position) {
    this.position = position;
    return this;
  }

  @NonNull
  public MarkerOptions title(@Nullable String title) {
    this.title = title;
    return this;
  }

  @NonNull
  public MarkerOptions snippet(@Nullable String snippet) {
    this.snippet = snippet;
    return this;
  }

  /** Without an icon the map draws its default pin. */
  @NonNull
  public MarkerOptions icon(@Nullable BitmapDescriptor icon) {
    this.icon = icon;
    return this;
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

  @Nullable
  public BitmapDescriptor getIcon() {
    return icon;
  }
}
