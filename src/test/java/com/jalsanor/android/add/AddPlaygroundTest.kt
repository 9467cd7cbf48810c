/*
 * Drives AddNewPlayground end to end under Robolectric. Each sub-screen is opened by a click,
 * followed as a started activity, filled in, and its result handed back. The tests then read what
 * was stored in Firestore and Storage. Addresses come from the shadowed KnownPlacesGeocoder, whose
 * shared places list the tests edit directly, so the order in which places are added, cleared and
 * restored matters. Saving and geocoding finish on other threads, so the helpers poll the main
 * looper with short sleeps. The second test counts each user's playgrounds to check when the
 * rating dialog appears.
 */
package com.jalsanor.android.add

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.TimePickerDialog
import android.content.ClipData
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.children
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.firestore.GeoPoint
import com.google.firebase.storage.FirebaseStorage
import com.jalsanor.android.Playground.AddNewPlayground
import com.jalsanor.android.R
import com.jalsanor.android.Screens
import com.jalsanor.android.map.GRAY
import com.jalsanor.android.map.GREEN
import com.jalsanor.android.map.KnownPlacesGeocoder
import com.jalsanor.android.map.app
import com.jalsanor.android.map.db
import com.jalsanor.android.map.markers
import com.jalsanor.android.map.okFirstRunDialogs
import com.jalsanor.android.map.openMap
import com.jalsanor.android.map.seedPlayground
import com.jalsanor.android.map.setPosition
import com.jalsanor.android.map.signIn
import com.google.firebase.auth.FirebaseAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration
import java.util.Calendar

/**
 * The shadowed geocoder makes address lookups answer only from KnownPlacesGeocoder.places.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [KnownPlacesGeocoder::class])
class AddPlaygroundTest {

    private fun <T : Activity> open(from: Activity, viewId: Int): T {
        // The click must start an activity; otherwise Screens.follow fails with "no activity was
        // started". A T that does not match the started class fails at the caller's assignment.
        from.findViewById<View>(viewId).performClick()
        return Screens.follow()
    }

    /** Ticks the boxes, taps the screen's done item and hands its result back. */
    private fun choose(add: Activity, layoutId: Int, doneId: Int, vararg boxIds: Int) {
        val screen = open<Activity>(add, layoutId)
        boxIds.forEach { screen.findViewById<View>(it).performClick() }
        // The done item sets the screen's result. returnResult then passes that result to the add
        // screen, as finishing would.
        shadowOf(screen).clickMenuItem(doneId)
        Screens.returnResult(add, screen)
    }

    private fun pickTime(hour: Int) {
        // Assumes the click just before this opened a time picker. Any other latest dialog fails
        // the cast.
        val dialog = ShadowDialog.getLatestDialog() as TimePickerDialog
        // The minute is always 0, which is why the stored hours below end in ":00".
        dialog.updateTime(hour, 0)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        Screens.idle()
    }

    /** Save uploads on a background thread; waits for the screen to close or ask for a rating. */
    private fun save(add: AddNewPlayground) {
        shadowOf(add).clickMenuItem(R.id.done_add_playground)
        // Up to 250 rounds of 20 ms, about 5 s of sleeping. The loop returns quietly on timeout,
        // so a refused save, such as the unnamed one below, spends the whole time and leaves the
        // failure to the next assertion.
        repeat(250) {
            Screens.idle()
            if (add.isFinishing || ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true) return
            Thread.sleep(20)
        }
    }

    /**
     * Long-presses the map at [fraction] of its width and height; waits for the marker titled
     * [title], which comes once the geocoder has answered on its thread.
     */
    private fun longPress(map: AppCompatActivity, fraction: Float, title: String) {
        val mapView = map.supportFragmentManager.findFragmentById(R.id.playgroundMap)!!.requireView() as ViewGroup
        // Both events share this down time, so the map sees one gesture.
        val t = SystemClock.uptimeMillis()
        // The same fraction is used on both axes: 0.5 is the centre, and 0.25 is a quarter of the
        // way in from the top-left corner.
        val x = mapView.width * fraction
        val y = mapView.height * fraction
        mapView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        // Advancing the looper one second while the finger is down lasts past the system
        // long-press timeout, so the map reports a long press rather than a tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        mapView.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0))
        repeat(250) {
            Screens.idle()
            // Markers are found as ImageView children of the map view by their content
            // description. An empty title matches a marker for a point the geocoder could not
            // name.
            if (mapView.children.any { it is ImageView && it.contentDescription == title }) return
            Thread.sleep(20)
        }
    }

    private fun photo(name: String): Uri {
        val file = File(app.filesDir, name)
        // A small real JPEG, so the upload has an actual image file to send.
        file.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return Uri.fromFile(file)
    }

    @After
    fun letSnackbarsTimeOut() = Screens.snackbarTimesOut()

    @Test
    fun addedPlaygroundIsStoredWithPhotosAndShownOnTheMap() {
        // The seeded playground gives the map a second marker to compare against in the colour
        // check at the end.
        val uid = signIn("add@example.com")
        val here = LatLng(48.1173, -1.6778)
        KnownPlacesGeocoder.add("Parc", "3 Rue Hoche", "Rennes", here)
        seedPlayground("Square Dupont", LatLng(48.1176, -1.6781))
        setPosition(here)
        val main = openMap()

        val add = open<AddNewPlayground>(main, R.id.addPlaygroundFloatingActionButton)
        save(add)
        // The first save has no name: the screen stays open and says so.
        assertEquals(app.getString(R.string.playground_name_missing), Screens.snackbar(add))
        Screens.snackbarTimesOut()
        add.findViewById<EditText>(R.id.playgroundNameTextInputEditText).setText("Square Hoche")

        // Location: a long press on the map, then done. A point the geocoder can't name is not sent
        // with the address of the point picked before it.
        var map = open<AppCompatActivity>(add, R.id.mapImageView)
        longPress(map, 0.5f, "3 Rue Hoche, Rennes")
        okFirstRunDialogs()
        // Copies the known places and then empties the list, so the next long press finds no
        // address. They are put back after the refused done.
        val known = KnownPlacesGeocoder.places.toList()
        KnownPlacesGeocoder.places.clear()
        longPress(map, 0.25f, "")
        shadowOf(map).clickMenuItem(R.id.done_add_location)
        // Done after an unnamed point is refused, so the address from the first long press is not
        // sent with the new point.
        assertEquals(listOf(false, app.getString(R.string.select_location_before_done)), listOf(map.isFinishing, Screens.snackbar(map)))
        Screens.snackbarTimesOut()
        KnownPlacesGeocoder.places.addAll(known)
        map = open(add, R.id.mapImageView)
        longPress(map, 0.5f, "3 Rue Hoche, Rennes")
        shadowOf(map).clickMenuItem(R.id.done_add_location)
        Screens.returnResult(add, map)
        // The address field gets only the street. The city is stored separately, as the expected
        // document shows.
        assertEquals("3 Rue Hoche", add.findViewById<TextView>(R.id.playgroundAddressTextInputEditText).text.toString())

        add.findViewById<View>(R.id.playgroundOpeningHoursClickTextView).performClick()
        val now = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        // The hours follow the current hour, wrapped mod 24. At 22 the opening hour is (22+3)%24 =
        // 1 and the closing hour is (22+6)%24 = 4, stored as "1:00" and "4:00".
        pickTime((now + 3) % 24)
        pickTime((now + 6) % 24)

        // Boxes are ticked in the order listed, and the expected lists below keep that order.
        choose(add, R.id.playgroundEquipmentsLayout, R.id.done_add_equipments, R.id.swingCheckBox, R.id.slideCheckBox)
        choose(add, R.id.playgroundFenceLayout, R.id.done_add_fence, R.id.fullyFencedCheckBox)
        choose(add, R.id.playgroundShadeLayout, R.id.done_add_shade, R.id.morningCheckBox, R.id.eveningCheckBox)
        choose(add, R.id.playgroundSurfaceLayout, R.id.done_add_surface, R.id.sandCheckBox, R.id.grassCheckBox)

        // Two photos from the picker.
        val photos = open<Activity>(add, R.id.playgroundPhotosLayout)
        photos.findViewById<View>(R.id.addPhotosFAB).performClick()
        // The negative button of the photos screen's dialog is the choice that starts a picker
        // activity here. The picker is not run; its intent is only read.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        Screens.idle()
        val picker = Screens.nextStarted()!!
        val picked = Intent().apply {
            // Two photos in one ClipData, as a multi-select picker returns them.
            clipData = ClipData.newRawUri("", photo("a.jpg")).apply { addItem(ClipData.Item(photo("b.jpg"))) }
        }
        // The picker's result goes straight to the photos screen, since the picker itself never
        // runs.
        shadowOf(photos).receiveResult(picker, Activity.RESULT_OK, picked)
        Screens.idle()
        shadowOf(photos).clickMenuItem(R.id.done_add_photos)
        Screens.returnResult(add, photos)
        // The list text is the photo_count string formatted with 2.
        assertEquals(app.getString(R.string.photo_count, 2), add.findViewById<TextView>(R.id.playgroundPhotosListTextView).text.toString())

        // The hints of the screens above have gone by the time the user saves.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        // Returns once the screen finishes, which is what makes the result below available.
        save(add)
        // The add screen's result goes to the map, which then shows the confirmation and redraws
        // its markers.
        Screens.returnResult(main, add)
        // Still shown a second later (a short snackbar lasts 1.5 s).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(app.getString(R.string.playground_added), Screens.snackbar(main))
        // The seeded playground and the new one must get different marker colours.
        assertEquals(mapOf("Square Dupont" to GREEN, "Square Hoche" to GRAY), markers(main))

        val stored = db.collection("Playgrounds").whereEqualTo("PlaygroundName", "Square Hoche").get().result.single()
        val location = stored.data!!["PlaygroundLocation"] as GeoPoint
        // Both coordinates are rounded to 6 decimals before comparing, so float noise from the
        // GeoPoint round trip does not fail the check on 48.1173.
        assertEquals(listOf(here.latitude, here.longitude), listOf(location.latitude, location.longitude).map { Math.round(it * 1e6) / 1e6 })
        val expected = mapOf(
            "PlaygroundAddress" to "3 Rue Hoche", "PlaygroundCity" to "Rennes",
            "PlaygroundOpeningHour" to "${(now + 3) % 24}:00", "PlaygroundClosingHour" to "${(now + 6) % 24}:00",
            "PlaygroundEquipments" to listOf("Balan\u00e7oire", "Toboggan"),
            "PlaygroundFence" to "Enti\u00e8rement cl\u00f4tur\u00e9e (avec une porte d'entr\u00e9e)",
            "PlaygroundShade" to listOf("Dans la matin\u00e9e", "En soir\u00e9e"),
            "PlaygroundSurface" to listOf("Sable", "Herbe"),
            "PlaygroundCreatedByUID" to uid, "PlaygroundReporters" to listOf<String>())
        // Only the keys listed in expected are compared; other stored fields are ignored.
        assertEquals(expected, stored.data!!.filterKeys { it in expected.keys })
        // Exactly two files must be stored under the new document's id.
        assertEquals(2, FirebaseStorage.getInstance().reference.child("Playgrounds/${stored.id}").listAll().result.items.size)
    }

    /**
     * Starts the add screen directly, without the map. The location comes from the locate-me tap
     * and the position given to setPosition.
     */
    private fun addPlayground(name: String): AddNewPlayground {
        val add = Screens.start<AddNewPlayground>(Intent(app, AddNewPlayground::class.java))
        add.findViewById<EditText>(R.id.playgroundNameTextInputEditText).setText(name)
        add.findViewById<View>(R.id.locateMeImageView).performClick()
        Screens.idle()
        save(add)
        return add
    }

    /**
     * Writes count playgrounds created by uid, which raises that user's playground count without
     * going through the UI.
     */
    private fun seedOwn(uid: String, count: Int) = repeat(count) {
        db.collection("Playgrounds").document().set(hashMapOf("PlaygroundName" to "Own $it",
            "PlaygroundLocation" to GeoPoint(43.61, 1.45), "PlaygroundCreatedByUID" to uid, "PlaygroundReporters" to listOf<String>()))
    }

    /** Answers the rating dialog, if one is showing, with [button]; returns whether one was showing. */
    private fun answerRating(button: Int): Boolean {
        // No dialog, or one already closed, gives false.
        val dialog = ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing } ?: return false
        assertEquals(app.getString(R.string.rating_mood), shadowOf(dialog).title.toString())
        dialog.getButton(button).performClick()
        Screens.idle()
        return true
    }

    @Test
    fun everyFifthPlaygroundOfAUserAsksForARating() {
        // Granted up front so the locate-me tap can read the position.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        KnownPlacesGeocoder.add("Parc", "1 Rue de Metz", "Toulouse", LatLng(43.6, 1.44))
        setPosition(LatLng(43.6, 1.44))
        val uid = signIn("rate@example.com")
        // Four seeded playgrounds make the first one added here the user's fifth.
        seedOwn(uid, 4)
        val answers = mutableListOf<Boolean>()
        // Each triple is a name, a button, and how many playgrounds to seed afterwards. Traced:
        // Fifth gives 5 and a dialog (+0). Sixth gives 6 and no dialog (+3 makes 9). Tenth gives
        // 10 and a dialog (+4 makes 14). Fifteenth gives 15 and no dialog. Button 0 is never
        // clicked, because no dialog shows for those entries.
        for ((name, button, own) in listOf(Triple("Fifth", AlertDialog.BUTTON_NEGATIVE, 0), Triple("Sixth", 0, 3),
                Triple("Tenth", AlertDialog.BUTTON_NEUTRAL, 4), Triple("Fifteenth", 0, 0))) {
            val add = addPlayground(name)
            answers += answerRating(button)
            // Each save ends with RESULT_OK, whether or not a dialog showed and was answered.
            assertEquals(listOf(true, Activity.RESULT_OK), listOf(add.isFinishing, shadowOf(add).resultCode))
            seedOwn(uid, own)
        }
        // Later: asked again at the 10th; never: not at the 15th.
        assertEquals(listOf(true, false, true, false), answers)
        // The neutral answer at the tenth playground is the one recorded in the user's document.
        assertEquals(listOf("DidClickNeverReviewApp"), db.collection("Users").document(uid).get().result.get("AppUsageStatus"))

        // Yes opens the app's store page.
        FirebaseAuth.getInstance().signOut()
        // A new account starts counting from its own playgrounds, so four seeded again make the
        // next one its fifth.
        seedOwn(signIn("rate2@example.com"), 4)
        addPlayground("Fifth again")
        assertTrue(answerRating(AlertDialog.BUTTON_POSITIVE))
        // The opened page is identified by the app's package id.
        assertEquals(Uri.parse("market://details?id=com.jalsanor.android"), Screens.nextStarted()!!.data)

        // Back on the dialog goes on to the map, as later does.
        seedOwn(signIn("rate3@example.com"), 4)
        val add = addPlayground("Fifth, dialog closed")
        // Dismisses the dialog without any button.
        ShadowAlertDialog.getLatestAlertDialog().onBackPressed()
        Screens.idle()
        assertEquals(listOf(true, Activity.RESULT_OK), listOf(add.isFinishing, shadowOf(add).resultCode))
    }
}
