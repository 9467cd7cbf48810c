/*
 * Stand-in for com.google.android.libraries.places.widget.AutocompleteActivity (Places SDK for
 * Android). The Places SDK is not served here and its search runs on Google's servers, which
 * cannot be reached; this screen looks the text up with Android's Geocoder instead. It is written
 * from the app's calls only.
 */
package com.google.android.libraries.places.widget;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The place search screen: one text field. Done looks the text up with Geocoder and returns the
 * first match as a Place with RESULT_OK, or RESULT_ERROR when nothing matches or the lookup fails.
 * Back returns RESULT_CANCELED.
 */
public class AutocompleteActivity extends Activity {

  public static final int RESULT_ERROR = 2;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    EditText query = new EditText(this);
    query.setSingleLine(true);
    query.setHint(android.R.string.search_go);
    query.setImeOptions(EditorInfo.IME_ACTION_DONE);
    query.setOnEditorActionListener((view, actionId, event) -> {
      if (actionId != EditorInfo.IME_ACTION_DONE) {
        return false;
      }
      lookUp(view.getText().toString());
      return true;
    });
    setContentView(query, new ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
  }

  /**
   * From Android 13 the lookup runs in the background and its answer comes back to the main
   * thread; before, the blocking call is all there is.
   */
  private void lookUp(String text) {
    Geocoder geocoder = new Geocoder(this);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      geocoder.getFromLocationName(text, 1, new Geocoder.GeocodeListener() {
        @Override
        public void onGeocode(@NonNull List<Address> addresses) {
          runOnUiThread(() -> finishWith(addresses));
        }

        @Override
        public void onError(@Nullable String errorMessage) {
          runOnUiThread(() -> finishWith(null));
        }
      });
    } else {
      List<Address> addresses;
      try {
        addresses = geocoder.getFromLocationName(text, 1);
      } catch (IOException e) {
        addresses = null;
      }
      finishWith(addresses);
    }
  }

  private void finishWith(@Nullable List<Address> addresses) {
    if (addresses == null || addresses.isEmpty()) {
      setResult(RESULT_ERROR);
    } else {
      Place place = toPlace(addresses.get(0), getIntent().getStringArrayListExtra(
          Autocomplete.EXTRA_FIELDS));
      setResult(RESULT_OK, new Intent().putExtra(Autocomplete.EXTRA_PLACE, place));
    }
    finish();
  }

  /** Fills in only the fields that were asked for. */
  private static Place toPlace(Address address, List<String> fields) {
    List<String> asked = fields != null ? fields : Collections.emptyList();

    List<String> lines = new ArrayList<>();
    for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
      lines.add(address.getAddressLine(i));
    }
    String addressText = lines.isEmpty() ? null : TextUtils.join(", ", lines);

    String name = address.getFeatureName() != null ? address.getFeatureName() : addressText;

    LatLng latLng = address.hasLatitude() && address.hasLongitude()
        ? new LatLng(address.getLatitude(), address.getLongitude())
        : null;

    // A match with a house number on a street is a street address.
    List<Place.Type> types = new ArrayList<>();
    if (address.getSubThoroughfare() != null && address.getThoroughfare() != null) {
      types.add(Place.Type.STREET_ADDRESS);
    }

    return new Place(
        asked.contains(Place.Field.NAME.name()) ? name : null,
        asked.contains(Place.Field.ADDRESS.name()) ? addressText : null,
        asked.contains(Place.Field.LAT_LNG.name()) ? latLng : null,
        asked.contains(Place.Field.TYPES.name()) ? types : null);
  }
}
