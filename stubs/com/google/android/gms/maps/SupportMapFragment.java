/*
 * Stand-in for com.google.android.gms.maps.SupportMapFragment (Google Maps SDK,
 * play-services-maps). The Maps SDK is not served here and its renderer runs inside Google Play
 * services, which these machines lack; this class is written from the app's calls only.
 */
package com.google.android.gms.maps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * A fragment whose view is a MapView, usable as {@code <fragment android:name=
 * "com.google.android.gms.maps.SupportMapFragment" .../>} in layouts.
 */
public class SupportMapFragment extends Fragment {

  private MapView mapView;
  /** Callbacks asked for before the view exists; they go to the MapView once it is made. */
  private final List<OnMapReadyCallback> pendingCallbacks = new ArrayList<>();

  @NonNull
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    mapView = new MapView(inflater.getContext());
    mapView.onCreate(savedInstanceState);
    for (OnMapReadyCallback callback : pendingCallbacks) {
      mapView.getMapAsync(callback);
    }
    pendingCallbacks.clear();
    return mapView;
  }

  @Override
  public void onDestroyView() {
    mapView.onDestroy();
    mapView = null;
    super.onDestroyView();
  }

  /** Calls onMapReady with this fragment's map on the main looper. */
  public void getMapAsync(@NonNull OnMapReadyCallback callback) {
    if (mapView != null) {
      mapView.getMapAsync(callback);
    } else {
      pendingCallbacks.add(callback);
    }
  }
}
