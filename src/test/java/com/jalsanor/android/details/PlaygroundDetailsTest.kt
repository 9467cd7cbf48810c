/*
 * Provides the shared setup helpers for the details tests and checks the playground details
 * screen. The helpers write Users, Playgrounds, note and comment documents and Storage files in
 * the shapes the app's own screens write. A test then reaches the details in one of two ways:
 * through the map (launchMap, then openFromMap, which taps a marker and its info window), or by
 * starting the screen from an intent carrying the extras MainActivity passes. The tests cover the
 * displayed fields and icons, the opening-hour format by locale, the walking time taken from the
 * marker snippet, the rating average and stars, and the view counter behind the guest limit and
 * the app-rating question.
 */
package com.jalsanor.android.details

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.GeoPoint
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageMetadata
import com.jalsanor.android.MainActivity
import com.jalsanor.android.R
import com.jalsanor.android.Screens
import com.jalsanor.android.Playground.PhotoSlider
import com.jalsanor.android.Playground.PlaygroundDetails
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.time.Duration
import java.util.Locale

/**
 * Both getters look the instance up on every use rather than keeping one.
 */
private val auth get() = FirebaseAuth.getInstance()
private val db get() = FirebaseFirestore.getInstance()

/** Signs a new account in and writes its Users document as SignUp does, plus [more]. */
internal fun signUp(email: String, more: Map<String, Any> = emptyMap()): String {
    // Signing out first lets each call create and sign in a fresh account, even when an earlier
    // call left another user signed in.
    auth.signOut()
    auth.createUserWithEmailAndPassword(email, "secret1")
    val uid = auth.currentUser!!.uid
    // The + merge lets keys in more win over the defaults, e.g. the first details test adds
    // NumberOfPlaygroundsViewed = 9 this way.
    db.collection("Users").document(uid).set(hashMapOf<String, Any>(
        "AppUsageStatus" to arrayListOf<String>(), "Email" to email, "FirstName" to "Ada") + more)
    Screens.idle()
    return uid
}

/** A playground stored as AddNewPlayground stores it, [more] replacing or adding fields; returns its id. */
internal fun playground(name: String, lat: Double, lng: Double, createdBy: String, more: Map<String, Any> = emptyMap()): String {
    // document() with no path picks a new random id, which the caller gets back to attach photos,
    // notes or comments.
    val ref = db.collection("Playgrounds").document()
    val data = hashMapOf<String, Any>(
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
    // putAll replaces any default with the same key, e.g. "PlaygroundFree" to false turns the
    // free-entry default off.
    data.putAll(more)
    ref.set(data)
    Screens.idle()
    return ref.id
}

/** Stores [names] as the playground's photos, as the add-photos screen uploads them. */
internal fun photos(playgroundID: String, vararg names: String) {
    for (name in names) {
        // Files go under Playgrounds/<id>/<name>. Their bytes are just the name, since the tests
        // only look at how many files there are and at their names.
        FirebaseStorage.getInstance().reference.child("Playgrounds/$playgroundID/$name")
            .putBytes(name.toByteArray(), StorageMetadata.Builder().setContentType("image/jpeg").build())
    }
}

/** Starts the app past its first-run dialogs, with the location permission granted. */
internal fun launchMap(): MainActivity {
    val app = RuntimeEnvironment.getApplication()
    // These three flags mark the first-run dialogs as already seen. commit writes them before the
    // launch below reads the preferences.
    app.getSharedPreferences("didClickInfo", Context.MODE_PRIVATE).edit()
        .putBoolean("didClickLocationInfo", true).putBoolean("didClickHomeAlertController", true)
        .putBoolean("didClickGuestModeInfo", true).commit()
    // The permission is already held, so the map has no permission request to raise.
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
    return Screens.launch()
}

/**
 * Marker views are the ImageViews carrying a content description, and that description is the
 * marker title that openFromMap matches.
 */
internal fun markers(main: MainActivity): List<View> =
    Screens.views(main.findViewById(R.id.map)).filter { it is ImageView && it.contentDescription != null }

/** Taps the playground's marker on the map, then its info window, and opens the details. */
internal fun openFromMap(name: String, main: MainActivity = launchMap()): PlaygroundDetails {
    // first throws if no marker carries that title, so a misspelt or unstored name fails here.
    markers(main).first { it.contentDescription == name }.performClick()
    Screens.idle()
    // After the marker tap, the clickable LinearLayout on the map is taken as the info window, and
    // clicking it opens the details.
    Screens.views(main.findViewById(R.id.map)).first { it is LinearLayout && it.hasOnClickListeners() }.performClick()
    return Screens.follow()
}


internal fun text(screen: Activity, id: Int) = screen.findViewById<TextView>(id).text.toString()

/** Stores the playground's ratings and comments as the rating and comment screens do. */
internal fun notesAndComments(playgroundID: String, notes: List<Long>, comments: Map<String, List<String>> = emptyMap()) {
    val ref = db.collection("Playgrounds").document(playgroundID)
    // Each note gets its own author (rater0, rater1 and so on), so the notes count as separate
    // ratings.
    notes.forEachIndexed { i, rate ->
        ref.collection("PlaygroundNotes").add(hashMapOf("NoteRate" to rate, "NoteCreatedByUID" to "rater$i"))
    }
    for ((text, likers) in comments) {
        // All comments share one author and the same date, so only their text and likers tell them
        // apart.
        ref.collection("PlaygroundComments").add(hashMapOf("CommentText" to text, "CommentCreatedByUID" to "author",
            "CommentDateInMillis" to 1L, "CommentLikers" to ArrayList(likers), "CommentReporters" to arrayListOf<String>()))
    }
    Screens.idle()
}

/** Starts the details with the extras MainActivity passes. */
internal fun details(lat: Double, lng: Double, walkingTime: String? = null): PlaygroundDetails =
    Screens.start(Intent(RuntimeEnvironment.getApplication(), PlaygroundDetails::class.java)
        .putExtra("playgroundLocation", LatLng(lat, lng)).putExtra("playgroundWalkingTime", walkingTime))

internal fun recyclerItems(screen: Activity, id: Int): List<View> {
    val recycler = screen.findViewById<RecyclerView>(id)
    // An exact width and a height of at most 1920 px let the list size itself. Measure and layout
    // give the RecyclerView child rows to return.
    recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
    recycler.layout(0, 0, 1080, recycler.measuredHeight)
    // Only rows laid out within that height are returned, so a long list is cut short.
    return (0 until recycler.childCount).map { recycler.getChildAt(it) }
}

/**
 * createdFromResId tells which drawable resource an ImageView shows, which is how the star and
 * equipment images are compared.
 */
private fun drawableId(screen: Activity, id: Int) = shadowOf(screen.findViewById<ImageView>(id).drawable).createdFromResId

/** The details of a playground. */
@RunWith(RobolectricTestRunner::class)
class PlaygroundDetailsTest {

    /**
     * Runs after every test, pass or fail.
     */
    @After
    fun letSnackbarsTimeOut() = Screens.snackbarTimesOut()

    @Test
    fun detailsShowThePlayground() {
        // Nine stored views make this open the tenth, which is when the rating question is
        // expected.
        val uid = signUp("details@example.com", mapOf("NumberOfPlaygroundsViewed" to 9L))
        val id = playground("Parc Monceau", 48.88, 2.31, "someone else", mapOf(
            "PlaygroundOpeningHour" to "08:00", "PlaygroundClosingHour" to "20:00",
            "PlaygroundFree" to false, "PlaygroundForDisabled" to true, "PlaygroundCarPark" to true,
            "PlaygroundSurface" to arrayListOf("Herbe", "Sable"),
            "PlaygroundEquipments" to arrayListOf("Toboggan", "Jeux pour enfants handicap\u00e9s")))
        photos(id, "a.jpg", "b.jpg")
        // Ratings 4 and 5 average 4.5, so the screen should show "4.5" with the fourth star full
        // and the fifth half. The comment with two likers is expected above the one with none.
        notesAndComments(id, listOf(4L, 5L), mapOf("Nice slides" to listOf(), "Great shade" to listOf("u1", "u2")))

        val details = openFromMap("Parc Monceau")

        // The 10th playground viewed asks for a rating of the app.
        val rating = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(details.getString(R.string.rating_mood), shadowOf(rating).title)
        rating.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        // The count is stored as 10 even though the question was answered with the negative
        // button.
        assertEquals(10L, db.collection("Users").document(uid).get().result.get("NumberOfPlaygroundsViewed"))

        assertEquals("Parc Monceau", text(details, R.id.playgroundName))
        assertEquals("Ages 2 to 10", text(details, R.id.playgroundAgeRange))
        // The stored "08:00" and "20:00" appear in twelve-hour form under the default locale.
        assertEquals("8:00AM - 8:00PM", text(details, R.id.playgroundOpeningHours))
        // Without a Directions server the snippet is "unavailable", so no walking time shows.
        assertEquals(View.GONE, details.findViewById<View>(R.id.playgroundWalkingTime).visibility)
        assertEquals("4.5", text(details, R.id.playgroundNoteRateTextView))
        assertEquals(R.drawable.ic_star_fill, drawableId(details, R.id.fourthStarImage))
        assertEquals(R.drawable.ic_star_half, drawableId(details, R.id.fifthStarImage))
        assertEquals("Photos (2)", text(details, R.id.photoCountTextView))

        // Each icon tap's snackbar is read and then timed out, so the next read gets only the next
        // tap's snackbar.
        val taps = listOf(R.id.charged_icon, R.id.disabled_icon, R.id.surface_icon, R.id.car_park_icon).map {
            details.findViewById<View>(it).performClick()
            Screens.snackbar(details).also { Screens.snackbarTimesOut() }
        }
        // "Entry is not free" follows from PlaygroundFree being false, and the stored surfaces
        // "Herbe" and "Sable" are expected as "Grass • Sand".
        assertEquals(listOf("Entry is not free", "Accessible to people with disabilities", "Grass \u2022 Sand",
            details.getString(R.string.playground_car_park_nearby_textView)), taps)

        val equipments = recyclerItems(details, R.id.equipmentsRecyclerView)
        // Row 1 is the second stored equipment, which the test expects to get the disability
        // equipment icon.
        assertEquals(R.drawable.ic_equipment_disabled,
            shadowOf(equipments[1].findViewById<ImageView>(R.id.equipmentImageView).drawable).createdFromResId)
        equipments[1].findViewById<View>(R.id.equipmentCardView).performClick()
        assertEquals(details.resources.getStringArray(R.array.equipments)[13], Screens.snackbar(details))
        Screens.snackbarTimesOut()

        val comments = recyclerItems(details, R.id.commentsRecyclerView)
        assertEquals(listOf("Great shade", "Nice slides"), comments.map { it.findViewById<TextView>(R.id.commentText).text.toString() })

        // The map view gets real down and up touch events rather than performClick.
        tap(details.findViewById(R.id.playgroundMapView))
        // The search URL carries the stored GeoPoint as latitude,longitude.
        assertEquals("https://www.google.com/maps/search/?api=1&query=48.88,2.31", Screens.nextStarted()!!.dataString)
        details.findViewById<View>(R.id.playgroundPhotoLayout).performClick()
        val slider = Screens.nextStarted()!!
        assertEquals(PhotoSlider::class.java.name, slider.component!!.className)
        // The slider is passed only the playground's id.
        assertEquals(id, slider.getStringExtra("playgroundID"))
    }

    @Test
    fun hoursInTwelveHourFormOnlyInTheListedCountries() {
        signUp("hours@example.com")
        playground("Hours Park", 45.01, 4.0, "x", mapOf("PlaygroundOpeningHour" to "09:30", "PlaygroundClosingHour" to "18:05"))
        playground("All Day Park", 45.02, 4.0, "x")
        // Each locale is set as the default before a fresh details screen is started, so that
        // screen formats the hours under that locale.
        val shown = listOf(Locale.US, Locale.UK, Locale("en", "IN"), Locale.FRANCE, Locale.GERMANY).map {
            Locale.setDefault(it)
            text(details(45.01, 4.0), R.id.playgroundOpeningHours)
        }
        // The US gets upper-case AM/PM, while the UK and India get lower-case am/pm. France and
        // Germany keep the stored 24-hour strings. "09:30" loses its leading zero only in the
        // twelve-hour forms.
        assertEquals(listOf("9:30AM - 6:05PM", "9:30am - 6:05pm", "9:30am - 6:05pm", "09:30 - 18:05", "09:30 - 18:05"), shown)
        // A playground with no hours stored shows "Open 24 hours".
        assertEquals("Open 24 hours", text(details(45.02, 4.0), R.id.playgroundOpeningHours))
    }

    @Test
    fun walkingTimeIsTakenFromTheMarkerSnippet() {
        signUp("walk@example.com")
        playground("Walk Park", 45.03, 4.0, "x")
        // Each snippet is passed as the walking-time extra that MainActivity sends.
        val shown = listOf("You are here", "1 min walk", "25 min walk", "2 h walk", "3 days walk").map {
            text(details(45.03, 4.0, it), R.id.playgroundWalkingTime)
        }
        // The expected text drops the spaces and the word "walk", and "You are here" becomes
        // "0min".
        assertEquals(listOf("0min", "1min", "25min", "2h", "3days"), shown)
        // An unavailable snippet and a missing extra both hide the separator, the icon and the
        // text.
        for (none in listOf("Walking time unavailable", null)) {
            val screen = details(45.03, 4.0, none)
            assertEquals(listOf(View.GONE, View.GONE, View.GONE), listOf(R.id.pointSeparator4, R.id.walking_icon,
                R.id.playgroundWalkingTime).map { screen.findViewById<View>(it).visibility })
        }
    }

    @Test
    fun ratingAverageAndStars() {
        signUp("stars@example.com")
        val stars = listOf(R.id.firstStarImage, R.id.secondStarImage, R.id.thirdStarImage, R.id.fourthStarImage, R.id.fifthStarImage)
        val fill = R.drawable.ic_star_fill
        val half = R.drawable.ic_star_half
        val empty = R.drawable.ic_star
        // Worked averages: 11/3 ≈ 3.67 shows "3.7" with a half fourth star. 11/4 = 2.75 shows
        // "2.8", yet its fourth star stays empty. 3/2 = 1.5 gives a half second star, and two
        // fives give five full stars.
        val cases = listOf(
            listOf(3L, 4L, 4L) to ("3.7" to listOf(fill, fill, fill, half, empty)),
            listOf(2L, 3L, 3L, 3L) to ("2.8" to listOf(fill, fill, fill, empty, empty)),
            listOf(1L, 2L) to ("1.5" to listOf(fill, half, empty, empty, empty)),
            listOf(5L, 5L) to ("5.0" to listOf(fill, fill, fill, fill, fill)))
        // Each case's playground sits a whole degree of latitude further on, and its details are
        // started with that same location.
        cases.forEachIndexed { i, (notes, expected) ->
            notesAndComments(playground("Rated $i", 45.1 + i, 4.0, "x"), notes)
            val screen = details(45.1 + i, 4.0)
            assertEquals(expected.first, text(screen, R.id.playgroundNoteRateTextView))
            // The count line is the note_count_textview string filled with the number of notes.
            assertEquals(screen.getString(R.string.note_count_textview, notes.size), text(screen, R.id.playgroundNoteCountTextView))
            assertEquals(expected.second, stars.map { drawableId(screen, it) })
        }
        // No rating yet: the rating line stays hidden.
        playground("Unrated", 45.9, 4.0, "x")
        // With no notes, the whole rating layout is hidden.
        assertEquals(View.GONE, details(45.9, 4.0).findViewById<View>(R.id.playgroundNoteLayout).visibility)
    }

    @Test
    fun guestsSeeTheirRemainingViewsAndUsersAreAskedEveryTenthView() {
        playground("Guest Park", 46.5, 5.0, "x")
        // Signing out and back in anonymously makes the viewer a guest with no Users document.
        auth.signOut()
        auth.signInAnonymously()
        val guest = openFromMap("Guest Park")
        // The first guest view leaves 9 of the 10 allowed.
        assertEquals("Guest mode: 9 playgrounds left to view", Screens.snackbar(guest))
        guest.window.decorView.findViewById<View>(com.google.android.material.R.id.snackbar_action).performClick()
        // The snackbar action starts a screen flagged as coming from guest mode.
        assertEquals(true, Screens.nextStarted()!!.getBooleanExtra("isComingFromGuestMode", false))

        // Viewed before -> count after, and whether the rating question comes.
        val cases = listOf(mapOf("NumberOfPlaygroundsViewed" to 4L) to (5L to false),
            mapOf("NumberOfPlaygroundsViewed" to 9L, "AppUsageStatus" to arrayListOf("DidClickNeverReviewApp")) to (10L to false),
            mapOf<String, Any>() to (1L to false),
            mapOf("NumberOfPlaygroundsViewed" to 19L) to (20L to true))
        // Each case signs up a new user with that Users content, opens the details once, and
        // checks the stored count and whether a rating question appeared. 4 becomes 5 with no
        // question. 9 becomes 10, but the stored DidClickNeverReviewApp keeps the question away. A
        // missing count becomes 1, and 19 becomes 20 with the question.
        cases.forEachIndexed { i, (user, expected) ->
            val uid = signUp("viewer$i@example.com", user)
            // The latest dialog is kept before opening, so an identity check afterwards tells
            // whether a new one was shown.
            val before = ShadowAlertDialog.getLatestAlertDialog()
            details(46.5, 5.0)
            assertEquals(expected.first, db.collection("Users").document(uid).get().result.get("NumberOfPlaygroundsViewed"))
            assertEquals(expected.second, ShadowAlertDialog.getLatestAlertDialog() !== before)
        }
        // The last one's "Never" is remembered.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick()
        Screens.idle()
        // The signed-in user is the last case's, so its AppUsageStatus should now hold the
        // never-review choice exactly once.
        assertEquals(listOf("DidClickNeverReviewApp"), db.collection("Users").document(auth.currentUser!!.uid).get().result.get("AppUsageStatus"))
    }
}

/** A finger tap at the view's centre. */
internal fun tap(view: View) {
    // Both events use the same down time, and the up comes 50 ms after the down, at the view's
    // centre. The main looper then runs for a second so that delayed click handling gets to run.
    val time = SystemClock.uptimeMillis()
    val x = view.width / 2f
    val y = view.height / 2f
    view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
    view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
}
