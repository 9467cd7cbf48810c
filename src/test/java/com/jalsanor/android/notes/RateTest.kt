/*
 * Tests rating a playground from its details menu: choosing one to five stars on the add-note
 * screen, the label and colour each star gives, and how the details screen shows the average and
 * count of stored notes. Notes sit in a PlaygroundNotes subcollection per playground. They are
 * written either by the add-note screen or directly by a test, and details is reopened to see
 * them. DetailsSeed, shared with the comment tests, stores playgrounds in the shape the app reads,
 * signs users in, opens details as the map does, and reads comment cards and dialogs. A rating
 * with a comment also writes a comment, and when the user already has one, a dialog asks whether
 * to replace it.
 */
package com.jalsanor.android.notes

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.GeoPoint
import com.jalsanor.android.R
import com.jalsanor.android.Screens
import com.jalsanor.android.Playground.PlaygroundAddNote
import com.jalsanor.android.Playground.PlaygroundDetails
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowAlertDialog

/** Rating a playground from its details menu, and the rules the rating rests on. */
@RunWith(RobolectricTestRunner::class)
class RateTest {

    /**
     * Indexes 0 to 4 stand for one to five stars, so stars(note)[3] is the fourth star.
     */
    private fun stars(activity: Activity) = listOf(R.id.firstStarImage, R.id.secondStarImage,
        R.id.thirdStarImage, R.id.fourthStarImage, R.id.fifthStarImage).map { activity.findViewById<ImageView>(it) }

    /** The stars as the user sees them: F filled, H half, O outlined. */
    private fun starShapes(activity: Activity) = stars(activity).joinToString("") {
        // Robolectric records which drawable resource made each image, which tells filled, half
        // and outlined stars apart; any other drawable reads as "?".
        when (shadowOf(it.drawable).createdFromResId) {
            R.drawable.ic_star_fill -> "F"
            R.drawable.ic_star_half -> "H"
            R.drawable.ic_star -> "O"
            else -> "?"
        }
    }

    /**
     * The add item and the edit item open the same screen; tests pass the edit item when the user
     * already has a rating.
     */
    private fun addNote(details: PlaygroundDetails, item: Int = R.id.add_note): PlaygroundAddNote {
        shadowOf(details).clickMenuItem(item)
        return Screens.follow()
    }

    /**
     * Returns the menu handler's result, and still runs Screens.idle first, so saving or the
     * snackbar is done before any check.
     */
    private fun done(note: PlaygroundAddNote) = note.onOptionsItemSelected(
        RoboMenuItem(R.id.done_add_note)).also { Screens.idle() }

    @After
    fun letSnackbarsTimeOut() = Screens.snackbarTimesOut()

    @Test
    fun rateFromTheDetailsMenu() {
        val place = DetailsSeed.playground("rate1", 48.10)
        DetailsSeed.signIn("alice@example.com")
        var details = DetailsSeed.open(place)

        // Done with no star chosen is refused.
        var note = addNote(details)
        // Confirming with no star chosen shows a snackbar and leaves the screen open.
        done(note)
        assertTrue(Screens.snackbars(note).contains("Please choose a rating."))
        Screens.snackbarTimesOut()
        assertTrue(!note.isFinishing)

        // Four stars with a comment.
        stars(note)[3].performClick()
        // The fourth star labels the rating Very good and shows the comment field.
        assertEquals("Very good", note.findViewById<TextView>(R.id.noteTextView).text.toString())
        assertEquals(View.VISIBLE, note.findViewById<View>(R.id.playgroundNoteCommentTextInputLayout).visibility)
        note.commentTextInputEditText.setText("Great slides")
        done(note)
        // With a star chosen, done finishes the screen. Its result must then be handed back to
        // details before the snackbar and new average appear.
        assertTrue(note.isFinishing)
        Screens.returnResult(details, note)
        assertTrue(Screens.snackbars(details).contains("Rating added."))
        Screens.snackbarTimesOut()
        // A single rating of 4 shows the average "4.0", the count "(1)", and four filled stars
        // followed by one outlined.
        assertEquals("4.0", details.findViewById<TextView>(R.id.playgroundNoteRateTextView).text.toString())
        assertEquals("(1)", details.findViewById<TextView>(R.id.playgroundNoteCountTextView).text.toString())
        assertEquals("FFFFO", starShapes(details))
        assertEquals(listOf("Great slides"), DetailsSeed.comments(details))

        // A second user gives five stars without a comment.
        DetailsSeed.signIn("bob@example.com")
        details = DetailsSeed.open(place)
        note = addNote(details)
        stars(note)[4].performClick()
        done(note)
        Screens.returnResult(details, note)
        // Ratings 4 and 5 average (4 + 5) / 2 = 4.5, shown as four filled stars and one half star.
        assertEquals("4.5", details.findViewById<TextView>(R.id.playgroundNoteRateTextView).text.toString())
        assertEquals("(2)", details.findViewById<TextView>(R.id.playgroundNoteCountTextView).text.toString())
        assertEquals("FFFFH", starShapes(details))

        // The first user edits the rating: the stored rate comes back, two stars replace it.
        DetailsSeed.signIn("alice@example.com")
        details = DetailsSeed.open(place)
        // The edit item brings back alice's stored four stars; choosing two stars then hides the
        // comment field.
        note = addNote(details, R.id.edit_note)
        assertEquals("Very good", note.findViewById<TextView>(R.id.noteTextView).text.toString())
        assertEquals("FFFFO", starShapes(note))
        stars(note)[1].performClick()
        assertEquals(View.GONE, note.findViewById<View>(R.id.playgroundNoteCommentTextInputLayout).visibility)
        done(note)
        Screens.returnResult(details, note)
        assertTrue(Screens.snackbars(details).contains("Rating updated."))
        Screens.snackbarTimesOut()
        // The edit replaces alice's rating rather than adding one, so the count stays "(2)" and
        // the average is (2 + 5) / 2 = 3.5.
        assertEquals("3.5", details.findViewById<TextView>(R.id.playgroundNoteRateTextView).text.toString())
        assertEquals("(2)", details.findViewById<TextView>(R.id.playgroundNoteCountTextView).text.toString())
    }

    @Test
    fun eachStarHasItsLabelAndColour() {
        DetailsSeed.signIn("carol@example.com")
        val note = addNote(DetailsSeed.open(DetailsSeed.playground("rate2", 48.20)))
        val label = note.findViewById<TextView>(R.id.noteTextView)
        val expected = listOf("Bad" to R.color.red, "Mediocre" to R.color.note_orange, "Good" to R.color.note_lime,
            "Very good" to R.color.note_light_green, "Excellent" to R.color.note_green)
        // Going from five stars down to one checks that the stars above the chosen one return to
        // outlined. For index 2, the label is Good and the shapes are "FFFOO".
        for (star in 4 downTo 0) {
            stars(note)[star].performClick()
            assertEquals(expected[star].first, label.text.toString())
            assertEquals(ContextCompat.getColor(note, expected[star].second), label.currentTextColor)
            assertEquals("F".repeat(star + 1) + "O".repeat(4 - star), starShapes(note))
        }
    }

    @Test
    fun averageIsShownWithStarsRoundedToHalves() {
        DetailsSeed.signIn("dave@example.com")
        // Each case holds the stored rates, the expected average text and the expected star
        // shapes. The text has one decimal: 4, 4, 5 gives 13 / 3 = 4.33, shown "4.3", and 5, 5, 4,
        // 5 gives 4.75, shown "4.8". Stars go to the nearest half with a quarter rounding up: 4.33
        // shows 4.5 "FFFFH", 4.75 shows five filled stars, and 3, 3, 4, 3 gives 3.25, shown "3.3"
        // with "FFFHO".
        val cases = listOf(listOf(4, 4, 5) to ("4.3" to "FFFFH"), listOf(1, 2) to ("1.5" to "FHOOO"),
            listOf(5, 5, 4, 5) to ("4.8" to "FFFFF"), listOf(3, 3, 4, 3) to ("3.3" to "FFFHO"))
        for ((index, case) in cases.withIndex()) {
            // Each case gets its own playground id and latitude, so its notes are averaged alone.
            val place = DetailsSeed.playground("avg$index", 49.0 + index)
            for ((n, rate) in case.first.withIndex()) {
                // Notes are written straight into the playground's PlaygroundNotes subcollection,
                // one author per note, without the add-note screen.
                FirebaseFirestore.getInstance().collection("Playgrounds").document("avg$index")
                    .collection("PlaygroundNotes").document("n$n").set(hashMapOf(
                        "NoteCreatedByUID" to "user$n", "NoteDateInMillis" to 1L, "NoteRate" to rate))
            }
            val details = DetailsSeed.open(place)
            assertEquals(case.second.first, details.findViewById<TextView>(R.id.playgroundNoteRateTextView).text.toString())
            assertEquals("(${case.first.size})", details.findViewById<TextView>(R.id.playgroundNoteCountTextView).text.toString())
            assertEquals(case.second.second, starShapes(details))
        }
    }

    @Test
    fun aFirstRatingWithACommentOffersToReplaceTheEarlierComment() {
        val comments = FirebaseFirestore.getInstance().collection("Playgrounds").document("rate3")
            .collection("PlaygroundComments")
        val place = DetailsSeed.playground("rate3", 48.30)
        for ((user, text) in listOf("erin@example.com" to "Muddy", "frank@example.com" to "Too small")) {
            // Erin and frank each get a comment with one liker and one reporter, authored by the
            // uid that signIn returns.
            comments.document("c-$user").set(hashMapOf("CommentCreatedByUID" to DetailsSeed.signIn(user),
                "CommentText" to text, "CommentDateInMillis" to 1L,
                "CommentLikers" to arrayListOf("someone"), "CommentReporters" to arrayListOf("other")))
        }
        // A comment saved with nobody signed in holds no author.
        comments.document("c-signed-out").set(hashMapOf("CommentCreatedByUID" to null, "CommentText" to "Shady",
            "CommentDateInMillis" to 1L, "CommentLikers" to arrayListOf<String>(), "CommentReporters" to arrayListOf<String>()))

        // Yes replaces the earlier comment, which starts again with no likes or reports.
        DetailsSeed.signIn("erin@example.com")
        var details = DetailsSeed.open(place)
        var note = addNote(details)
        stars(note)[2].performClick()
        note.commentTextInputEditText.setText("Dry now")
        done(note)
        // Erin already has a comment, so confirming a rating with a new comment asks before
        // replacing it; the positive button replaces it.
        assertEquals("Already commented", shadowOf(DetailsSeed.dialog()).title.toString())
        DetailsSeed.press(DialogInterface.BUTTON_POSITIVE)
        Screens.returnResult(details, note)
        // Too small keeps its liker and is listed first. Erin's replaced comment keeps its
        // document id, but its likers and reporters are emptied.
        assertEquals(listOf("Too small", "Dry now", "Shady"), DetailsSeed.comments(details))
        val replaced = comments.document("c-erin@example.com").get().result.data!!
        assertEquals(listOf<String>(), replaced["CommentLikers"])
        assertEquals(listOf<String>(), replaced["CommentReporters"])

        // No keeps it; the rating is stored all the same.
        DetailsSeed.signIn("frank@example.com")
        details = DetailsSeed.open(place)
        note = addNote(details)
        stars(note)[1].performClick()
        note.commentTextInputEditText.setText("Bigger than I said")
        done(note)
        // The negative button keeps frank's earlier comment, yet the rating is still added. The
        // average becomes (3 + 2) / 2 = 2.5 from erin's three stars and frank's two.
        DetailsSeed.press(DialogInterface.BUTTON_NEGATIVE)
        Screens.returnResult(details, note)
        assertTrue(Screens.snackbars(details).contains("Rating added."))
        Screens.snackbarTimesOut()
        assertEquals(listOf("Too small", "Dry now", "Shady"), DetailsSeed.comments(details))
        assertEquals("2.5", details.findViewById<TextView>(R.id.playgroundNoteRateTextView).text.toString())
    }
}

/** Input data as the app stores it, signing in, and what the details screen shows. */
internal object DetailsSeed {
    /**
     * A getter, so each use calls FirebaseFirestore.getInstance() again.
     */
    private val db get() = FirebaseFirestore.getInstance()

    /** Stores a playground with the fields AddNewPlayground writes; returns its location. */
    fun playground(id: String, latitude: Double): LatLng {
        // Only the latitude varies between calls, and the returned LatLng is what open puts in the
        // intent. So each test gives its playground a latitude that no other test here uses.
        db.collection("Playgrounds").document(id).set(hashMapOf(
            "PlaygroundName" to "Square $id", "PlaygroundLocation" to GeoPoint(latitude, 2.35),
            "PlaygroundAddress" to "1 rue de la Paix", "PlaygroundCity" to "Paris",
            "PlaygroundStartingAge" to "2", "PlaygroundEndingAge" to "10",
            "PlaygroundFree" to true, "PlaygroundForDisabled" to false, "PlaygroundCarPark" to false,
            "PlaygroundBikePark" to false, "PlaygroundBikingNearby" to false, "PlaygroundSnacking" to false,
            "PlaygroundGreenSpaces" to false, "PlaygroundDogs" to false, "PlaygroundNoSkateboarding" to false,
            "PlaygroundEquipments" to arrayListOf("Toboggan"), "PlaygroundFence" to "",
            "PlaygroundShade" to arrayListOf<String>(), "PlaygroundSurface" to arrayListOf<String>(),
            "PlaygroundCreatedByUID" to "creator", "PlaygroundReporters" to arrayListOf<String>()))
        return LatLng(latitude, 2.35)
    }

    /** Signs in with an email account (made with its Users document, as SignUp does, the first time). */
    fun signIn(email: String): String {
        // Signing out first means the account signed in is the one asked for, even when another
        // account is current.
        val auth = FirebaseAuth.getInstance()
        auth.signOut()
        // Every account uses the same password. When sign-in has not succeeded, the account is
        // created, which leaves it signed in, and its Users document is written that one time.
        if (!auth.signInWithEmailAndPassword(email, "secret1").isSuccessful) {
            auth.createUserWithEmailAndPassword(email, "secret1")
            db.collection("Users").document(auth.currentUser!!.uid).set(hashMapOf(
                "AppUsageStatus" to arrayListOf<String>(), "Email" to email, "FirstName" to "Tester"))
        }
        return auth.currentUser!!.uid
    }

    /** Opens the details as the map's info window does. */
    fun open(place: LatLng): PlaygroundDetails = Screens.start(
        Intent(RuntimeEnvironment.getApplication(), PlaygroundDetails::class.java)
            .putExtra("playgroundLocation", place).putExtra("playgroundWalkingTime", "6 min walk"))

    /** The comment cards of the details list, in the order shown. */
    fun commentCards(details: PlaygroundDetails): List<View> {
        // Measuring at a fixed 1080 px width and up to 4000 px height, then laying out, makes the
        // list bind view holders so findViewHolderForAdapterPosition can return them.
        val list = details.findViewById<RecyclerView>(R.id.commentsRecyclerView)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        // A hidden list, such as when there are no comments, gives no cards.
        if (list.visibility != View.VISIBLE) return listOf()
        return (0 until list.adapter!!.itemCount).map {
            list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById(R.id.commentCardView)
        }
    }

    fun comments(details: PlaygroundDetails) =
        commentCards(details).map { it.findViewById<TextView>(R.id.commentText).text.toString() }

    /**
     * The latest alert dialog shown, which is the one opened by the last tap or press.
     */
    fun dialog(): AlertDialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog

    /**
     * Clicks a button of that dialog, then runs Screens.idle so the action's effect can be
     * checked.
     */
    fun press(button: Int) {
        dialog().getButton(button).performClick()
        Screens.idle()
    }
}
