/*
 * Stand-in for com.google.android.gms.maps.model.LatLngBounds (Google Maps SDK,
 * play-services-maps). The Maps SDK is not served here and its renderer runs inside Google Play
 * services, which these machines lack; this class is written from the app's calls only.
 */
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

/**
 * A box between a south-west and a north-east corner. When the south-west longitude is greater
 * than the north-east one, the box crosses the 180th meridian. Parcelable, so it can travel in
 * intent extras.
 */
public final class LatLngBounds implements Parcelable {

  @NonNull
  public final LatLng southwest;

  @NonNull
  public final LatLng northeast;

  public LatLngBounds(@NonNull LatLng southwest, @NonNull LatLng northeast) {
    this.southwest = southwest;
    this.northeast = northeast;
  }

  /** True when the point lies inside the box, edges included. */
  public boolean contains(@NonNull LatLng point) {
    if (point.latitude < southwest.latitude || point.latitude > northeast.latitude) {
      return false;
    }
    if (southwest.longitude <= northeast.longitude) {
      return southwest.longitude <= point.longitude && point.longitude <= northeast.longitude;
    }
    // Crossing the 180th meridian: east of the west edge or west of the east edge.
    return southwest.longitude <= point.longitude || point.longitude <= northeast.longitude;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(@NonNull Parcel dest, int flags) {
    southwest.writeToParcel(dest, flags);
    northeast.writeToParcel(dest, flags);
  }

  public static final Creator<LatLngBounds> CREATOR = new Creator<LatLngBounds>() {
    @Override
    public LatLngBounds createFromParcel(Parcel source) {
      LatLng southwest = LatLng.CREATOR.createFromParcel(source);
      LatLng northeast = LatLng.CREATOR.createFromParcel(source);
      return new LatLngBounds(southwest, northeast);
    }

    @Override
    public LatLngBounds[] newArray(int size) {
      return new LatLngBounds[size];
    }
  };
}
