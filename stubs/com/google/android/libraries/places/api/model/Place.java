/*
 * Stand-in for com.google.android.libraries.places.api.model.Place (Places SDK for Android). The
 * Places SDK is not served here and its search runs on Google's servers, which cannot be reached;
 * this class is written from the app's calls only.
 */
package com.google.android.libraries.places.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * A place found by the autocomplete screen. A value is null when its field was not asked for.
 * Parcelable, so it travels back in the screen's result intent.
 */
public final class Place implements Parcelable {

  /** The values a caller can ask the autocomplete screen to fill in. */
  public enum Field {
    NAME,
    ADDRESS,
    LAT_LNG,
    TYPES
  }

  /** Kinds of place. */
  public enum Type {
    /** A precise address: a house number on a street. */
    STREET_ADDRESS
  }

  private final String name;
  private final String address;
  private final LatLng latLng;
  private final List<Type> types;

  public Place(String name, String address, LatLng latLng, List<Type> types) {
    this.name = name;
    this.address = address;
    this.latLng = latLng;
    this.types = types;
  }

  public String getName() {
    return name;
  }

  public String getAddress() {
    return address;
  }

  public LatLng getLatLng() {
    return latLng;
  }

  public List<Type> getTypes() {
    return types;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(@NonNull Parcel dest, int flags) {
    dest.writeString(name);
    dest.writeString(address);
    dest.writeParcelable(latLng, flags);
    if (types == null) {
      dest.writeInt(-1);
    } else {
      dest.writeInt(types.size());
      for (Type type : types) {
        dest.writeString(type.name());
      }
    }
  }

  public static final Creator<Place> CREATOR = new Creator<Place>() {
    @Override
    public Place createFromParcel(Parcel source) {
      String name = source.readString();
      String address = source.readString();
      LatLng latLng = source.readParcelable(LatLng.class.getClassLoader());
      int typeCount = source.readInt();
      List<Type> types = null;
      if (typeCount >= 0) {
        types = new ArrayList<>(typeCount);
        for (int i = 0; i < typeCount; i++) {
          types.add(Type.valueOf(source.readString()));
        }
      }
      return new Place(name, address, latLng, types);
    }

    @Override
    public Place[] newArray(int size) {
      return new Place[size];
    }
  };
}
