/*
 * Stand-in for com.google.android.gms.maps.MapView (Google Maps SDK, play-services-maps). The
 * Maps SDK is not served here and its renderer runs inside Google Play services, which these
 * machines lack; this class is written from the app's calls only.
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A view holding one GoogleMap. Usable in layouts and made in code by SupportMapFragment. Markers
 * and the info window are child views; a tap elsewhere or a long press on the view goes to the
 * map's listeners with the point under the finger.
 */
public class MapView extends FrameLayout {

  /** Main-looper handler for onMapReady and camera-idle calls; onDestroy drops what is pending. */
  final Handler handler = new Handler(Looper.getMainLooper());

  private final GestureDetector gestureDetector;
  private GoogleMap map;

  public MapView(@NonNull Context context) {
    this(context, null);
  }

  public MapView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
      @Override
      public boolean onDown(MotionEvent e) {
        // Claims the gesture so the taps and long press that follow reach this view.
        return true;
      }

      @Override
      public boolean onSingleTapConfirmed(MotionEvent e) {
        if (map != null) {
          map.onMapTapped(e.getX(), e.getY());
        }
        return true;
      }

      @Override
      public void onLongPress(MotionEvent e) {
        if (map != null) {
          map.onMapLongPressed(e.getX(), e.getY());
        }
      }
    });
  }

  /**
   * The stand-in keeps no state between instances of the view (markers and camera are set again
   * by the app's onMapReady), so there is nothing to restore here.
   */
  public void onCreate(@Nullable Bundle savedInstanceState) {
  }

  /** Plain views draw whenever they are shown: nothing to start. */
  public void onResume() {
  }

  /** Plain views need nothing stopped while hidden. */
  public void onPause() {
  }

  /** Pending onMapReady and camera-idle calls are dropped. */
  public void onDestroy() {
    handler.removeCallbacksAndMessages(null);
  }

  /**
   * Calls onMapReady with this view's map on the main looper. When the map is first made, its
   * camera reports idle once after that call, as a map does when it has loaded.
   */
  public void getMapAsync(@NonNull OnMapReadyCallback callback) {
    handler.post(() -> {
      boolean firstLoad = map == null;
      if (firstLoad) {
        map = new GoogleMap(this);
      }
      callback.onMapReady(map);
      if (firstLoad) {
        map.postCameraIdle();
      }
    });
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    if (map != null) {
      map.placeViews();
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    gestureDetector.onTouchEvent(event);
    return true;
  }
}
