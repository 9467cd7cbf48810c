/*
 * Lets the user pick a place on a Google map by long click and returns its position and geocoded
 * address parts to the activity that launched this one. onCreate reads an optional previous point
 * and starts the permission check, which ends in getMapAsync; onMapReady then styles the map, and
 * setupMap centres the camera and installs the long-click listener. A long click clears the picked
 * point and places a marker whose address getAddress looks up on a worker thread, filling the
 * address fields and then the point. The done menu item sends a result only when that point and
 * those fields exist, and SharedPreferences flags keep the two hints from repeating.
 */
package com.jalsanor.android.Playground

import android.Manifest
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.location.Address
import android.location.Geocoder
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.firestore.GeoPoint
import com.jalsanor.android.R

import java.io.IOException
import kotlin.concurrent.thread

/**
 * Acts as its own OnMapReadyCallback, so getMapAsync(this) is what leads to onMapReady and
 * everything after it.
 */
class AddNewPlaygroundMap : AppCompatActivity(), OnMapReadyCallback {

    /**
     * Set only when checkLocationPermission gets past its permission check; setupMap reads null as
     * no location access and uses its fallback camera.
     */
    private var fusedLocationClient: FusedLocationProviderClient? = null
    /**
     * Point to open the map on: the previous playground from the intent, or null when there is
     * none.
     */
    private var mapGeoPoint: GeoPoint? = null
    private var playgroundMap: GoogleMap? = null
    /**
     * True while the normal map type is showing, so the next button click switches to hybrid.
     */
    private var isMapInPlanType = true
    private var marker: Marker? = null

    /**
     * Holds the one-time hint flags "longPressInfo" and "satelliteInfo".
     */
    private lateinit var sharedPrefs: SharedPreferences
    private lateinit var changeMapTypeFloatingActionButton: FloatingActionButton
    /**
     * Matched in onRequestPermissionsResult to tell this request from others.
     */
    private val locationRequestCode = 101
    /**
     * These six fields are filled together by getAddress from one Address, each blank when the
     * geocoder gives null. Done checks only the first one's initialization as a sign that all are
     * set.
     */
    private lateinit var longClickedLocationSubThoroughfare: String
    private lateinit var longClickedLocationThoroughfare: String
    private lateinit var longClickedLocationPostCode: String
    private lateinit var longClickedLocality: String
    private lateinit var longClickedCountry: String
    private lateinit var longClickedCountryCode: String
    /**
     * The picked point, set once the geocoder has given its address (on the lookup's thread, after
     * the address fields), so done never sends one point with another point's address.
     */
    @Volatile
    private var longClickedLatLng: LatLng? = null
    /**
     * Last geocoder result; it is read only inside getAddress.
     */
    private lateinit var address: Address

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.add_new_playground_map)

        changeMapTypeFloatingActionButton = findViewById(R.id.changeMapTypeFloatingActionButton)

        val toolbar: Toolbar = findViewById(R.id.add_new_playground_map_toolbar)
        toolbar.title = getString(R.string.add_new_playground_map_title)
        toolbar.setContentInsetStartWithNavigation(0)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)

        sharedPrefs = getSharedPreferences("addPlaygroundMapPrefs", MODE_PRIVATE)

        // The flag is written right after the snackbar is shown, so the long-press hint appears
        // only on the first opening.
        if (!sharedPrefs.getBoolean("longPressInfo", false)) {
            showSnackbar(getString(R.string.map_long_press_info))

            val editor = sharedPrefs.edit()
            editor.putBoolean("longPressInfo", true)
            editor.apply()
        }

        // A missing extra is turned into (0,0), and (0,0) counts as no previous playground. For
        // example, an extra of (10.0, 20.0) gives mapGeoPoint (10.0, 20.0), while no extra leaves
        // mapGeoPoint null.
        var previousPlayground: LatLng? = intent.getParcelableExtra("previousPlaygroundLatLng")
        if (previousPlayground == null) previousPlayground = LatLng(0.0, 0.0)
        if (previousPlayground != LatLng(
                0.0,
                0.0
            )
        ) mapGeoPoint = GeoPoint(previousPlayground.latitude, previousPlayground.longitude)

        // Clicks that come before onMapReady do nothing, because the listener only acts when
        // playgroundMap is set.
        setupChangeMapTypeListener()
        // Starts the chain that loads the map. Without this call onMapReady never runs.
        checkLocationPermission()
    }

    private fun setupChangeMapTypeListener() {
        changeMapTypeFloatingActionButton.setOnClickListener {
            playgroundMap?.let {
                // Each click flips the type and the flag together: hybrid gets the accent colours
                // and normal gets the grays.
                if (isMapInPlanType) {
                    it.mapType = GoogleMap.MAP_TYPE_HYBRID
                    changeMapTypeFloatingActionButton.backgroundTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(
                            applicationContext,
                            R.color.colorAccent
                        )
                    )
                    changeMapTypeFloatingActionButton.rippleColor = ContextCompat.getColor(
                        applicationContext,
                        R.color.colorAccentLight
                    )
                    isMapInPlanType = false
                } else {
                    it.mapType = GoogleMap.MAP_TYPE_NORMAL
                    changeMapTypeFloatingActionButton.backgroundTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(
                            applicationContext,
                            R.color.dark_gray
                        )
                    )
                    changeMapTypeFloatingActionButton.rippleColor = ContextCompat.getColor(
                        applicationContext,
                        R.color.normal_gray
                    )
                    isMapInPlanType = true
                }
            }
        }
    }

    private fun checkLocationPermission() {
        // Below Android M the permission is granted at install, so the map and location client are
        // set up straight away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                    locationRequestCode
                )
                // Leaves the map unloaded; onRequestPermissionsResult picks up the flow once the
                // user answers.
                return
            }
        }
        // The location client is created in the same call, but only on this permitted path.
        val mapFragment = supportFragmentManager.findFragmentById(R.id.playgroundMap) as SupportMapFragment
        mapFragment.getMapAsync(this)

        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            locationRequestCode -> {
                // An empty result means the request was cancelled
                if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    // On denial the map still loads, but fusedLocationClient stays null, so
                    // setupMap shows the fallback view without the my-location layer.
                    showSnackbar(getString(R.string.location_not_granted))
                    val mapFragment = supportFragmentManager.findFragmentById(R.id.playgroundMap) as SupportMapFragment
                    mapFragment.getMapAsync(this)
                } else {
                    // On grant the check now passes, so this call loads the map and creates the
                    // location client.
                    checkLocationPermission()
                }
            }
            else -> {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            }
        }
    }

    override fun onMapReady(googleMap: GoogleMap) {
        playgroundMap = googleMap

        // Applies the custom style from a raw resource and turns off the map toolbar that marker
        // taps would otherwise bring up.
        playgroundMap!!.setMapStyle(
            MapStyleOptions.loadRawResourceStyle(
                applicationContext,
                R.raw.map_style
            )
        )
        playgroundMap!!.uiSettings.isMapToolbarEnabled = false

        setupMap()
    }

    private fun setupMap() {
        // With a client, the last known location is fetched asynchronously. A previous playground
        // takes priority over it, and when neither exists the camera does not move. Zoom 16 is
        // used for a point, and 5 for the wide default.
        fusedLocationClient?.let {
            val locationResult = it.lastLocation
            locationResult.addOnSuccessListener(this) { location ->
                if (mapGeoPoint == null) {
                    if (location != null) {
                        // The my-location layer is turned on only in this branch, which is reached
                        // only when permission was granted.
                        playgroundMap!!.isMyLocationEnabled = true
                        val latLng = LatLng(location.latitude, location.longitude)
                        playgroundMap!!.animateCamera(
                            CameraUpdateFactory.newLatLngZoom(
                                latLng,
                                16F
                            )
                        )
                    }
                } else {
                    playgroundMap!!.isMyLocationEnabled = true
                    val latLng =
                        LatLng(mapGeoPoint!!.latitude, mapGeoPoint!!.longitude)
                    playgroundMap!!.animateCamera(
                        CameraUpdateFactory.newLatLngZoom(
                            latLng,
                            16F
                        )
                    )
                }
            }
        } ?: run {
            // No location access: show the previous playground, or else a default wide view
            playgroundMap!!.animateCamera(
                CameraUpdateFactory.newLatLngZoom(
                    mapGeoPoint?.let { LatLng(it.latitude, it.longitude) } ?: LatLng(46.6305787, 2.4554443),
                    if (mapGeoPoint != null) 16F else 5F
                )
            )
        }

        // The long-click listener is set right away, not inside the location callback, so picking
        // works while the last location is still loading.
        setupLongClickListener()
    }

    private fun setupLongClickListener() {
        // The lambda parameter shadows the field, so the field is reached below through
        // this.longClickedLatLng.
        playgroundMap!!.setOnMapLongClickListener { longClickedLatLng ->
            if (!sharedPrefs.getBoolean("satelliteInfo", false)) {
                // The satellite flag is saved only when OK is pressed, so dismissing the dialog
                // any other way shows it again on the next long click.
                AlertDialog.Builder(this, android.R.style.Theme_Material_Light_Dialog_Alert)
                    .setTitle(getString(R.string.map_satellite_title))
                    .setMessage(getString(R.string.map_satellite_message))
                    .setPositiveButton(getString(R.string.ok)) { _: DialogInterface?, _: Int ->
                        val editor = sharedPrefs.edit()
                        editor.putBoolean("satelliteInfo", true)
                        editor.apply()
                    }
                    .create()
                    .show()
            }

            // Done waits for this point's address; an empty or failed lookup leaves no point.
            this.longClickedLatLng = null
            placeMarkerOnMap(longClickedLatLng)

            // Recentres on the picked point and keeps the current zoom level.
            playgroundMap!!.animateCamera(
                CameraUpdateFactory.newLatLngZoom(
                    longClickedLatLng,
                    playgroundMap!!.cameraPosition.zoom
                )
            )
        }
    }

    private fun placeMarkerOnMap(longClickLocation: LatLng) {
        val markerOptions = MarkerOptions().position(longClickLocation)
        // The geocoder may ask a server, so the address is looked up off the main thread, and the
        // marker is drawn back on it.
        thread {
            // The title is blank whenever getAddress finds no address.
            markerOptions.title(getAddress(longClickLocation))
            runOnUiThread {
                // Clearing first leaves only the newest marker on the map.
                playgroundMap!!.clear()
                marker = playgroundMap!!.addMarker(markerOptions)
                marker!!.showInfoWindow()
            }
        }
    }

    private fun getAddress(currentLocation: LatLng): String {
        // Stays blank, and is returned that way, whenever the lookup fails or finds nothing.
        var addressText = ""
        val geocoder = Geocoder(this)
        try {
            val addresses =
                geocoder.getFromLocation(currentLocation.latitude, currentLocation.longitude, 1)
            // Requests at most one result, and only the first is used. An empty list or an
            // IOException leaves the title blank, the fields unchanged and no point picked.
            if (!addresses.isNullOrEmpty()) {
                address = addresses[0]!!
                println(address)
                longClickedLocationSubThoroughfare = address.subThoroughfare ?: ""
                longClickedLocationThoroughfare = address.thoroughfare ?: ""
                longClickedLocationPostCode = address.postalCode ?: ""
                // Falls back to the administrative area when the address has no locality.
                longClickedLocality = address.locality ?: address.adminArea ?: ""
                longClickedCountry = address.countryName ?: ""
                longClickedCountryCode = address.countryCode ?: ""
                addressText = address.getAddressLine(0) ?: ""
                longClickedLatLng = currentLocation
            }
        } catch (e: IOException) {
            // Only an IOException is caught here.
            Log.e("Marker Playground Map", e.localizedMessage)
        }
        return addressText
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflates the menu that holds the done item handled in onOptionsItemSelected.
        menuInflater.inflate(R.menu.menu_add_new_playground_map, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.done_add_location -> {
                // Address fields are only set once a geocoded location was picked
                if (longClickedLatLng != null && ::longClickedLocationSubThoroughfare.isInitialized) {
                    // The class named here is not started. setResult hands this intent back to the
                    // activity that launched this one for a result, with the position as doubles
                    // and the address parts as strings.
                    val intent = Intent(this, AddNewPlayground::class.java).apply {
                        putExtra(
                            "selectedLocationLatitude",
                            longClickedLatLng!!.latitude
                        )
                        putExtra(
                            "selectedLocationLongitude",
                            longClickedLatLng!!.longitude
                        )
                        putExtra(
                            "selectedSubThoroughfare",
                            longClickedLocationSubThoroughfare
                        )
                        putExtra(
                            "selectedThoroughfare",
                            longClickedLocationThoroughfare
                        )
                        putExtra(
                            "selectedPostCode",
                            longClickedLocationPostCode
                        )
                        putExtra("selectedLocality", longClickedLocality)
                        putExtra("selectedCountry", longClickedCountry)
                        putExtra("selectedCountryCode", longClickedCountryCode)
                    }

                    setResult(RESULT_OK, intent)
                    finish()
                } else showSnackbar(getString(R.string.select_location_before_done))
                // Returning true consumes the done item in both branches.
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun showSnackbar(message: String) {
        // Uses a custom duration of 5000 ms, attached to the root content view.
        Snackbar.make(findViewById(android.R.id.content), message, 5000)
            .show()
    }

    override fun onSupportNavigateUp(): Boolean {
        // The up arrow acts like back and finishes without calling setResult, so the caller gets
        // no picked location.
        onBackPressed()
        return true
    }
}
