/*
 * Exercises the main map screen under Robolectric, with native graphics and a Geocoder shadow that
 * answers from the addresses a test adds. The shared helpers store users and playgrounds in
 * Firestore, set the last known GPS position, and answer the first-run dialogs and the location
 * request. They also read the map's child views: marker ImageViews keyed by title with the colour
 * at their icon's centre, and the single info window. The tests cover the first-run dialogs,
 * marker colours by reports and opening hours, the empty and over-100 snackbars, marker taps
 * leading to the details, the ten-view guest limit, place search with its purple marker, and the
 * walking-time wording by duration.
 */
package com.jalsanor.android.map

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.GeoPoint
import com.jalsanor.android.MainActivity
import com.jalsanor.android.R
import com.jalsanor.android.Screens
import com.google.maps.model.DirectionsLeg
import com.google.maps.model.DirectionsResult
import com.google.maps.model.DirectionsRoute
import com.google.maps.model.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import java.util.Calendar
import java.util.Locale

/**
 * The phone's geocoding service, which asks Google's servers on a phone and knows no place under
 * Robolectric: it answers from the addresses a test puts in [places], by name, or the nearest one
 * to a point.
 */
@Implements(Geocoder::class)
class KnownPlacesGeocoder {
    /**
     * places lives in the companion, so every Geocoder instance reads the same list. Nothing in
     * this file removes entries from it.
     */
    companion object {
        val places = mutableListOf<Address>()

        /**
         * For "12 Rue Kervegan" in Nantes, this gives subThoroughfare "12", thoroughfare "Rue
         * Kervegan" and the address line "12 Rue Kervegan, Nantes". With no street, the line is
         * the name and the city, e.g. "Jardin des Plantes, Nantes".
         */
        fun add(name: String, street: String?, city: String, at: LatLng) = places.add(Address(Locale.FRANCE).apply {
            featureName = name
            // A null street leaves both street parts null rather than empty.
            subThoroughfare = street?.substringBefore(" ")
            thoroughfare = street?.substringAfter(" ")
            locality = city
            latitude = at.latitude
            longitude = at.longitude
            setAddressLine(0, listOfNotNull(street ?: name, city).joinToString(", "))
        })
    }

    /**
     * Distance is the hypot of the degree differences, which ranks the few known places by
     * nearness. With no places, the answer is an empty list.
     */
    @Implementation
    protected fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> =
        places.sortedBy { Math.hypot(it.latitude - latitude, it.longitude - longitude) }.take(maxResults)

    /**
     * Only the listener form of the name lookup is answered. The match is on the whole feature
     * name, ignoring case, so "Atlantis" matches nothing and "jardin des plantes" matches the
     * first place.
     */
    @Implementation
    protected fun getFromLocationName(name: String, maxResults: Int, listener: Geocoder.GeocodeListener) =
        listener.onGeocode(places.filter { it.featureName.equals(name, true) }.take(maxResults))
}

/**
 * Looked up on each access.
 */
internal val app: Context get() = RuntimeEnvironment.getApplication()
internal val db: FirebaseFirestore get() = FirebaseFirestore.getInstance()

/** Signs a registered user (with a Users document) or a guest in through the Auth stand-in. */
internal fun signIn(email: String?): String {
    val auth = FirebaseAuth.getInstance()
    // A null email signs in anonymously and stores no Users document.
    if (email == null) auth.signInAnonymously() else auth.createUserWithEmailAndPassword(email, "secret1")
    val uid = auth.currentUser!!.uid
    if (email != null) {
        db.collection("Users").document(uid)
            .set(hashMapOf("AppUsageStatus" to arrayListOf<String>(), "Email" to email, "FirstName" to "Ann"))
    }
    Screens.idle()
    return uid
}

/**
 * Stores only the name, the location, the reporters and, if given, both hours. Unlike signIn, it
 * does not call Screens.idle itself.
 */
internal fun seedPlayground(name: String, at: LatLng, hours: Pair<String, String>? = null,
                            reporters: List<String> = listOf()) {
    val data = hashMapOf<String, Any>("PlaygroundName" to name,
        "PlaygroundLocation" to GeoPoint(at.latitude, at.longitude), "PlaygroundReporters" to reporters)
    // Both hours are set together or not at all, so a playground without hours has neither field.
    hours?.let { data["PlaygroundOpeningHour"] = it.first; data["PlaygroundClosingHour"] = it.second }
    db.collection("Playgrounds").document().set(data)
}

internal fun setPosition(at: LatLng) {
    val manager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    // Sets the GPS provider's last known location, on which the tests expect the map to centre.
    shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
        latitude = at.latitude
        longitude = at.longitude
    })
}

/** Clicks OK on the first-run dialogs still showing, the top one first; returns their titles. */
internal fun okFirstRunDialogs(): List<String> = ShadowDialog.getShownDialogs().filter { it.isShowing }.reversed()
    .filterIsInstance<AlertDialog>().map { dialog ->
        val title = shadowOf(dialog).title.toString()
        // The list of showing dialogs is taken, newest first, before any click. A dialog opened by
        // one of these OK clicks is not in this list and needs another call, as the guest test
        // does.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        Screens.idle()
        title
    }

/** Answers the location permission request as the user allowing it (or not). */
internal fun answerLocationRequest(activity: MainActivity, allow: Boolean) {
    // Takes the activity's last permission request and checks that it asked for fine location
    // only.
    val request = shadowOf(activity).lastRequestedPermission
    assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION), request.requestedPermissions.toList())
    // When allowed, the permission is granted before the callback, so a later permission check
    // agrees with the result passed in.
    if (allow) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
    activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
        intArrayOf(if (allow) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED))
    Screens.idle()
}

/** Starts the app with the permission already held and the first-run dialogs answered. */
internal fun openMap(): MainActivity {
    // The permission is granted before launch, and the first-run dialogs are then answered with
    // OK.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
    val main = Screens.launch()
    okFirstRunDialogs()
    return main
}

/**
 * The map fragment's root view, whose direct children the marker and info-window helpers read.
 */
internal fun mapView(activity: MainActivity) =
    activity.supportFragmentManager.findFragmentById(R.id.map)!!.requireView() as ViewGroup

/** Each marker's title and the colour at the centre of its icon. */
internal fun markers(activity: MainActivity): Map<String, Int> =
    mapView(activity).children.filterIsInstance<ImageView>().associate {
        // Each marker icon is cast to a BitmapDrawable. The map key is the content description, so
        // two markers with the same title would collapse into one entry.
        val icon = (it.drawable as BitmapDrawable).bitmap
        it.contentDescription.toString() to icon.getPixel(icon.width / 2, icon.height / 2)
    }

/**
 * Throws if no marker carries the title.
 */
internal fun marker(activity: MainActivity, title: String) =
    mapView(activity).children.filterIsInstance<ImageView>().first { it.contentDescription == title }

/** The info window's lines (title, snippet). */
internal fun infoWindow(activity: MainActivity) =
    mapView(activity).children.filterIsInstance<LinearLayout>().single()

/**
 * Only direct TextView children are read, in layout order.
 */
internal fun texts(view: ViewGroup) = view.children.filterIsInstance<TextView>().map { it.text.toString() }.toList()

/**
 * The last matching view is taken, which is the newest snackbar's action when several are in the
 * decor view.
 */
internal fun snackbarAction(activity: Activity) =
    Screens.views(activity.window.decorView).last { it.id == com.google.android.material.R.id.snackbar_action }

/**
 * Hours "H:mm" [from] and [to] hours away from now. Near midnight they pass 23 or go below 0, which
 * keeps the cases the same at any time of day: isPlaygroundOpen only compares the numbers.
 */
internal fun hoursFromNow(from: Int, to: Int): Pair<String, String> {
    // Example at 22:00: hoursFromNow(-2, 3) gives "20:00" to "25:00". At 01:00, hoursFromNow(-5,
    // -3) gives "-4:00" to "-2:00".
    val now = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
    return "${now + from}:00" to "${now + to}:00"
}

/**
 * These are compared with the pixel at a marker icon's centre. markers must return exactly these
 * values, so an icon drawn in any other shade fails.
 */
internal const val GREEN = 0xFF4CAF50.toInt()
internal const val ORANGE = 0xFFFF9800.toInt()
internal const val GRAY = 0xFF9E9E9E.toInt()
internal const val RED = 0xFFF44336.toInt()
internal const val PURPLE = 0xFF9C27B0.toInt()

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [KnownPlacesGeocoder::class])
class MapTest {

    // Formats a string resource from the app context with the given arguments.
    private fun string(id: Int, vararg args: Any) = app.getString(id, *args)

    @After
    fun letSnackbarsTimeOut() = Screens.snackbarTimesOut()

    @Test
    fun mapShowsFirstRunDialogsAndPlaygroundsInViewByState() {
        signIn("map@example.com")
        val here = LatLng(45.7600, 4.8400)
        // Open now but reported by someone, so the test expects it red rather than green.
        seedPlayground("Reported", LatLng(45.7602, 4.8402), hoursFromNow(-2, 3), listOf("someone"))
        seedPlayground("No hours", LatLng(45.7598, 4.8398))
        seedPlayground("Closed", LatLng(45.7601, 4.8397), hoursFromNow(-5, -3))
        // Far enough from the position to lie outside the first view, so it gets no marker.
        seedPlayground("Far away", LatLng(45.7800, 4.8700))
        setPosition(here)

        val main = Screens.launch()
        // Without the permission held, these two first-run dialogs come in this order before the
        // location request.
        assertEquals(listOf(string(R.string.information_title), string(R.string.access_to_location)), okFirstRunDialogs())
        answerLocationRequest(main, allow = true)
        assertEquals(mapOf("Reported" to RED, "No hours" to GREEN, "Closed" to GRAY), markers(main))

        val mapType = main.findViewById<View>(R.id.changeMainMapTypeFloatingActionButton)
        // The map view's background colour follows the map type. The first click must change it,
        // and the second must bring back the first colour.
        val plan = (mapView(main).background as ColorDrawable).color
        mapType.performClick()
        val hybrid = (mapView(main).background as ColorDrawable).color
        mapType.performClick()
        assertEquals(listOf(false, plan), listOf(hybrid == plan, (mapView(main).background as ColorDrawable).color))
    }

    @Test
    fun openingHoursGiveMarkerColours() {
        signIn("hours@example.com")
        // The cases straddle now. Opening or closing within the coming hour is expected orange,
        // and open with more than an hour before closing is expected green. Wholly past or wholly
        // ahead is expected gray. "$now:59" tests minutes within the current hour.
        val now = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        val cases = mapOf(
            "open" to (hoursFromNow(-2, 3) to GREEN),
            "opens next hour" to (hoursFromNow(1, 5) to ORANGE),
            "opens this hour" to (("$now:59" to "${now + 4}:00") to ORANGE),
            "opened last hour" to (hoursFromNow(-1, 4) to GREEN),
            "closes next hour" to (hoursFromNow(-3, 1) to ORANGE),
            "closes this hour" to (("${now - 3}:00" to "$now:59") to ORANGE),
            "closed" to (hoursFromNow(-5, -3) to GRAY),
            "not yet open" to (hoursFromNow(3, 6) to GRAY))
        // The playgrounds are 0.0002° of latitude apart, starting at 43.2960, and the position at
        // 43.2968 sits among the eight.
        cases.keys.forEachIndexed { i, name ->
            seedPlayground(name, LatLng(43.2960 + i * 0.0002, 5.3700), cases.getValue(name).first)
        }
        setPosition(LatLng(43.2968, 5.3700))
        val main = openMap()
        // Every marker is checked, by title, against its case's colour.
        assertEquals(cases.mapValues { it.value.second }, markers(main))
    }

    @Test
    fun emptyAndCrowdedViewsGiveTheirSnackbars() {
        signIn("snack@example.com")
        // Location refused: the map opens on Paris, where no playground is stored.
        val main = Screens.launch()
        okFirstRunDialogs()
        answerLocationRequest(main, allow = false)
        assertEquals(string(R.string.no_playground_in_this_area), Screens.snackbar(main))
        assertEquals(emptyMap<String, Int>(), markers(main))
        val action = snackbarAction(main) as TextView
        assertEquals(string(R.string.snackbar_add_it), action.text.toString())
        action.performClick()
        val add = Screens.nextStarted()!!
        assertEquals("com.jalsanor.android.Playground.AddNewPlayground", add.component!!.className)
        assertTrue(add.hasExtra("currentlatlngbounds"))

        // 100 playgrounds in view are drawn, 101 are not.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // The first run stores 100 playgrounds around one centre, and the second stores 101 around
        // a centre about 2.4° further north. The earlier 100 stay stored but lie outside the
        // second view.
        for ((count, centre) in listOf(100 to LatLng(44.8378, -0.5792), 101 to LatLng(47.2184, -0.5792))) {
            repeat(count) {
                // A grid 10 wide. Index 37 sits 2 steps south and 2 east: (3-5)×0.0002 and
                // (7-5)×0.0002. Index 100 starts an eleventh row, 5 steps north and 5 west.
                seedPlayground("P$it", LatLng(centre.latitude + (it / 10 - 5) * 0.0002, centre.longitude + (it % 10 - 5) * 0.0002))
            }
            setPosition(centre)
            val crowded = Screens.launch()
            // With 100 in view, all are drawn. With 101, none are, and the snackbar asks to zoom
            // in instead.
            assertEquals(if (count == 100) 100 else 0, markers(crowded).size)
            if (count == 101) assertEquals(string(R.string.zoom_in_display_playgrounds), Screens.snackbar(crowded))
        }
    }

    @Test
    fun markerTapShowsWalkingTimeAndInfoWindowOpensDetails() {
        signIn("walk@example.com")
        // Two playgrounds close together near the position, so both markers are in the first view.
        val parks = mapOf("Parc A" to LatLng(43.6047, 1.4442), "Parc B" to LatLng(43.6050, 1.4446))
        parks.forEach { (name, at) -> seedPlayground(name, at) }
        setPosition(LatLng(43.6045, 1.4440))
        val main = openMap()
        for ((name, at) in parks) {
            marker(main, name).performClick()
            Screens.idle()
            // Directions needs Google's server, which can't be reached here.
            assertEquals(listOf(name, string(R.string.walking_time_unavailable)), texts(infoWindow(main)))
            infoWindow(main).performClick()
            val details = Screens.nextStarted()!!
            assertEquals("com.jalsanor.android.Playground.PlaygroundDetails", details.component!!.className)
            // The details receive the snippet text unchanged as the walking-time extra, along with
            // the marker's location.
            assertEquals(string(R.string.walking_time_unavailable), details.getStringExtra("playgroundWalkingTime"))
            assertEquals(at, details.getParcelableExtra<LatLng>("playgroundLocation"))
        }
    }

    @Test
    fun guestsSeeTenPlaygroundsThenAreAskedToSignUp() {
        // A guest, so no Users document exists.
        signIn(null)
        seedPlayground("Guest park", LatLng(50.6292, 3.0573))
        setPosition(LatLng(50.6290, 3.0570))
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val main = Screens.launch()
        // A guest first sees only the guest-mode dialog. Its OK brings up the information and
        // location dialogs, which the second call answers.
        assertEquals(listOf(string(R.string.guest_mode_info_title)), okFirstRunDialogs())
        assertEquals(listOf(string(R.string.information_title), string(R.string.access_to_location)), okFirstRunDialogs())
        marker(main, "Guest park").performClick()
        Screens.idle()
        // Ten info-window taps each start the details with the guest flag.
        repeat(10) {
            infoWindow(main).performClick()
            assertTrue(Screens.nextStarted()!!.getBooleanExtra("isUserGuestMode", false))
        }
        // The eleventh tap starts nothing and shows the expired snackbar instead.
        infoWindow(main).performClick()
        Screens.idle()
        assertEquals(null, Screens.nextStarted())
        assertEquals(string(R.string.guest_mode_10_playgrounds_expired), Screens.snackbar(main))
        snackbarAction(main).performClick()
        val email = Screens.nextStarted()!!
        assertEquals(listOf("com.jalsanor.android.Welcome.Email", true),
            listOf(email.component!!.className, email.getBooleanExtra("isComingFromGuestMode", false)))
    }

    @Test
    fun searchPutsPurpleMarkerOnChosenPlace() {
        signIn("search@example.com")
        // Known places for the search: one named spot with no street and one street address, both
        // away from the starting position.
        KnownPlacesGeocoder.add("Jardin des Plantes", null, "Nantes", LatLng(47.2197, -1.5425))
        KnownPlacesGeocoder.add("Rue Kervegan", "12 Rue Kervegan", "Nantes", LatLng(47.2130, -1.5530))
        seedPlayground("Plantes play", LatLng(47.2165, -1.5475))
        // The starting position is far from every stored playground, hence the no-playground
        // snackbar below.
        setPosition(LatLng(43.7000, 7.2600))
        val main = openMap()
        assertEquals(string(R.string.no_playground_in_this_area), Screens.snackbar(main))
        // Each typed name maps to the info-window lines expected for the chosen place, or to null
        // when the geocoder has no match.
        for ((typed, lines) in listOf(
            "Jardin des Plantes" to listOf("Jardin des Plantes", "Jardin des Plantes, Nantes"),
            "Rue Kervegan" to listOf("12 Rue Kervegan, Nantes"),
            "Atlantis" to null)) {
            shadowOf(main).clickMenuItem(R.id.action_search)
            val search = Screens.follow<Activity>()
            // The search screen's text field is taken as the first child of its content view.
            val field = search.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as EditText
            field.setText(typed)
            // The Done action submits the text, and the search's result is then handed back to the
            // map.
            field.onEditorAction(EditorInfo.IME_ACTION_DONE)
            Screens.returnResult(main, search)
            if (lines == null) {
                assertEquals(string(R.string.search_error), Screens.snackbar(main))
            } else {
                // The playground in the new view is drawn too, and the earlier area's snackbar goes.
                assertEquals(mapOf(lines[0] to PURPLE, "Plantes play" to GREEN), markers(main))
                // A place with no street gives its name and its address line. A street address
                // gives the address line alone, which is also the marker title.
                assertEquals(lines, texts(infoWindow(main)))
                Screens.snackbarTimesOut()
                // After the timeout no snackbar remains, including the no-playground one from the
                // first area.
                assertEquals(null, Screens.snackbar(main))
            }
        }
    }

    @Test
    fun walkingTimeIsWrittenByDuration() {
        // The activity is built but not created. Only its private formatter is called, through
        // reflection.
        val main = Robolectric.buildActivity(MainActivity::class.java).get()
        val title = MainActivity::class.java.getDeclaredMethod("getEndLocationTitle", DirectionsResult::class.java)
        title.isAccessible = true
        // Values on each side of the minute, hour, day and two-unit boundaries.
        val seconds = listOf(59L, 60L, 119L, 120L, 3599L, 3600L, 7199L, 7200L, 86399L, 86400L, 172799L, 172800L)
        val got = seconds.map { s ->
            title.invoke(main, DirectionsResult().apply {
                routes = arrayOf(DirectionsRoute().apply { legs = arrayOf(DirectionsLeg().apply { duration = Duration().apply { inSeconds = s } }) })
            }) as String
        }
        // Units are counted whole and rounded down. 119 s is still one minute, 3599 s is 59
        // minutes, 7199 s is one hour, 86399 s is 23 hours and 172799 s is one day. Anything under
        // 60 s is "you are here".
        assertEquals(listOf(string(R.string.you_are_here), string(R.string.one_minute_walking),
            string(R.string.one_minute_walking), string(R.string.several_minutes_walking, 2),
            string(R.string.several_minutes_walking, 59), string(R.string.one_hour_walking),
            string(R.string.one_hour_walking), string(R.string.several_hours_walking, 2),
            string(R.string.several_hours_walking, 23), string(R.string.one_day_walking),
            string(R.string.one_day_walking), string(R.string.several_days_walking, 2)), got)
    }
}
