/*
 * Shows a map of playgrounds read from the Firestore "Playgrounds" collection and is the hub from
 * which the user adds, opens, searches and lists them. onCreate sends anyone without a signed-in
 * account to the onboarding pager. For a signed-in user, a lookup in Users decides between member
 * and guest mode, and the first-run dialogs lead to checkLocationPermission, which asks for the
 * map. onMapReady calls setupMap, whose camera-idle listener fetches all playgrounds once and
 * later redraws only those inside the visible bounds. Marker taps request a walking time, and
 * info-window taps open the details screen. Results from the add, details and search screens come
 * back through onActivityResult by request code, and one snackbar field holds the last message
 * shown.
 */
package com.jalsanor.android

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.ActivityCompat
import androidx.core.content.res.ResourcesCompat
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.AutocompleteActivity
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreSettings
import com.google.firebase.firestore.GeoPoint
import com.google.firebase.firestore.QuerySnapshot
import com.google.firebase.firestore.Source
import com.google.firebase.ktx.Firebase
import com.google.maps.DirectionsApi
import com.google.maps.GeoApiContext
import com.google.maps.PendingResult
import com.google.maps.model.DirectionsResult
import com.google.maps.model.TravelMode
import com.jalsanor.android.Favorites.FavoritesMain
import com.jalsanor.android.Playground.AddNewPlayground
import com.jalsanor.android.Playground.PlaygroundDetails
import com.jalsanor.android.Settings.SettingsMain
import com.jalsanor.android.Welcome.Email
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Implements OnMapReadyCallback so that every getMapAsync(this) call in this class ends in
 * onMapReady, which stores the map in playgroundsMap.
 */
class MainActivity : AppCompatActivity(), OnMapReadyCallback {

    /**
     * Request codes for requestPermissions and startActivityForResult; each is matched in
     * onRequestPermissionsResult or onActivityResult, so the four values must stay distinct.
     */
    private val locationRequestCode = 1
    private val addNewPlaygroundCode = 2
    private val placeAutocompleteRequestCode = 3
    /**
     * Used for every launch of PlaygroundDetails, not only for deletions; onActivityResult shows
     * the deleted message and reloads the map for any RESULT_OK that comes back under this code.
     */
    private val deletePlaygroundCode = 4
    /**
     * Null until the location permission is granted, or while below M before
     * checkLocationPermission runs; setupMap checks it to choose between the last known location
     * and the default camera.
     */
    private var fusedLocationClient: FusedLocationProviderClient? = null
    private lateinit var playgroundsMap: GoogleMap
    /**
     * (0,0) means no location fix yet; the marker-click callback shows no walking time while it
     * keeps this value.
     */
    private var currentLatLng: LatLng = LatLng(0.0,0.0)
    /**
     * Set on each camera idle to the visible region. onActivityResult fills it from the result or
     * from fixed fallback bounds when a playground is added before the map has ever settled.
     */
    private lateinit var currentLatLngBounds: LatLngBounds
    private lateinit var firebaseAnalytics: FirebaseAnalytics

    private lateinit var playAuth: FirebaseAuth
    private lateinit var playDB: FirebaseFirestore

    private lateinit var sharedPrefs: SharedPreferences

    /**
     * Last marker added, whether a playground or the searched place; only the search paths read it
     * back, to open its info window.
     */
    private var marker: Marker? = null
    private lateinit var searchedPlace: Place
    private var isMapInPlanType = true
    private lateinit var snackbar: Snackbar
    /**
     * The whole collection from the latest fetch, cached or from the server; displayPlaygrounds
     * filters it against the camera bounds instead of querying again.
     */
    private var allPlaygroundsSnapshot: QuerySnapshot? = null
    /**
     * These two flags record which indefinite snackbar displayPlaygrounds showed last.
     */
    private var noPlaygroundSnackbarCurrentlyShown = false
    private var zoomSnackbarIsShown = false
    /**
     * Not a zoom level: it is 0 until the first camera idle, which triggers the one full fetch,
     * and 1 afterwards.
     */
    private var currentZoom = 0f
    /**
     * Set by a marker tap so that the camera idle caused by the tap's centring skips the
     * clear-and-redraw, which would otherwise remove the tapped marker and its open info window.
     */
    private var didClickInfoWindow = false
    /**
     * The searched place's marker, added again after the next camera idle's redraw.
     */
    private var searchMarkerOptions: MarkerOptions? = null

    /**
     * Position of the last playground added from this screen; it is passed to the next
     * AddNewPlayground launch as previousPlaygroundLatLng.
     */
    private var newlyCreatedPlaygroundGeoPoint: GeoPoint? = null
    private lateinit var changeMainMapTypeFloatingActionButton: FloatingActionButton
    private lateinit var addPlaygroundButton: FloatingActionButton
    /**
     * Set when a search result arrives before the map exists, so that onMapReady flies to the
     * place instead of running setupMap.
     */
    private var isComingFromSearch = false

    /**
     * True when the signed-in user has no Users document; in that mode, opening a playground's
     * details uses up a stored allowance.
     */
    private var isUserGuestMode = false

    /**
     * The steps run in order: views, Firebase, the Firestore cache size, then the sign-in check.
     * This method requests no map itself; the map comes only once the dialog chain reaches
     * checkLocationPermission.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        changeMainMapTypeFloatingActionButton = findViewById(R.id.changeMainMapTypeFloatingActionButton)
        addPlaygroundButton = findViewById(R.id.addPlaygroundFloatingActionButton)

        FirebaseApp.initializeApp(this)
        playAuth = FirebaseAuth.getInstance()
        playDB = FirebaseFirestore.getInstance()

        // Sets the size of the local Firestore cache in bytes. Firestore settings must be assigned
        // before any other use of the instance, and the order here keeps that.
        val settings = FirebaseFirestoreSettings.Builder()
            .setCacheSizeBytes(10485760L)
            .build()
        playDB.firestoreSettings = settings

        // Auth emails and messages then follow the app's current locale.
        playAuth.useAppLanguage()

        // One preferences file holds the first-run dialog flags and the guest allowance counter.
        sharedPrefs = getSharedPreferences("didClickInfo", MODE_PRIVATE)

        // Without a signed-in user the pager is started and this activity stays beneath it; no
        // dialog runs and no map is requested here.
        if (playAuth.currentUser == null) {
            val homescreenIntent = Intent(this, ScreenSlidePagerActivity::class.java)
            startActivity(homescreenIntent)
        } else {
            val userRef = playDB.collection("Users")
            val currentUserReference = playAuth.currentUser?.uid ?: ""
            // A Users document marks a registered account. A signed-in user without one is treated
            // as a guest and sees the guest dialog first. A failed read falls back to the pager.
            userRef.document(currentUserReference).get().addOnSuccessListener { doc ->
                if (doc.exists()) {
                    isTutorialShouldAppear()
                } else {
                    isUserGuestMode = true
                    isGuestModeTutorialShouldAppear()
                }
            }.addOnFailureListener {
                val homescreenIntent = Intent(this, ScreenSlidePagerActivity::class.java)
                startActivity(homescreenIntent)
            }
        }

        val crashlytics = FirebaseCrashlytics.getInstance()
        crashlytics.setUserId(playAuth.currentUser?.uid.toString())

        firebaseAnalytics = Firebase.analytics
        setupListeners()
    }

    /**
     * Both buttons work before the map exists. The type toggle does nothing until playgroundsMap
     * is set, and the add button launches AddNewPlayground with whatever bounds and last position
     * are known.
     */
    private fun setupListeners(){

        // Map type button
        changeMainMapTypeFloatingActionButton.setOnClickListener{
            // isMapInPlanType flips only when the map exists, so the flag and the icon never get
            // out of step with the map's real type.
            if (isMapInPlanType) {
                if (::playgroundsMap.isInitialized) {
                    playgroundsMap.mapType = GoogleMap.MAP_TYPE_HYBRID
                    changeMainMapTypeFloatingActionButton.setImageResource(R.drawable.ic_map_white)
                    isMapInPlanType = false
                }
            } else {
                if (::playgroundsMap.isInitialized) {
                    playgroundsMap.mapType = GoogleMap.MAP_TYPE_NORMAL
                    changeMainMapTypeFloatingActionButton.setImageResource(R.drawable.ic_terrain_white)
                    isMapInPlanType = true
                }
            }
        }

        // Add playground button
        addPlaygroundButton.setOnClickListener {
            val activityAddLocation = Intent(
                this,
                AddNewPlayground::class.java
            )
            // Before the first camera idle there are no bounds, so this extra is left out.
            if (::currentLatLngBounds.isInitialized) {
                activityAddLocation.putExtra("currentlatlngbounds", currentLatLngBounds)
            }
            newlyCreatedPlaygroundGeoPoint?.let { geoPoint ->
                activityAddLocation.putExtra(
                    "previousPlaygroundLatLng",
                    LatLng(
                        geoPoint.latitude,
                        geoPoint.longitude
                    )
                )
            }
            startActivityForResult(activityAddLocation, addNewPlaygroundCode)
        }
    }

    /**
     * Dispatches on the three request codes. Each branch acts only on RESULT_OK; the search branch
     * also reports an autocomplete error.
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(
            requestCode,
            resultCode,
            data
        )
        if (requestCode == addNewPlaygroundCode) {
            if (resultCode == Activity.RESULT_OK) {
                showSnackbar(
                    getString(R.string.playground_added),
                    Snackbar.LENGTH_SHORT,
                    null
                )
                // If the map has never settled, the bounds come from the result's
                // currentlatlngbounds or else from fixed fallback bounds, so that fetchPlaygrounds
                // below has bounds to work with.
                if (!::currentLatLngBounds.isInitialized) {
                    currentLatLngBounds = if (data?.getParcelableExtra<LatLngBounds>("currentlatlngbounds") !=
                        null
                    ) {
                        data.getParcelableExtra("currentlatlngbounds")!!
                    } else {
                        LatLngBounds(
                            LatLng(48.751022, 2.485885),
                            LatLng(48.937708, 2.202898)
                        )
                    }
                }

                // The new marker is drawn at once from the returned name and position, before the
                // refetch. newPlaygroundLocation must be present, or the !! throws.
                val newPlaygroundMarker = MarkerOptions()
                newPlaygroundMarker.title(data?.getStringExtra("newPlaygroundName"))
                newPlaygroundMarker.position(data?.getParcelableExtra("newPlaygroundLocation")!!)
                val newLatLng = data.getParcelableExtra<LatLng>("newPlaygroundLocation")!!
                newlyCreatedPlaygroundGeoPoint = GeoPoint(
                    newLatLng.latitude,
                    newLatLng.longitude
                )

                // With both hours present, the colour follows isPlaygroundOpen. With either one
                // missing, the marker is green, which matches isPlaygroundOpen's own result for
                // null hours.
                if (data?.getStringExtra("newPlaygroundOpeningHour") != null && data.getStringExtra(
                        "newPlaygroundClosingHour"
                    ) != null
                ) {
                    when (isPlaygroundOpen(
                        data.getStringExtra("newPlaygroundOpeningHour"),
                        data.getStringExtra("newPlaygroundClosingHour")
                    )) {
                        "open" -> {
                            newPlaygroundMarker.icon(
                                bitmapDescriptorFromVector(applicationContext,
                                    R.drawable.ic_place_green))
                        }
                        "almost" -> {
                            newPlaygroundMarker.icon(
                                bitmapDescriptorFromVector(applicationContext,
                                    R.drawable.ic_place_orange))
                        }
                        "closed" -> {
                            newPlaygroundMarker.icon(
                                bitmapDescriptorFromVector(applicationContext,
                                    R.drawable.ic_place_gray))
                        }
                    }
                } else {
                    newPlaygroundMarker.icon(
                        bitmapDescriptorFromVector(applicationContext,
                            R.drawable.ic_place_green))
                }
                // Without a map, the marker is not kept; instead the permission path runs so that
                // a map gets created.
                if (::playgroundsMap.isInitialized) {
                    playgroundsMap.addMarker(newPlaygroundMarker)
                } else {
                    checkLocationPermission()
                }
                // With display false, this only refreshes allPlaygroundsSnapshot and dismisses an
                // indefinite snackbar; the map is redrawn by the next camera idle.
                fetchPlaygrounds(
                    currentLatLngBounds,
                    false
                )
            }
        }

        // Launched when playground is deleted
        if (requestCode == deletePlaygroundCode) {
            if (resultCode == Activity.RESULT_OK) {
                showSnackbar(
                    getString(R.string.playground_deleted),
                    Snackbar.LENGTH_SHORT,
                    null
                )
                // All markers are cleared before the reload with display true redraws the visible
                // playgrounds from the server's data.
                playgroundsMap.clear()
                fetchPlaygrounds(
                    currentLatLngBounds,
                    true
                )
            }
        }

        // Launched when searching a place
        if (requestCode == placeAutocompleteRequestCode) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // Set before the map check so that, if onMapReady runs for this search, it centres
                // on the place instead of calling setupMap.
                isComingFromSearch = true
                searchedPlace = Autocomplete.getPlaceFromIntent(data)
                val searchMarker = MarkerOptions()
                // A street address is titled by its address alone; any other place gets its name
                // as the title and its address as the snippet. types must be non-null or the !!
                // throws; TYPES is among the fields requested in didTapSearch.
                if (searchedPlace.types?.contains(Place.Type.STREET_ADDRESS)!!) {
                    searchMarker.title(searchedPlace.address)
                } else {
                    searchMarker.title(searchedPlace.name)
                    searchMarker.snippet(searchedPlace.address)
                }
                // A place without coordinates ends the branch with the error snackbar and adds no
                // marker.
                searchedPlace.latLng?.let {
                    searchMarker.position(it)
                } ?: run {
                    // Show a failure Snackbar
                    showSnackbar(getString(R.string.search_map_error), Snackbar.LENGTH_LONG, null)
                    return
                }

                // When no map exists yet, one is requested, and the check further down then ends
                // the branch with the error snackbar before any marker is added; onMapReady only
                // moves the camera to the place.
                if (!::playgroundsMap.isInitialized) {
                    val mapFragment = supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
                    mapFragment.getMapAsync(this)
                } else {
                    playgroundsMap.animateCamera(CameraUpdateFactory.newLatLngZoom(searchedPlace.latLng, 15f))
                }
                searchMarker.icon(bitmapDescriptorFromVector(applicationContext, R.drawable.ic_place_purple))
                if (!::playgroundsMap.isInitialized) {
                    showSnackbar(getString(R.string.search_map_error), Snackbar.LENGTH_LONG, null)
                    return
                }
                // The options are kept because the camera idle that follows animateCamera clears
                // the map; that listener adds this marker again, opens its info window and then
                // drops the options.
                searchMarkerOptions = searchMarker
                marker = playgroundsMap.addMarker(searchMarker)
                marker!!.showInfoWindow()
            } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {
                showSnackbar(
                    getString(R.string.search_error),
                    Snackbar.LENGTH_LONG,
                    null
                )
            }
        }
    }

    /**
     * Shows the guest-mode dialog only until its OK has been pressed once, then goes on to
     * isTutorialShouldAppear in both cases, so guests reach the location dialog and the map by the
     * same path as members.
     */
    private fun isGuestModeTutorialShouldAppear(){
        if (!sharedPrefs.getBoolean("didClickGuestModeInfo", false)) {
            val dialogInfos = AlertDialog.Builder(this, android.R.style.Theme_Material_Light_Dialog_Alert)
            dialogInfos.setTitle(getString(R.string.guest_mode_info_title))
                .setMessage(
                    getString(R.string.guest_mode_info_message1) +
                            "\n\n" +
                            getString(R.string.guest_mode_info_message2) +
                            "\n\n" +
                            getString(R.string.guest_mode_info_message3) +
                            "\n\n" +
                            getString(R.string.guest_mode_info_message4)
                )
                .setPositiveButton(getString(R.string.ok)) { _: DialogInterface?, _: Int ->
                    val editor = sharedPrefs.edit()
                    editor.putBoolean("didClickGuestModeInfo", true)
                    // apply writes to disk in the background, but the in-memory value changes at
                    // once, which is all the next check needs.
                    editor.apply()
                    isTutorialShouldAppear()
                }.create().show()
        } else {
            isTutorialShouldAppear()
        }
    }

    /* --- This methods manage the dialog popup to inform user about app functionnality. They appear the first time the user opens Jalsanor. --- */
    private fun isTutorialShouldAppear(){

        val dialogInfos = AlertDialog.Builder(this, android.R.style.Theme_Material_Light_Dialog_Alert)
        if (!sharedPrefs.getBoolean("didClickLocationInfo", false)) {
            dialogInfos.setTitle(getString(R.string.access_to_location))
                .setMessage(getString(R.string.geolocation_message_1) + "\n" + getString(R.string.geolocation_message_2) + "\n" + getString(R.string.geolocation_message_3) + "\n\n" + getString(R.string.geolocation_message_4))
                .setPositiveButton(getString(R.string.ok)) { _: DialogInterface?, _: Int ->
                    val editor = sharedPrefs.edit()
                    editor.putBoolean("didClickLocationInfo", true)
                    editor.commit()
                    checkLocationPermission()
                }.create().show()
        } else {
            checkLocationPermission()
            sharedPrefs.getString("memoire", "")
        }

        if (!sharedPrefs.getBoolean("didClickHomeAlertController", false)) {
            dialogInfos.setTitle(getString(R.string.information_title))
                .setMessage(getString(R.string.information_message_1) + "\n" + getString(R.string.information_message_2) + "\n" + getString(R.string.information_message_3) + "\n" + getString(R.string.information_message_4) + "\n" + getString(R.string.information_message_5))
                .setPositiveButton(getString(R.string.ok)) { _: DialogInterface?, _: Int ->
                    val editor = sharedPrefs.edit()
                    editor.putBoolean("didClickHomeAlertController", true)
                    editor.commit()
                }.create().show()
        }
    }

    /**
     * On M and above without the grant, it only asks and returns, and the map and location client
     * then come from onRequestPermissionsResult. With the grant, or below M where permissions are
     * granted at install, it requests the map and creates the location client here.
     */
    private fun checkLocationPermission() {
        val locationManagerPermission = Manifest.permission.ACCESS_FINE_LOCATION
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(
                    this,
                    locationManagerPermission
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                requestPermissions(
                    arrayOf(locationManagerPermission),
                    locationRequestCode
                )
                return
            }
        }
        val mapFragment = (supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?)
        mapFragment?.getMapAsync(this)
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            locationRequestCode -> {
                // On denial, or a cancelled request with empty results, the map still loads, but
                // fusedLocationClient stays null, so the map is centred on the default location.
                if (grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
                    val mapFragment = (supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?)
                    mapFragment?.getMapAsync(this)
                    fusedLocationClient =
                        LocationServices.getFusedLocationProviderClient(this)
                } else {
                    showSnackbar(
                        getString(R.string.location_not_granted),
                        Snackbar.LENGTH_LONG,
                        null
                    )
                    val mapFragment =
                        (supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?)
                    mapFragment?.getMapAsync(this)
                }
            }
            else -> super.onRequestPermissionsResult(
                requestCode,
                permissions,
                grantResults
            )
        }
    }

    /**
     * Every getMapAsync call ends here. Each run replaces playgroundsMap, applies the raw-resource
     * style and hides the map toolbar before any camera move.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        playgroundsMap = googleMap
        playgroundsMap.setMapStyle(
            MapStyleOptions.loadRawResourceStyle(
                applicationContext,
                R.raw.map_style
            )
        )
        playgroundsMap.uiSettings.isMapToolbarEnabled = false
        // After a search, the camera moves to the place and setupMap is not called, so this run
        // sets up no camera, click or idle listeners.
        if (!isComingFromSearch) {
            setupMap()
        } else {
            playgroundsMap.animateCamera(
                CameraUpdateFactory.newLatLngZoom(
                    searchedPlace.latLng,
                    15f
                )
            )
            isComingFromSearch = false
        }
    }

    /**
     * Positions the camera, then installs the three listeners that drive the screen: info-window
     * taps open details, marker taps fetch a walking time, and camera idles fetch or redraw. The
     * loading snackbar shown last is indefinite; handlePlaygroundsData dismisses it when data
     * arrives.
     */
    private fun setupMap() {
        // Center on current user location
        if (fusedLocationClient != null) {
            // With a null last location the camera stays where it is and currentLatLng keeps
            // (0,0); the my-location layer is switched on only once a location has arrived.
            fusedLocationClient!!.lastLocation.addOnSuccessListener(
                this
            ) { location ->
                // If location is not null, then move camera to it
                if (location != null) {
                    playgroundsMap.isMyLocationEnabled = true
                    currentLatLng = LatLng(location.latitude, location.longitude)
                    playgroundsMap.animateCamera(
                        CameraUpdateFactory.newLatLngZoom(
                            currentLatLng,
                            15f
                        )
                    )
                }
            }
        } else {
            // Center map on Paris by default
            playgroundsMap.animateCamera(
                CameraUpdateFactory.newLatLngZoom(
                    LatLng(48.8566, 2.3522), 12.01f
                )
            )
        }
        // The info-window text travels to the details screen as playgroundWalkingTime, taken from
        // the marker's snippet. Details are launched under deletePlaygroundCode, so a deletion
        // there reloads the map.
        playgroundsMap.setOnInfoWindowClickListener { marker ->
            if (isUserGuestMode) {
                // The guest allowance starts at 10 when unset. With 10 left, a tap opens details
                // and stores 9; once it reaches 0, nothing opens, and the snackbar's sign-up
                // action is routed to Email by showSnackbar.
                var nbPlaygroundsRemaining = sharedPrefs.getInt("remainingPlaygrounds", 10)
                if (nbPlaygroundsRemaining == 0) {
                    val expiredMessage = getString(R.string.guest_mode_10_playgrounds_expired)
                    showSnackbar(expiredMessage, Snackbar.LENGTH_LONG, getString(R.string.sign_up_snackbar))
                } else {
                    val editor = sharedPrefs.edit()
                    nbPlaygroundsRemaining -= 1
                    editor.putInt("remainingPlaygrounds", nbPlaygroundsRemaining)
                    editor.apply()
                    val detailsIntent = Intent(
                        this,
                        PlaygroundDetails::class.java
                    )
                    detailsIntent.putExtra("playgroundLocation", marker.position)
                    detailsIntent.putExtra("playgroundWalkingTime", marker.snippet)
                    detailsIntent.putExtra("isUserGuestMode", isUserGuestMode)
                    startActivityForResult(detailsIntent, deletePlaygroundCode)
                }
            } else {
                val detailsIntent = Intent(
                    this,
                    PlaygroundDetails::class.java
                )
                detailsIntent.putExtra("playgroundLocation", marker.position)
                detailsIntent.putExtra("playgroundWalkingTime", marker.snippet)
                startActivityForResult(detailsIntent, deletePlaygroundCode)
            }
        }
        // Returning false lets the default click handling open the info window at once. The
        // directions are asked in the background (bounded by the 5-second timeouts in
        // getGeoContext), and their answer is written into the snippet on the main thread; an info
        // window still open is shown again with it. A request refused before it is sent writes
        // the unavailable text before the window opens.
        playgroundsMap.setOnMarkerClickListener { marker -> // Calculate walking time
            didClickInfoWindow = true
            val walkingTimeCallback = object : PendingResult.Callback<DirectionsResult> {
                override fun onResult(results: DirectionsResult) = runOnUiThread {
                    // On failure results is an empty DirectionsResult, so this else writes the
                    // unavailable text. A (0,0) position means no location fix, so no time is
                    // shown.
                    if (currentLatLng != LatLng(
                            0.0,
                            0.0
                        ) && results.routes != null && results.routes.isNotEmpty()
                    ) {
                        // Only the first route's first leg is read, by getEndLocationTitle.
                        marker.snippet = getEndLocationTitle(results)
                    } else {
                        marker.snippet = getString(R.string.walking_time_unavailable)
                    }
                    // An open info window is drawn as a fixed image and does not pick up a changed
                    // snippet, so it is shown again to redraw it.
                    if (marker.isInfoWindowShown) marker.showInfoWindow()
                }

                override fun onFailure(e: Throwable) = onResult(DirectionsResult())
            }
            try {
                DirectionsApi.newRequest(getGeoContext())
                    .mode(TravelMode.WALKING)
                    .origin(com.google.maps.model.LatLng(currentLatLng.latitude, currentLatLng.longitude))
                    .destination(
                        com.google.maps.model.LatLng(
                            marker.position.latitude,
                            marker.position.longitude
                        )
                    ).setCallback(walkingTimeCallback)
            } catch (e: Exception) {
                walkingTimeCallback.onFailure(e)
            }
            // false keeps the default handling, which centres on the marker and opens its info
            // window; the camera idle from that centring is the one that didClickInfoWindow makes
            // the idle listener skip.
            false
        }
        // Every idle stores the visible region. The first idle does the one full fetch and draw.
        // Later idles clear the map and redraw from the stored snapshot, except the idle after a
        // marker tap, which only resets the flag.
        playgroundsMap.setOnCameraIdleListener {
            val markersBounds = playgroundsMap.projection.visibleRegion.latLngBounds
            currentLatLngBounds = markersBounds
            if (currentZoom == 0f) {
                fetchPlaygrounds(
                    markersBounds,
                    true
                )
                currentZoom = 1f
            } else {
                if (!didClickInfoWindow) {
                    playgroundsMap.clear()
                    displayPlaygrounds(currentLatLngBounds)
                    // A pending search marker is added after the redraw and then dropped, so it
                    // survives exactly one redraw.
                    searchMarkerOptions?.let {
                        marker = playgroundsMap.addMarker(it)
                        marker!!.showInfoWindow()
                    }
                    searchMarkerOptions = null
                } else {
                    didClickInfoWindow = false
                }
            }
        }
        // The indefinite loading message stays until handlePlaygroundsData dismisses it, or until
        // fetchFromNetwork dismisses it when the server read fails.
        showSnackbar(
            getString(R.string.playgrounds_loading),
            Snackbar.LENGTH_INDEFINITE,
            null
        )
    }

    // This method first checks if the playgrounds are available in the cache, if so it uses them, and then fetches them from the server.
    private fun fetchPlaygrounds(mapBounds: LatLngBounds, display: Boolean) {
        // A non-empty cache is shown at once, and the server's answer then replaces it, so
        // playgrounds added or removed since the cache was filled show up.
        playDB.collection("Playgrounds").get(Source.CACHE)
            .addOnSuccessListener { documents ->
                if (documents.isEmpty) {
                    // An empty or failed cache read goes straight to the server, so on a first
                    // launch nothing appears until the server answers.
                    fetchFromNetwork(mapBounds, display)
                } else {
                    handlePlaygroundsData(documents, mapBounds, display)
                    fetchFromNetwork(mapBounds, display)
                }
            }
            .addOnFailureListener {
                fetchFromNetwork(mapBounds, display)
            }
    }

    /**
     * On failure only the snackbar is dismissed; allPlaygroundsSnapshot keeps whatever the cache
     * provided, or stays null.
     */
    private fun fetchFromNetwork(mapBounds: LatLngBounds, display: Boolean) {
        playDB.collection("Playgrounds")
            .get()
            .addOnSuccessListener { documents ->
                handlePlaygroundsData(documents, mapBounds, display)
            }
            .addOnFailureListener { exception ->
                if (snackbar.isShown) snackbar.dismiss()
                Log.e("Firestore", "Error fetching documents: ", exception)
            }
    }

    /**
     * Stores the snapshot for displayPlaygrounds. When display is true, it clears the map and
     * draws the playgrounds inside mapBounds; when false, the map is left as it is until the next
     * redraw.
     */
    private fun handlePlaygroundsData(playgroundsSnapshot: QuerySnapshot, mapBounds: LatLngBounds, display: Boolean) {
        // Turns on Firestore's verbose logging each time data arrives.
        FirebaseFirestore.setLoggingEnabled(true)
        allPlaygroundsSnapshot = playgroundsSnapshot
        // Only the map's own indefinite snackbars go; timed messages such as "Playground deleted."
        // run out by themselves.
        if (snackbar.isShown && snackbar.duration == Snackbar.LENGTH_INDEFINITE) snackbar.dismiss()
        if (display) {
            playgroundsMap.clear()
            displayPlaygrounds(mapBounds)
        }
    }

    /**
     * Without a map, the permission path runs to create one and nothing is drawn. With a map, the
     * stored snapshot is filtered to the documents whose PlaygroundLocation lies in currentBounds,
     * and the count decides what happens.
     */
    private fun displayPlaygrounds(currentBounds: LatLngBounds) {
        if (!::playgroundsMap.isInitialized) {
            checkLocationPermission()
        } else {
            // One MarkerOptions is reused for every playground. Each addMarker call takes its
            // values at that moment, so every field must be set inside the loop, or the previous
            // playground's value carries over.
            val markerOptions = MarkerOptions()
            runOnUiThread {
                val playgroundsSnapshot = allPlaygroundsSnapshot
                // When there is no snapshot yet, a fetch is started with display true, and it
                // calls back into this method once data arrives.
                if (playgroundsSnapshot == null) {
                    fetchPlaygrounds(currentLatLngBounds, true)
                } else {
                    // List of playgrounds displayed on screen according to camera bounds on map
                    val visiblePlaygroundsOnScreen: MutableList<Map<String, Any>> = mutableListOf()
                    for (document in playgroundsSnapshot) {
                        val data = document.data
                        // Every document must carry a GeoPoint named PlaygroundLocation; a missing
                        // field or one of another type throws on the cast and ends the loop.
                        val location = data["PlaygroundLocation"] as GeoPoint
                        val latLng = LatLng(location.latitude, location.longitude)
                        if (currentBounds.contains(latLng)) {
                            visiblePlaygroundsOnScreen.add(document.data)
                        }
                    }
                    // Worked cases: 0 visible shows the add-it snackbar over the already cleared
                    // map; 40 visible draws 40 markers and dismisses an indefinite snackbar; 150
                    // visible clears the map and asks the user to zoom in.
                    when (visiblePlaygroundsOnScreen.size) {
                        0 -> {
                            showSnackbar(
                                getString(R.string.no_playground_in_this_area),
                                Snackbar.LENGTH_INDEFINITE,
                                getString(R.string.snackbar_add_it)
                            )
                            noPlaygroundSnackbarCurrentlyShown = true
                        }
                        else -> {
                            // If there are 100 playgrounds or fewer, we display them
                            if (visiblePlaygroundsOnScreen.size in 1..100) {
                                if (snackbar.isShown && snackbar.duration == Snackbar.LENGTH_INDEFINITE) snackbar.dismiss()
                                noPlaygroundSnackbarCurrentlyShown = false
                                zoomSnackbarIsShown = false
                                for (playground in visiblePlaygroundsOnScreen) {
                                    val name = playground["PlaygroundName"] as String
                                    val location = playground["PlaygroundLocation"] as GeoPoint
                                    markerOptions.title(name)
                                    markerOptions.position(
                                        LatLng(
                                            location.latitude,
                                            location.longitude
                                        )
                                    )
                                    // A playground with any reporter is red whatever its hours.
                                    // PlaygroundReporters must be a list, or the cast throws.
                                    if ((playground["PlaygroundReporters"] as ArrayList<*>).size > 0) {
                                        markerOptions.icon(
                                            bitmapDescriptorFromVector(applicationContext,
                                                R.drawable.ic_place_red)
                                        )
                                    } else {
                                        // Hours may be missing here; null hours give "open" and so
                                        // a green marker.
                                        when (isPlaygroundOpen(
                                            playground["PlaygroundOpeningHour"] as String?,
                                            playground["PlaygroundClosingHour"] as String?
                                        )) {
                                            "open" -> {
                                                markerOptions.icon(
                                                    bitmapDescriptorFromVector(applicationContext,
                                                        R.drawable.ic_place_green)
                                                )
                                            }
                                            "almost" -> {
                                                markerOptions.icon(
                                                    bitmapDescriptorFromVector(applicationContext,
                                                        R.drawable.ic_place_orange)
                                                )
                                            }
                                            "closed" -> {
                                                markerOptions.icon(
                                                    bitmapDescriptorFromVector(applicationContext,
                                                        R.drawable.ic_place_gray)
                                                )
                                            }
                                        }
                                    }
                                    marker = playgroundsMap.addMarker(markerOptions)
                                }
                            } else {
                                // The map stays empty with the zoom message until a later idle
                                // finds 100 or fewer playgrounds in view.
                                playgroundsMap.clear()
                                showSnackbar(
                                    getString(R.string.zoom_in_display_playgrounds),
                                    Snackbar.LENGTH_INDEFINITE,
                                    null
                                )
                                zoomSnackbarIsShown = true
                                noPlaygroundSnackbarCurrentlyShown = false
                            }
                        }
                    }
                }
            }
        }
    }

    /* Helper methods */
    private fun bitmapDescriptorFromVector(
        context: Context,
        vectorResId: Int
    ): BitmapDescriptor {
        // Marker icons take bitmaps, so the vector is drawn onto a transparent square bitmap whose
        // side is marker_size pixels. The drawable is placed from the top-left corner in a square
        // as wide as its intrinsic width.
        val markerSize =
            resources.getDimensionPixelSize(R.dimen.marker_size)
        val bitmap =
            Bitmap.createBitmap(markerSize, markerSize, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val vectorDrawable = VectorDrawableCompat.create(
            resources, vectorResId, theme
        )
        vectorDrawable?.setBounds(
            0,
            0,
            vectorDrawable.intrinsicWidth,
            vectorDrawable.intrinsicWidth
        )
        vectorDrawable?.draw(canvas)
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }

    /**
     * A new context is built per call, and the 5-second connect, read and write timeouts bound how
     * long a marker's walking time takes to come.
     */
    private fun getGeoContext(): GeoApiContext {
        return GeoApiContext()
            .setApiKey(getString(R.string.google_maps_key))
            .setConnectTimeout(5, TimeUnit.SECONDS)
            .setReadTimeout(5, TimeUnit.SECONDS)
            .setWriteTimeout(5, TimeUnit.SECONDS)
    }

    /**
     * Converts the first leg's duration in seconds into a phrase, rounding down. 45 s gives
     * you_are_here, 90 s one minute, 300 s several minutes with 5, 5400 s one hour, 9000 s several
     * hours with 2 (2.5 truncated), 100000 s one day, and 200000 s several days with 2. The
     * results must hold at least one route with at least one leg.
     */
    private fun getEndLocationTitle(results: DirectionsResult): String {
        val time = results.routes[0].legs[0].duration.inSeconds
        return if (time < 60) {
            getString(R.string.you_are_here)
        } else if (time in 60..119) {
            getString(R.string.one_minute_walking)
        } else if (time in 120..3599) {
            getString(R.string.several_minutes_walking, (time / 60).toInt())
        } else if (time in 3600..7199) {
            getString(R.string.one_hour_walking)
        } else if (time in 7200..86399) {
            getString(R.string.several_hours_walking, (time / 3600).toInt())
        } else if (time in 86400..172799) {
            getString(R.string.one_day_walking)
        } else if (time > 172799) {
            getString(R.string.several_days_walking, (time / 86400).toInt())
        } else {
            getString(R.string.walking_time_unavailable)
        }
    }

    /**
     * Compares the device's current hour and minute with "H:mm" strings and returns "open",
     * "almost" or "closed"; callers map these to green, orange and gray. Either hour being null
     * gives "open". A string without a colon, or with a part that is not a number, throws.
     */
    private fun isPlaygroundOpen(
        playgroundOpeningHour: String?,
        playgroundClosingHour: String?
    ): String {
        var status = "open"
        if (playgroundOpeningHour == null || playgroundClosingHour == null) return status

        // The hour is read in 24-hour form in the device's default time zone.
        val nowHour = SimpleDateFormat("HH").format(Date()).toInt()

        val nowMinutes = SimpleDateFormat("mm").format(Date()).toInt()

        // "9:07" becomes [9,07]
        val openingHours = playgroundOpeningHour.split(":")
        val openingHour = openingHours[0].toInt()
        val openingMinutes = openingHours[1].toInt()

        // "21:23" becomes [21,23]
        val closingHours = playgroundClosingHour.split(":")
        val closingHour = closingHours[0].toInt()
        val closingMinutes = closingHours[1].toInt()

        // Open for the whole current hour: green marker
        if (openingHour + 1 <= nowHour && nowHour + 1 < closingHour) {
            status = "open"

            // Opening or closing within the hour: orange marker
        } else if (openingHour - nowHour == 1) {
            status = "almost"
        } else if (openingHour == nowHour) {
            status = if (openingMinutes >= nowMinutes) {
                "almost"
            } else {
                "open"
            }
        } else if (closingHour - nowHour == 1) {
            status = "almost"
        } else if (closingHour == nowHour) {
            status = if (closingMinutes < nowMinutes) {
                "closed"
            } else {
                "almost"
            }
        } else {
            status = "closed"
        }
        return status
    }

    /**
     * Initialises Places with the maps key on every tap, then opens full-screen autocomplete. It
     * requests only name, address, coordinates and types, which are the fields onActivityResult
     * reads.
     */
    private fun didTapSearch() {
        Places.initialize(applicationContext, getString(R.string.google_maps_key))
        val fields = listOf(
            Place.Field.NAME,
            Place.Field.ADDRESS,
            Place.Field.LAT_LNG,
            Place.Field.TYPES
        )
        val intent = Autocomplete.IntentBuilder(AutocompleteActivityMode.FULLSCREEN, fields).build(this)
        try {
            startActivityForResult(intent, placeAutocompleteRequestCode)
        } catch (e: GooglePlayServicesRepairableException) {
            e.printStackTrace()
        } catch (e: GooglePlayServicesNotAvailableException) {
            e.printStackTrace()
        }
    }

    /* --- Top menu when tapping the 3 points --- */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_main, menu)
        return true
    }

    /**
     * The three list items open the same FavoritesMain screen and differ only in the type extra;
     * settings also receives the guest flag.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_search -> didTapSearch()

            R.id.action_wish_list -> {
                val goToWishList = Intent(this, FavoritesMain::class.java)
                goToWishList.putExtra("type", "Wish List")
                startActivity(goToWishList)
            }

            R.id.action_favorites -> {
                val goToFavoritesList = Intent(this, FavoritesMain::class.java)
                goToFavoritesList.putExtra("type", "Favori")
                startActivity(goToFavoritesList)
            }

            R.id.action_been_there -> {
                val goToAlreadyVisited = Intent(this, FavoritesMain::class.java)
                goToAlreadyVisited.putExtra("type", "Been There")
                startActivity(goToAlreadyVisited)
            }

            R.id.action_settings -> {
                val goToUserSettings = Intent(this, SettingsMain::class.java)
                goToUserSettings.putExtra("isUserGuestMode", isUserGuestMode)
                startActivity(goToUserSettings)
            }

            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    /**
     * Each call replaces the snackbar field, so the isShown and duration checks elsewhere see only
     * the latest message. A null action text adds no action button. The action's target depends on
     * its text: the sign-up label opens Email with isComingFromGuestMode, and any other label
     * opens AddNewPlayground, which the add-it snackbar relies on.
     */
    private fun showSnackbar(message: String, messageLength: Int, actionToDisplay: String?) {
        snackbar = Snackbar.make(findViewById(android.R.id.content), message, messageLength)
            .setAction(actionToDisplay) {
                if (actionToDisplay == getString(R.string.sign_up_snackbar)) {
                    val signUpIntent = Intent(this, Email::class.java)
                    signUpIntent.putExtra("isComingFromGuestMode", true)
                    startActivity(signUpIntent)
                } else {
                    val addPlaygroundIntent = Intent(
                        this,
                        AddNewPlayground::class.java
                    )
                    // currentLatLngBounds is lateinit; the add-it snackbar appears only from
                    // displayPlaygrounds, after the bounds have been set.
                    addPlaygroundIntent.putExtra("currentlatlngbounds", currentLatLngBounds)
                    startActivityForResult(addPlaygroundIntent, addNewPlaygroundCode)
                }
            }
            .setActionTextColor(ResourcesCompat.getColor(resources, R.color.colorAccent, null))
        snackbar.show()
    }

}
