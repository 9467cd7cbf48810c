/*
 * Stand-in for com.google.android.libraries.places.widget.model.AutocompleteActivityMode (Places
 * SDK for Android). The Places SDK is not served here and its search runs on Google's servers,
 * which cannot be reached; this enum is written from the app's calls only.
 */
package com.google.android.libraries.places.widget.model;

/** How the autocomplete screen is shown. The stand-in screen has a single full-screen form. */
public enum AutocompleteActivityMode {
  FULLSCREEN
}
