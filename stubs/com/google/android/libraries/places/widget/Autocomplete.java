/*
 * Stand-in for com.google.android.libraries.places.widget.Autocomplete (Places SDK for Android).
 * The Places SDK is not served here and its search runs on Google's servers, which cannot be
 * reached; this class is written from the app's calls only.
 */
package com.google.android.libraries.places.widget;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;

import java.util.ArrayList;
import java.util.List;

/** Starts the autocomplete screen and reads its result. */
public final class Autocomplete {

  /** Extra of the builder's intent: the names of the Place.Field values asked for. */
  static final String EXTRA_FIELDS = "com.google.android.libraries.places.widget.FIELDS";
  /** Extra of the result intent: the chosen Place. */
  static final String EXTRA_PLACE = "com.google.android.libraries.places.widget.PLACE";

  private Autocomplete() {
  }

  /** The Place chosen on the autocomplete screen, from its RESULT_OK intent. */
  @NonNull
  public static Place getPlaceFromIntent(@NonNull Intent intent) {
    return intent.getParcelableExtra(EXTRA_PLACE);
  }

  /** Builds the intent that opens AutocompleteActivity. */
  public static class IntentBuilder {

    private final List<Place.Field> fields;

    /** The stand-in has one full-screen form, so the mode changes nothing. */
    public IntentBuilder(@NonNull AutocompleteActivityMode mode, @NonNull List<Place.Field> fields) {
      this.fields = fields;
    }

    /** Fails with IllegalStateException when Places.initialize has not been called. */
    @NonNull
    public Intent build(@NonNull Context context) {
      if (!Places.isInitialized()) {
        throw new IllegalStateException("Places must be initialized first.");
      }
      ArrayList<String> fieldNames = new ArrayList<>();
      for (Place.Field field : fields) {
        fieldNames.add(field.name());
      }
      return new Intent(context, AutocompleteActivity.class)
          .putStringArrayListExtra(EXTRA_FIELDS, fieldNames);
    }
  }
}
