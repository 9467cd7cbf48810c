package com.jalsanor.android.details

import android.Manifest
import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.google.android.gms.maps.MapView
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.GeoPoint
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageMetadata
import com.jalsanor.android.MainActivity
import com.jalsanor.android.R
import com.jalsanor.android.Screens
import com.jalsanor.android.Playground.PlaygroundDetails
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

private val auth get() = FirebaseAuth.getInstance()
private val db get() = FirebaseFirestore.getInstance()

/** Signs a new account in and writes its Users document as SignUp does, plus [more]. */
internal fun signUp(email: String, more: Map<String, Any> = emptyMap()): String {
    auth.signOut()
    auth.createUserWithEmailAndPassword(email, "secret1")
    val uid = auth.currentUser!!.uid
    db.collection("Users").document(uid).set(hashMapOf<String, Any>(
        "AppUsageStatus" to arrayListOf<String>(), "Email" to email, "FirstName" to "Ada") + more)
    Screens.idle()
    return uid
}

/** A playground stored as AddNewPlayground stores it, with [more] fields over these; returns its id. */
internal fun playground(name: String, lat: Double, lng: Double, createdBy: String, more: Map<String, Any?> = emptyMap()): String {
    val ref = db.collection("Playgrounds").document()
    val data = hashMapOf<String, Any?>(
        "PlaygroundName" to name, "PlaygroundLocation" to GeoPoint(lat, lng),
        "PlaygroundAddress" to "3 rue des Lilas", "PlaygroundCity" to "Paris",
        "PlaygroundStartingAge" to "2", "PlaygroundEndingAge" to "10",
        "PlaygroundFree" to true, "PlaygroundForDisabled" to false,
        "PlaygroundCarPark" to false, "PlaygroundBikePark" to false, "PlaygroundBikingNearby" to false,
        "PlaygroundSnacking" to false, "PlaygroundGreenSpaces" to false, "PlaygroundDogs" to false,
        "PlaygroundNoSkateboarding" to false, "PlaygroundEquipments" to arrayListOf<String>(),
        "PlaygroundFence" to "", "PlaygroundShade" to arrayListOf<String>(),
        "PlaygroundSurface" to arrayListOf<String>(),
        "PlaygroundCreatedByUID" to createdBy, "PlaygroundReporters" to arrayListOf<String>())
    data.putAll(more)
    ref.set(data.filterValues { it != null })
    Screens.idle()
    return ref.id
}

/** Stores [names] as the playground's photos, as the add-photos screen uploads them. */
internal fun photos(playgroundID: String, vararg names: String) {
    for (name in names) {
        FirebaseStorage.getInstance().reference.child("Playgrounds/$playgroundID/$name")
            .putBytes(name.toByteArray(), StorageMetadata.Builder().setContentType("image/jpeg").build())
    }
}

/** Starts the app, taps the playground's marker and its info window, and opens the details. */
internal fun openFromMap(name: String): PlaygroundDetails {
    val app = RuntimeEnvironment.getApplication()
    app.getSharedPreferences("didClickInfo", Context.MODE_PRIVATE).edit()
        .putBoolean("didClickLocationInfo", true).putBoolean("didClickHomeAlertController", true)
        .putBoolean("didClickGuestModeInfo", true).commit()
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
    val main: MainActivity = Screens.launch()
    val map = main.findViewById<View>(R.id.map).let { allViews(it).first { v -> v is MapView } } as MapView
    allViews(map).first { it.contentDescription == name }.performClick()
    Screens.idle()
    allViews(map).first { it is LinearLayout && it.hasOnClickListeners() }.performClick()
    return Screens.follow()
}

internal fun allViews(view: View): List<View> =
    listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { allViews(view.getChildAt(it)) } else emptyList()

/** What the last snackbar says. */
internal fun snackbar(screen: Activity): String? =
    (allViews(screen.window.decorView).lastOrNull { it.id == com.google.android.material.R.id.snackbar_text } as TextView?)?.text?.toString()

internal fun text(screen: Activity, id: Int) = screen.findViewById<TextView>(id).text.toString()

/** Job 11: the details of a playground. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PlaygroundDetailsTest {

    @Test
    fun detailsShowThePlayground() {
        val uid = signUp("details@example.com")
        val id = playground("Parc Monceau", 48.88, 2.31, "someone else", mapOf(
            "PlaygroundOpeningHour" to "08:00", "PlaygroundClosingHour" to "20:00",
            "PlaygroundFree" to false, "PlaygroundForDisabled" to true,
            "PlaygroundEquipments" to arrayListOf("Toboggan", "Jeux pour enfants handicap\u00e9s")))
        photos(id, "a.jpg", "b.jpg")
        val details = openFromMap("Parc Monceau")
        Screens.savePng(details, "details")
        println("name=" + text(details, R.id.playgroundName) + " age=" + text(details, R.id.playgroundAgeRange) +
            " hours=" + text(details, R.id.playgroundOpeningHours) + " photos=" + text(details, R.id.photoCountTextView) +
            " walk=" + text(details, R.id.playgroundWalkingTime) + " snack=" + snackbar(details))
    }
}
