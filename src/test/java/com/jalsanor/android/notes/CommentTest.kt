/*
 * Drives the playground details screen and the add-comment screen under Robolectric, against
 * Firestore and FirebaseAuth, to check what each signed-in user can do with comments. Each test
 * stores a playground through DetailsSeed, signs a user in, opens details, and works through menu
 * items or taps on comment cards. Those dialogs offer edit and delete to the author, and like and
 * report to anyone else. Results are checked in the shown cards, in snackbars and in the stored
 * comment documents. Snackbars are let time out after each check and after each test, so one
 * message does not linger into the next assertion.
 */
package com.jalsanor.android.notes

import android.content.DialogInterface.BUTTON_NEGATIVE
import android.content.DialogInterface.BUTTON_POSITIVE
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.firestore.FirebaseFirestore
import com.jalsanor.android.R
import com.jalsanor.android.Screens
import com.jalsanor.android.Playground.PlaygroundAddComment
import com.jalsanor.android.Playground.PlaygroundDetails
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem

/** Commenting from the details menu, and what each user may do with a comment. */
@RunWith(RobolectricTestRunner::class)
class CommentTest {

    /**
     * Comments live in a subcollection under the playground's document, so tests seed and read
     * them with the same id they gave DetailsSeed.playground.
     */
    private fun comments(id: String) =
        FirebaseFirestore.getInstance().collection("Playgrounds").document(id).collection("PlaygroundComments")

    /** Stores a comment as PlaygroundAddComment leaves it. */
    private fun seedComment(playground: String, id: String, author: String, text: String) {
        // Every seeded comment gets the same date and empty liker and reporter lists, so it has no
        // likes or reports until a test adds them.
        comments(playground).document(id).set(hashMapOf("CommentCreatedByUID" to author, "CommentText" to text,
            "CommentDateInMillis" to 1L, "CommentLikers" to arrayListOf<String>(), "CommentReporters" to arrayListOf<String>()))
    }

    private fun field(screen: PlaygroundAddComment) =
        screen.findViewById<TextInputEditText>(R.id.playgroundCommentTextInputEditText)

    /**
     * Screens.idle runs after the menu item, so the checks that follow see the comment already
     * saved or refused.
     */
    private fun done(screen: PlaygroundAddComment) {
        screen.onOptionsItemSelected(RoboMenuItem(R.id.done_add_comment))
        Screens.idle()
    }

    /**
     * Opens the add or edit screen from the given details menu item, types the text and confirms.
     * The details screen is only checked after Screens.returnResult hands the finished screen back
     * to it.
     */
    private fun write(details: PlaygroundDetails, item: Int, text: String): PlaygroundAddComment {
        shadowOf(details).clickMenuItem(item)
        val screen = Screens.follow<PlaygroundAddComment>()
        field(screen).setText(text)
        done(screen)
        Screens.returnResult(details, screen)
        return screen
    }

    /**
     * Clicks a card by its shown position; each card tapped here opens a dialog, which the tests
     * then read through DetailsSeed.dialog.
     */
    private fun tap(details: PlaygroundDetails, position: Int) {
        DetailsSeed.commentCards(details)[position].performClick()
        Screens.idle()
    }

    /**
     * Gives one entry per card in shown order: the like count when the like layout is visible,
     * otherwise an empty string, so a comment with no likes reads as "".
     */
    private fun likes(details: PlaygroundDetails) = DetailsSeed.commentCards(details).map {
        val layout = it.findViewById<View>(R.id.commentLikeLayout)
        if (layout.visibility == View.VISIBLE) it.findViewById<TextView>(R.id.commentLikeNumber).text.toString() else ""
    }

    @After
    fun letSnackbarsTimeOut() = Screens.snackbarTimesOut()

    @Test
    fun commentFromTheDetailsMenu() {
        val place = DetailsSeed.playground("comm1", 47.10)
        DetailsSeed.signIn("alice@example.com")
        var details = DetailsSeed.open(place)
        // With no comment stored yet, the empty-state layout is visible.
        assertEquals(View.VISIBLE, details.findViewById<View>(R.id.noCommentLayout).visibility)

        // An empty comment is refused.
        shadowOf(details).clickMenuItem(R.id.add_comment)
        val empty = Screens.follow<PlaygroundAddComment>()
        done(empty)
        // Confirming with nothing typed shows this snackbar and leaves the screen open.
        assertTrue(Screens.snackbars(empty).contains("Please write a comment."))
        Screens.snackbarTimesOut()
        assertFalse(empty.isFinishing)

        write(details, R.id.add_comment, "Nice shade")
        assertTrue(Screens.snackbars(details).contains("Comment added."))
        Screens.snackbarTimesOut()
        assertEquals(listOf("Nice shade"), DetailsSeed.comments(details))

        DetailsSeed.signIn("bob@example.com")
        // Details is opened again after each sign-in, so the screen is built for the user now
        // signed in.
        details = DetailsSeed.open(place)
        write(details, R.id.add_comment, "Too crowded")
        assertEquals(setOf("Nice shade", "Too crowded"), DetailsSeed.comments(details).toSet())

        // The author's menu offers to edit the comment, which comes back filled in.
        DetailsSeed.signIn("alice@example.com")
        details = DetailsSeed.open(place)
        val menu = details.findViewById<Toolbar>(R.id.playgroundDetailsToolbar).menu
        // Alice already has a comment here, so her menu shows the edit item and hides the add
        // item.
        assertTrue(menu.findItem(R.id.edit_comment).isVisible)
        assertFalse(menu.findItem(R.id.add_comment).isVisible)
        shadowOf(details).clickMenuItem(R.id.edit_comment)
        val edit = Screens.follow<PlaygroundAddComment>()
        assertEquals("Nice shade", field(edit).text.toString())
        field(edit).setText("Nice shade, clean sand")
        done(edit)
        Screens.returnResult(details, edit)
        assertTrue(Screens.snackbars(details).contains("Comment updated."))
        Screens.snackbarTimesOut()
        assertEquals(setOf("Nice shade, clean sand", "Too crowded"), DetailsSeed.comments(details).toSet())
    }

    @Test
    fun theAuthorEditsOrDeletesOthersLike() {
        val place = DetailsSeed.playground("comm2", 47.20)
        // Each seeded comment is authored by the uid that signIn returns; the second call leaves
        // alice signed in when details opens.
        seedComment("comm2", "a", DetailsSeed.signIn("bob@example.com"), "Too crowded")
        seedComment("comm2", "b", DetailsSeed.signIn("alice@example.com"), "Nice shade")
        val details = DetailsSeed.open(place)

        // Position 1 holds alice's own comment, and its dialog offers Edit as the positive button.
        tap(details, 1)
        assertEquals("Edit", DetailsSeed.dialog().getButton(BUTTON_POSITIVE).text.toString())
        DetailsSeed.press(BUTTON_POSITIVE)
        val edit = Screens.follow<PlaygroundAddComment>()
        assertEquals("Nice shade", field(edit).text.toString())
        field(edit).setText("Shady")
        done(edit)
        Screens.returnResult(details, edit)
        assertEquals(listOf("Too crowded", "Shady"), DetailsSeed.comments(details))

        tap(details, 1)
        // For the author, the negative button opens a confirmation titled Delete comment, and the
        // positive button there deletes the comment.
        DetailsSeed.press(BUTTON_NEGATIVE)
        assertEquals("Delete comment", shadowOf(DetailsSeed.dialog()).title.toString())
        DetailsSeed.press(BUTTON_POSITIVE)
        assertTrue(Screens.snackbars(details).contains("Comment deleted."))
        Screens.snackbarTimesOut()
        assertEquals(listOf("Too crowded"), DetailsSeed.comments(details))
        // With the comment gone, the menu offers to add one again.
        assertTrue(details.findViewById<Toolbar>(R.id.playgroundDetailsToolbar).menu.findItem(R.id.add_comment).isVisible)

        // Another user's comment is liked instead.
        tap(details, 0)
        // Position 0 is bob's comment, so alice's dialog offers Like instead of Edit, and a single
        // like shows as "1".
        assertEquals("Like", DetailsSeed.dialog().getButton(BUTTON_POSITIVE).text.toString())
        DetailsSeed.press(BUTTON_POSITIVE)
        assertEquals(listOf("1"), likes(details))
    }

    @Test
    fun likesOrderTheCommentsAndUnlikeTakesTheLikeBack() {
        val place = DetailsSeed.playground("comm3", 47.30)
        seedComment("comm3", "a", "writer1", "First")
        seedComment("comm3", "b", "writer2", "Second")
        val uid = DetailsSeed.signIn("gina@example.com")
        val details = DetailsSeed.open(place)
        assertEquals(listOf("First", "Second"), DetailsSeed.comments(details))

        tap(details, 1)
        DetailsSeed.press(BUTTON_POSITIVE)
        // Liking the second comment moves it ahead of the unliked one, and gina's uid is added to
        // its stored CommentLikers.
        assertEquals(listOf("Second", "First"), DetailsSeed.comments(details))
        assertEquals(listOf("1", ""), likes(details))
        assertEquals(listOf(uid), comments("comm3").document("b").get().result.data!!["CommentLikers"])

        tap(details, 0)
        // After the reorder, position 0 is the liked comment. Unlike empties its likers, and the
        // cards go back to the seeded order.
        assertEquals("Unlike", DetailsSeed.dialog().getButton(BUTTON_POSITIVE).text.toString())
        DetailsSeed.press(BUTTON_POSITIVE)
        assertEquals(listOf("First", "Second"), DetailsSeed.comments(details))
        assertEquals(listOf("", ""), likes(details))
        assertEquals(listOf<String>(), comments("comm3").document("b").get().result.data!!["CommentLikers"])
    }

    @Test
    fun theThirdReportDeletesTheComment() {
        val place = DetailsSeed.playground("comm4", 47.40)
        seedComment("comm4", "a", "writer", "Rude words")
        // Grows in the order users report, which is the order the stored CommentReporters list is
        // expected to hold.
        val reporters = mutableListOf<String>()
        for (user in listOf("r1@example.com", "r2@example.com", "r3@example.com")) {
            reporters += DetailsSeed.signIn(user)
            val details = DetailsSeed.open(place)
            tap(details, 0)
            DetailsSeed.press(BUTTON_NEGATIVE)
            assertEquals("Report comment", shadowOf(DetailsSeed.dialog()).title.toString())
            DetailsSeed.press(BUTTON_POSITIVE)
            // The first two reports only add to CommentReporters. The third, once reporters holds
            // 3 users, removes the document, so get() returns no data and no card is shown.
            if (reporters.size < 3) {
                assertTrue(Screens.snackbars(details).contains("Comment reported. Thank you!"))
                Screens.snackbarTimesOut()
                assertEquals(reporters, comments("comm4").document("a").get().result.data!!["CommentReporters"])
                // A user who reported the comment is not offered to report it again.
                tap(DetailsSeed.open(place), 0)
                assertEquals(View.GONE, DetailsSeed.dialog().getButton(BUTTON_NEGATIVE).visibility)
            } else {
                assertTrue(Screens.snackbars(details).contains("Comment reported and removed. Thank you!"))
                Screens.snackbarTimesOut()
                assertEquals(null, comments("comm4").document("a").get().result.data)
                assertEquals(listOf<String>(), DetailsSeed.comments(details))
            }
        }
    }
}
