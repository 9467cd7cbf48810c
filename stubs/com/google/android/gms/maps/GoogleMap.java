/*
 * Stand-in for com.google.android.gms.maps.GoogleMap (Google Maps SDK, play-services-maps). The
 * Maps SDK is not served here and its renderer runs inside Google Play services, which these
 * machines lack (and its tiles come from Google's servers); this class is written from the app's
 * calls only.
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.VisibleRegion;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The map shown by a MapView. It draws no roads or imagery: the view is a plain background, each
 * marker an ImageView with its icon placed at its Web Mercator position, and the info window a
 * small view with the marker's title and snippet. The world is 256 * 2^zoom pixels wide, and the
 * camera target is at the centre of the view.
 */
public final class GoogleMap {

  public static final int MAP_TYPE_NORMAL = 1;
  public static final int MAP_TYPE_HYBRID = 4;

  /** Size used for the visible region while the view has not been laid out yet. */
  private static final int DEFAULT_WIDTH = 1080;
  private static final int DEFAULT_HEIGHT = 1920;

  /** Web Mercator stops at about 85.05 degrees, where the world is as tall as it is wide. */
  private static final double MAX_LATITUDE = 85.05112878;

  public interface OnMarkerClickListener {
    /** Returning true skips the default: centring on the marker and opening its info window. */
    boolean onMarkerClick(@NonNull Marker marker);
  }

  public interface OnInfoWindowClickListener {
    void onInfoWindowClick(@NonNull Marker marker);
  }

  public interface OnMapLongClickListener {
    void onMapLongClick(@NonNull LatLng point);
  }

  public interface OnMapClickListener {
    void onMapClick(@NonNull LatLng point);
  }

  public interface OnCameraIdleListener {
    void onCameraIdle();
  }

  private final MapView mapView;
  private final UiSettings uiSettings = new UiSettings();
  private final Map<Marker, ImageView> markerViews = new LinkedHashMap<>();
  private Marker infoWindowMarker;
  private View infoWindow;

  private CameraPosition cameraPosition = new CameraPosition(new LatLng(0.0, 0.0), 2f);
  private int mapType = MAP_TYPE_NORMAL;
  private boolean myLocationEnabled;

  private OnMarkerClickListener onMarkerClickListener;
  private OnInfoWindowClickListener onInfoWindowClickListener;
  private OnMapLongClickListener onMapLongClickListener;
  private OnMapClickListener onMapClickListener;
  private OnCameraIdleListener onCameraIdleListener;

  private final Runnable cameraIdle = () -> {
    if (onCameraIdleListener != null) {
      onCameraIdleListener.onCameraIdle();
    }
  };

  GoogleMap(MapView mapView) {
    this.mapView = mapView;
    showMapType();
  }

  public int getMapType() {
    return mapType;
  }

  /** Normal shows a light background, hybrid a dark one. */
  public void setMapType(int type) {
    mapType = type;
    showMapType();
  }

  /**
   * Returns false when the style is not a JSON array of style rules. The stand-in draws no roads
   * or labels, so a valid style has nothing to colour.
   */
  public boolean setMapStyle(@Nullable MapStyleOptions style) {
    if (style == null) {
      return true;
    }
    try {
      new JSONArray(style.getJson());
      return true;
    } catch (JSONException e) {
      return false;
    }
  }

  @NonNull
  public UiSettings getUiSettings() {
    return uiSettings;
  }

  public boolean isMyLocationEnabled() {
    return myLocationEnabled;
  }

  /** Kept and read back; the stand-in draws no my-location dot or button. */
  public void setMyLocationEnabled(boolean enabled) {
    myLocationEnabled = enabled;
  }

  /** Draws a marker; its view's content description is the title. */
  @NonNull
  public Marker addMarker(@NonNull MarkerOptions options) {
    Marker marker = new Marker(options, new Marker.InfoWindowHost() {
      @Override
      public void showInfoWindow(@NonNull Marker shown) {
        GoogleMap.this.showInfoWindow(shown);
      }

      @Override
      public boolean isInfoWindowShown(@NonNull Marker shown) {
        return infoWindowMarker == shown;
      }
    });
    Context context = mapView.getContext();
    Bitmap icon = options.getIcon() != null ? options.getIcon().getBitmap() : defaultPin(context);
    ImageView view = new ImageView(context);
    view.setImageBitmap(icon);
    view.setContentDescription(marker.getTitle());
    view.setOnClickListener(v -> onMarkerTapped(marker));
    mapView.addView(view, new FrameLayout.LayoutParams(icon.getWidth(), icon.getHeight()));
    markerViews.put(marker, view);
    placeViews();
    return marker;
  }

  /** Removes every marker and the info window. */
  public void clear() {
    hideInfoWindow();
    for (ImageView view : markerViews.values()) {
      mapView.removeView(view);
    }
    markerViews.clear();
  }

  public void moveCamera(@NonNull CameraUpdate update) {
    setCamera(new CameraPosition(update.target, update.zoom));
  }

  /** The stand-in does not animate: the camera jumps, then goes idle as after moveCamera. */
  public void animateCamera(@NonNull CameraUpdate update) {
    setCamera(new CameraPosition(update.target, update.zoom));
  }

  @NonNull
  public CameraPosition getCameraPosition() {
    return cameraPosition;
  }

  /** The region the view shows now, computed from the camera and the view's size. */
  @NonNull
  public Projection getProjection() {
    double size = worldSize();
    double centerX = worldX(cameraPosition.target.longitude, size);
    double centerY = worldY(cameraPosition.target.latitude, size);
    int width = mapView.getWidth() > 0 ? mapView.getWidth() : DEFAULT_WIDTH;
    int height = mapView.getHeight() > 0 ? mapView.getHeight() : DEFAULT_HEIGHT;

    double north = latitudeAt(Math.max(0.0, centerY - height / 2.0), size);
    double south = latitudeAt(Math.min(size, centerY + height / 2.0), size);
    double west;
    double east;
    if (width >= size) {
      // The view is wider than the world: every longitude is in view.
      west = -180.0;
      east = 180.0;
    } else {
      west = longitudeAt(centerX - width / 2.0, size);
      east = longitudeAt(centerX + width / 2.0, size);
    }
    LatLngBounds bounds = new LatLngBounds(new LatLng(south, west), new LatLng(north, east));
    return new Projection(new VisibleRegion(bounds));
  }

  public void setOnMarkerClickListener(@Nullable OnMarkerClickListener listener) {
    onMarkerClickListener = listener;
  }

  public void setOnInfoWindowClickListener(@Nullable OnInfoWindowClickListener listener) {
    onInfoWindowClickListener = listener;
  }

  public void setOnMapLongClickListener(@Nullable OnMapLongClickListener listener) {
    onMapLongClickListener = listener;
  }

  public void setOnMapClickListener(@Nullable OnMapClickListener listener) {
    onMapClickListener = listener;
  }

  public void setOnCameraIdleListener(@Nullable OnCameraIdleListener listener) {
    onCameraIdleListener = listener;
  }

  /**
   * Runs the camera-idle listener once on the main looper. Moves made before it runs are reported
   * by that one call, as a camera that keeps moving goes idle only once.
   */
  void postCameraIdle() {
    mapView.handler.removeCallbacks(cameraIdle);
    mapView.handler.post(cameraIdle);
  }

  /** A tap on the map away from markers: closes the info window, then the map-click listener. */
  void onMapTapped(float x, float y) {
    hideInfoWindow();
    if (onMapClickListener != null) {
      onMapClickListener.onMapClick(latLngAt(x, y));
    }
  }

  void onMapLongPressed(float x, float y) {
    if (onMapLongClickListener != null) {
      onMapLongClickListener.onMapLongClick(latLngAt(x, y));
    }
  }

  /** Puts the marker views and the info window at their screen places for the current camera. */
  void placeViews() {
    for (Map.Entry<Marker, ImageView> entry : markerViews.entrySet()) {
      ImageView view = entry.getValue();
      PointF point = screenPoint(entry.getKey().getPosition());
      // The icon's bottom centre is on the marker's position.
      ViewGroup.LayoutParams params = view.getLayoutParams();
      view.setTranslationX(point.x - params.width / 2f);
      view.setTranslationY(point.y - params.height);
    }
    if (infoWindow != null) {
      ImageView markerView = markerViews.get(infoWindowMarker);
      PointF point = screenPoint(infoWindowMarker.getPosition());
      // Just above the top of the marker's icon, centred on it.
      infoWindow.setTranslationX(point.x - infoWindow.getMeasuredWidth() / 2f);
      infoWindow.setTranslationY(
          point.y - markerView.getLayoutParams().height - infoWindow.getMeasuredHeight());
    }
  }

  private void setCamera(CameraPosition position) {
    cameraPosition = position;
    placeViews();
    postCameraIdle();
  }

  private void onMarkerTapped(Marker marker) {
    if (onMarkerClickListener != null && onMarkerClickListener.onMarkerClick(marker)) {
      return;
    }
    setCamera(new CameraPosition(marker.getPosition(), cameraPosition.zoom));
    showInfoWindow(marker);
  }

  /**
   * Shows title and snippet as they are now above the marker. A marker with neither has no info
   * window. A tap on the window runs the info-window listener.
   */
  private void showInfoWindow(Marker marker) {
    hideInfoWindow();
    if (!markerViews.containsKey(marker)
        || (marker.getTitle() == null && marker.getSnippet() == null)) {
      return;
    }
    Context context = mapView.getContext();
    float density = context.getResources().getDisplayMetrics().density;
    int padding = Math.round(8 * density);

    LinearLayout window = new LinearLayout(context);
    window.setOrientation(LinearLayout.VERTICAL);
    window.setPadding(padding, padding, padding, padding);
    GradientDrawable background = new GradientDrawable();
    background.setColor(Color.WHITE);
    background.setCornerRadius(4 * density);
    window.setBackground(background);
    if (marker.getTitle() != null) {
      TextView title = new TextView(context);
      title.setText(marker.getTitle());
      title.setTextColor(Color.BLACK);
      title.setTypeface(Typeface.DEFAULT_BOLD);
      window.addView(title);
    }
    if (marker.getSnippet() != null) {
      TextView snippet = new TextView(context);
      snippet.setText(marker.getSnippet());
      snippet.setTextColor(Color.DKGRAY);
      window.addView(snippet);
    }
    window.setOnClickListener(v -> {
      if (onInfoWindowClickListener != null) {
        onInfoWindowClickListener.onInfoWindowClick(marker);
      }
    });

    infoWindowMarker = marker;
    infoWindow = window;
    mapView.addView(window, new FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    placeViews();
  }

  private void hideInfoWindow() {
    if (infoWindow != null) {
      mapView.removeView(infoWindow);
      infoWindow = null;
      infoWindowMarker = null;
    }
  }

  private void showMapType() {
    mapView.setBackgroundColor(
        mapType == MAP_TYPE_HYBRID ? Color.rgb(0x4a, 0x5a, 0x3f) : Color.rgb(0xe8, 0xe4, 0xd8));
  }

  private double worldSize() {
    return 256.0 * Math.pow(2.0, cameraPosition.zoom);
  }

  /** Where the point is in the view, in pixels from its top-left corner. */
  private PointF screenPoint(LatLng point) {
    double size = worldSize();
    double dx = worldX(point.longitude, size) - worldX(cameraPosition.target.longitude, size);
    // The shorter way round the world, so points across the 180th meridian are drawn beside it.
    if (dx > size / 2.0) {
      dx -= size;
    } else if (dx < -size / 2.0) {
      dx += size;
    }
    double dy = worldY(point.latitude, size) - worldY(cameraPosition.target.latitude, size);
    return new PointF((float) (mapView.getWidth() / 2.0 + dx),
        (float) (mapView.getHeight() / 2.0 + dy));
  }

  /** The point under the given pixel of the view. */
  private LatLng latLngAt(float x, float y) {
    double size = worldSize();
    double worldX = worldX(cameraPosition.target.longitude, size) + x - mapView.getWidth() / 2.0;
    double worldY = worldY(cameraPosition.target.latitude, size) + y - mapView.getHeight() / 2.0;
    return new LatLng(latitudeAt(Math.max(0.0, Math.min(size, worldY)), size),
        longitudeAt(worldX, size));
  }

  private static double worldX(double longitude, double size) {
    return (longitude + 180.0) / 360.0 * size;
  }

  private static double worldY(double latitude, double size) {
    double clamped = Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, latitude));
    double sin = Math.sin(Math.toRadians(clamped));
    return (0.5 - Math.log((1.0 + sin) / (1.0 - sin)) / (4.0 * Math.PI)) * size;
  }

  private static double latitudeAt(double worldY, double size) {
    return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1.0 - 2.0 * worldY / size))));
  }

  /** LatLng wraps the result into [-180, 180]. */
  private static double longitudeAt(double worldX, double size) {
    return worldX / size * 360.0 - 180.0;
  }

  /** A red pin, 24 by 36 dp, for markers added without an icon. */
  private static Bitmap defaultPin(Context context) {
    float density = context.getResources().getDisplayMetrics().density;
    int width = Math.round(24 * density);
    int height = Math.round(36 * density);
    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    paint.setColor(Color.rgb(0xea, 0x43, 0x35));
    float radius = width / 2f;
    Path pin = new Path();
    pin.moveTo(width / 2f, height);
    pin.lineTo(0f, radius);
    pin.lineTo(width, radius);
    pin.close();
    canvas.drawPath(pin, paint);
    canvas.drawCircle(radius, radius, radius, paint);
    paint.setColor(Color.rgb(0xa5, 0x0e, 0x0e));
    canvas.drawCircle(radius, radius, radius / 3f, paint);
    return bitmap;
  }
}
