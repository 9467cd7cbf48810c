/*
 * Stand-in for com.google.android.libraries.places.api.Places (Places SDK for Android). The Places
 * SDK is not served here and its search runs on Google's servers, which cannot be reached; this
 * class is written from the app's calls only.
 */
package com.google.android.libraries.places.api;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Must be initialized before an autocomplete screen is built. The stand-in looks places up with
 * Android's Geocoder, which needs no key, so the key is taken and not used.
 */
public final class Places {

  private static boolean initialized;

  private Places() {
  }

  public static void initialize(@NonNull Context context, @NonNull String apiKey) {
    initialized = true;
  }

  /** Autocomplete.IntentBuilder refuses to build before initialize was called. */
  public static boolean isInitialized() {
    return initialized;
  }
}
