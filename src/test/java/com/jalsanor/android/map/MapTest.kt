package com.jalsanor.android.map

import android.Manifest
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
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import java.util.Locale

/**
 * The phone's geocoding service, which asks Google's servers on a phone and knows no place under
 * Robolectric: it answers from the addresses a test puts in [places], by name, or the nearest one
 * to a point.
 */
@Implements(Geocoder::class)
class KnownPlacesGeocoder {
    companion object {
        val places = mutableListOf<Address>()

        fun add(name: String, street: String?, city: String, at: LatLng) = places.add(Address(Locale.FRANCE).apply {
            featureName = name
            subThoroughfare = street?.substringBefore(" ")
            thoroughfare = street?.substringAfter(" ")
            locality = city
            latitude = at.latitude
            longitude = at.longitude
            setAddressLine(0, listOfNotNull(street ?: name, city).joinToString(", "))
        })
    }

    @Implementation
    protected fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> =
        places.sortedBy { Math.hypot(it.latitude - latitude, it.longitude - longitude) }.take(maxResults)

    @Implementation
    protected fun getFromLocationName(name: String, maxResults: Int, listener: Geocoder.GeocodeListener) =
        listener.onGeocode(places.filter { it.featureName.equals(name, true) }.take(maxResults))
}

internal val app: Context get() = RuntimeEnvironment.getApplication()
internal val db: FirebaseFirestore get() = FirebaseFirestore.getInstance()

/** Signs a registered user (with a Users document) or a guest in through the Auth stand-in. */
internal fun signIn(email: String?): String {
    val auth = FirebaseAuth.getInstance()
    if (email == null) auth.signInAnonymously() else auth.createUserWithEmailAndPassword(email, "secret1")
    val uid = auth.currentUser!!.uid
    if (email != null) {
        db.collection("Users").document(uid)
            .set(hashMapOf("AppUsageStatus" to arrayListOf<String>(), "Email" to email, "FirstName" to "Ann"))
    }
    Screens.idle()
    return uid
}

internal fun seedPlayground(name: String, at: LatLng, hours: Pair<String, String>? = null,
                            reporters: List<String> = listOf()) {
    val data = hashMapOf<String, Any>("PlaygroundName" to name,
        "PlaygroundLocation" to GeoPoint(at.latitude, at.longitude), "PlaygroundReporters" to reporters)
    hours?.let { data["PlaygroundOpeningHour"] = it.first; data["PlaygroundClosingHour"] = it.second }
    db.collection("Playgrounds").document().set(data)
}

internal fun setPosition(at: LatLng) {
    val manager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
        latitude = at.latitude
        longitude = at.longitude
    })
}

/** Clicks OK on the first-run dialogs still showing, the top one first; returns their titles. */
internal fun okFirstRunDialogs(): List<String> = ShadowDialog.getShownDialogs().filter { it.isShowing }.reversed()
    .filterIsInstance<AlertDialog>().map { dialog ->
        val title = shadowOf(dialog).title.toString()
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        Screens.idle()
        title
    }

/** Answers the location permission request as the user allowing it (or not). */
internal fun answerLocationRequest(activity: MainActivity, allow: Boolean) {
    val request = shadowOf(activity).lastRequestedPermission
    assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION), request.requestedPermissions.toList())
    if (allow) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
    activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
        intArrayOf(if (allow) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED))
    Screens.idle()
}

/** Starts the app with the permission already held and the first-run dialogs answered. */
internal fun openMap(): MainActivity {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
    val main = Screens.launch()
    okFirstRunDialogs()
    return main
}

internal fun mapView(activity: MainActivity) =
    activity.supportFragmentManager.findFragmentById(R.id.map)!!.requireView() as ViewGroup

/** Each marker's title and the colour at the centre of its icon. */
internal fun markers(activity: MainActivity): Map<String, Int> =
    mapView(activity).children.filterIsInstance<ImageView>().associate {
        val icon = (it.drawable as BitmapDrawable).bitmap
        it.contentDescription.toString() to icon.getPixel(icon.width / 2, icon.height / 2)
    }

internal fun marker(activity: MainActivity, title: String) =
    mapView(activity).children.filterIsInstance<ImageView>().first { it.contentDescription == title }

/** The info window's lines (title, snippet). */
internal fun infoWindow(activity: MainActivity) =
    mapView(activity).children.filterIsInstance<LinearLayout>().single()

internal fun texts(view: ViewGroup) = view.children.filterIsInstance<TextView>().map { it.text.toString() }.toList()

private fun found(view: View, id: Int): List<View> =
    (if (view.id == id) listOf(view) else listOf()) +
            ((view as? ViewGroup)?.children?.flatMap { found(it, id) }?.toList() ?: listOf())

/** The text of the snackbar shown last, or null. */
internal fun snackbar(activity: android.app.Activity): String? =
    found(activity.window.decorView, com.google.android.material.R.id.snackbar_text)
        .lastOrNull()?.let { (it as TextView).text.toString() }

internal fun snackbarAction(activity: android.app.Activity) =
    found(activity.window.decorView, com.google.android.material.R.id.snackbar_action).last()

/** Hours "H:mm" [from] and [to] hours away from now (same day). */
internal fun hoursFromNow(from: Int, to: Int): Pair<String, String> {
    val now = java.util.Calendar.getInstance().get(java.util.Calendar.HOUR_OF_DAY)
    return "${now + from}:00" to "${now + to}:00"
}

internal const val GREEN = 0xFF4CAF50.toInt()
internal const val ORANGE = 0xFFFF9800.toInt()
internal const val GRAY = 0xFF9E9E9E.toInt()
internal const val RED = 0xFFF44336.toInt()
internal const val PURPLE = 0xFF9C27B0.toInt()

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [KnownPlacesGeocoder::class])
class MapTest {

    @Test
    fun mapShowsPlaygroundsInViewColouredByState() {
        signIn("map@example.com")
        val here = LatLng(48.8500, 2.3400)
        seedPlayground("Reported", LatLng(48.8502, 2.3402), reporters = listOf("someone"))
        seedPlayground("No hours", LatLng(48.8498, 2.3398))
        seedPlayground("Closed", LatLng(48.8501, 2.3397), hoursFromNow(-5, -3))
        seedPlayground("Far away", LatLng(45.7600, 4.8400))
        setPosition(here)

        val main = Screens.launch()
        println("dialogs " + okFirstRunDialogs())
        answerLocationRequest(main, true)
        println("markers " + markers(main).mapValues { Integer.toHexString(it.value) })
        println("snackbar " + snackbar(main))
        println("mapview " + mapView(main).width + "x" + mapView(main).height)
        val before = (mapView(main).background as ColorDrawable).color
        main.findViewById<View>(R.id.changeMainMapTypeFloatingActionButton).performClick()
        println("bg " + Integer.toHexString(before) + " -> " + Integer.toHexString((mapView(main).background as ColorDrawable).color))
        val t = System.currentTimeMillis()
        marker(main, "No hours").performClick()
        println("click took " + (System.currentTimeMillis() - t))
        Screens.idle()
        println("info " + texts(infoWindow(main)))
        infoWindow(main).performClick()
        val next = Screens.nextStarted()
        println("started " + next + " " + next?.extras?.keySet()?.map { it to next.extras!!.get(it) })
        Screens.savePng(main, "t2-map")
    }
}
