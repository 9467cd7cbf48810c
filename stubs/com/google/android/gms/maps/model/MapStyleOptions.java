/*
 * Stand-in for com.google.android.gms.maps.model.MapStyleOptions (Google Maps SDK,
 * play-services-maps). The Maps SDK is not served here and its renderer runs inside Google Play
 * services, which these machines lack; this class is written from the app's calls only.
 */
package com.google.android.gms.maps.model;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.RawRes;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** A map style: the JSON text of a style array. */
public final class MapStyleOptions {

  private final String json;

  public MapStyleOptions(@NonNull String json) {
    this.json = json;
  }

  /** Reads the style JSON from a raw resource. A missing resource throws NotFoundException. */
  @NonNull
  public static MapStyleOptions loadRawResourceStyle(@NonNull Context context,
      @RawRes int resourceId) {
    try (InputStream input = context.getResources().openRawResource(resourceId)) {
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      byte[] buffer = new byte[4096];
      int read;
      while ((read = input.read(buffer)) != -1) {
        bytes.write(buffer, 0, read);
      }
      return new MapStyleOptions(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
    } catch (IOException e) {
      throw new IllegalStateException("Could not read the map style resource " + resourceId, e);
    }
  }

  /** The style JSON; GoogleMap.setMapStyle checks that it parses. */
  @NonNull
  public String getJson() {
    return json;
  }
}
