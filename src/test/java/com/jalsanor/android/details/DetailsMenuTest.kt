/*
 * Tests the toolbar menu of PlaygroundDetails: the three personal lists, delete for the creator,
 * report for others with removal on the third report, and walking directions. Each pick checks
 * that the item is visible, clicks it, and optionally answers its dialog. It then returns the
 * newest snackbar and lets it time out, so the next message shows at once. Results are read back
 * from Firestore with field, and the map screen's markers are checked after results are returned
 * to it.
 */
package com.jalsanor.android.details

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import androidx.appcompat.widget.Toolbar
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.jalsanor.android.R
import com.jalsanor.android.Screens
import com.jalsanor.android.Playground.PlaygroundDetails
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** The lists, delete / report and directions items of the details menu. */
@RunWith(RobolectricTestRunner::class)
class DetailsMenuTest {

    private val db = FirebaseFirestore.getInstance()

    /**
     * Visibility is read from the toolbar's menu, one Boolean per id, in the order given.
     */
    private fun shown(details: PlaygroundDetails, vararg ids: Int) =
        ids.map { details.findViewById<Toolbar>(R.id.playgroundDetailsToolbar).menu.findItem(it).isVisible }

    /** Picks the menu item, as the user does, and answers its dialog (if any) with [button]. */
    private fun pick(details: PlaygroundDetails, id: Int, button: Int? = null): String? {
        // clickMenuItem would also click a hidden item, so visibility is asserted first.
        assertEquals(listOf(true), shown(details, id))
        shadowOf(details).clickMenuItem(id)
        // A null button means the item is expected to act without a dialog.
        button?.let { ShadowAlertDialog.getLatestAlertDialog().getButton(it).performClick() }
        return Screens.snackbar(details).also { Screens.snackbarTimesOut() }
    }

    /**
     * Reads the task's result at once, which relies on the write having completed by the time it
     * is read.
     */
    private fun field(collection: String, id: String, name: String) = db.collection(collection).document(id).get().result.get(name)

    @After
    fun letSnackbarsTimeOut() = Screens.snackbarTimesOut()

    @Test
    fun listsAddAndRemoveThePlayground() {
        val uid = signUp("lists@example.com")
        val swings = playground("Swings Corner", 43.30, 5.37, "x")
        val sand = playground("Sand Garden", 43.31, 5.38, "x")
        // The three lists, adds and removes are index-aligned: the same index means the same list.
        val lists = listOf("Favorites", "WishList", "BeenThere")
        val adds = listOf(R.id.add_favorite, R.id.add_wish_list, R.id.add_visited_list)
        val removes = listOf(R.id.remove_favorite, R.id.remove_wish_list, R.id.remove_visited_list)

        val first = openFromMap("Swings Corner")
        // The user has none of the lists yet: they are made empty and "add" is offered.
        assertEquals(listOf(arrayListOf<String>(), arrayListOf(), arrayListOf()), lists.map { field("Users", uid, it) })
        assertEquals(listOf(false, false, false), shown(first, *removes.toIntArray()))
        assertEquals(listOf("Added to your favorites.", "Added to your wish list.", "Added to the playgrounds you have been to."),
            adds.map { pick(first, it) })
        pick(openFromMap("Sand Garden"), R.id.add_favorite)
        // Favorites keeps the order of adding, and the other two lists hold only the first
        // playground.
        assertEquals(listOf(listOf(swings, sand), listOf(swings), listOf(swings)), lists.map { field("Users", uid, it) })

        val again = openFromMap("Swings Corner")
        // Once the playground is in a list, its add item is hidden and its remove item is shown.
        assertEquals(listOf(false, false, false), shown(again, *adds.toIntArray()))
        assertEquals(listOf("Removed from your favorites.", "Removed from your wish list.", "Removed from the playgrounds you have been to."),
            removes.map { pick(again, it) })
        // Removing leaves only the second favorite and empties the other two lists.
        assertEquals(listOf(listOf(sand), listOf<String>(), listOf<String>()), lists.map { field("Users", uid, it) })
    }

    @Test
    fun guestsHaveNoLists() {
        playground("Guest Lists Park", 43.32, 5.39, "x")
        FirebaseAuth.getInstance().signOut()
        // An anonymous user gets none of the six list items.
        FirebaseAuth.getInstance().signInAnonymously()
        val details = openFromMap("Guest Lists Park")
        assertEquals(List(6) { false }, shown(details, R.id.add_favorite, R.id.remove_favorite, R.id.add_wish_list,
            R.id.remove_wish_list, R.id.add_visited_list, R.id.remove_visited_list))
    }

    @Test
    fun creatorDeletesAndTheThirdReportRemoves() {
        val creator = signUp("creator@example.com")
        val mine = playground("My Old Swings", 44.80, -0.58, creator)
        val main = launchMap()
        val own = openFromMap("My Old Swings", main)
        // The creator may delete but not report.
        assertEquals(listOf(true, false), shown(own, R.id.delete_playground, R.id.report_playground))
        // The negative answer cancels: nothing is deleted and the screen stays open.
        pick(own, R.id.delete_playground, AlertDialog.BUTTON_NEGATIVE)
        assertFalse(own.isFinishing)
        pick(own, R.id.delete_playground, AlertDialog.BUTTON_POSITIVE)
        assertTrue(own.isFinishing)
        assertFalse(db.collection("Playgrounds").document(mine).get().result.exists())
        // Returning the result to the map removes the deleted playground's marker.
        Screens.returnResult(main, own)
        assertEquals(emptyList<CharSequence>(), markers(main).map { it.contentDescription })

        // Two earlier reporters, so the third user's report reaches the threshold.
        val broken = playground("Broken Slide", 44.81, -0.57, creator, mapOf("PlaygroundReporters" to arrayListOf("r1", "r2")))
        playground("Good Slide", 44.79, -0.57, creator)
        signUp("third@example.com")
        val map = launchMap()
        val details = openFromMap("Broken Slide", map)
        // A reported playground shows this warning as soon as it opens.
        assertEquals("This playground was reported as closed.", Screens.snackbar(details))
        Screens.snackbarTimesOut()
        assertEquals(listOf(false, true), shown(details, R.id.delete_playground, R.id.report_playground))
        pick(details, R.id.report_playground, AlertDialog.BUTTON_POSITIVE)
        assertFalse(db.collection("Playgrounds").document(broken).get().result.exists())
        // RESULT_OK is what makes the map show "Playground deleted." and drop the marker once the
        // result is returned.
        assertEquals(Activity.RESULT_OK, shadowOf(details).resultCode)
        Screens.returnResult(map, details)
        assertEquals("Playground deleted.", Screens.snackbar(map))
        Screens.snackbarTimesOut()
        assertEquals(listOf("Good Slide"), markers(map).map { it.contentDescription })
    }

    @Test
    fun reportCountThresholds() {
        // One earlier report, from "r1".
        val id = playground("Shaky Bridge", 44.82, -0.56, "x", mapOf("PlaygroundReporters" to arrayListOf("r1")))
        val uid = signUp("reporter@example.com")
        // One earlier report: this one is added (the second), not a deletion; the third is in
        // creatorDeletesAndTheThirdReportRemoves.
        assertEquals("Playground reported. Thank you!", pick(details(44.82, -0.56), R.id.report_playground, AlertDialog.BUTTON_POSITIVE))
        // The reporter's uid is appended after the earlier one, and the document stays.
        assertEquals(listOf("r1", uid), field("Playgrounds", id, "PlaygroundReporters"))
        // The same user again: refused, nothing written.
        assertEquals("You have already reported this playground.", pick(details(44.82, -0.56), R.id.report_playground, AlertDialog.BUTTON_POSITIVE))
        assertEquals(listOf("r1", uid), field("Playgrounds", id, "PlaygroundReporters"))
    }

    @Test
    fun directionsOpenWalkingNavigationOrSayNoMapApp() {
        signUp("walker@example.com")
        playground("Far Park", 44.83, -0.55, "x")
        val details = openFromMap("Far Park")
        // With no app that can handle the navigation intent, the item only shows a message and
        // starts nothing.
        assertEquals("No map app found.", pick(details, R.id.app_bar_directions))
        assertNull(Screens.nextStarted())

        // A resolver is registered for this exact intent, so the app's intent must match its URI,
        // coordinates, walking mode and package.
        val navigation = Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q=44.83,-0.55&mode=w"))
            .setPackage("com.google.android.apps.maps")
        shadowOf(details.packageManager).addResolveInfoForIntent(navigation, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "com.google.android.apps.maps"; name = "Maps" }
        })
        assertEquals("Opening Google Maps\u2026", pick(details, R.id.app_bar_directions))
        // The intent that was started carries the playground's coordinates and is addressed to the
        // maps package.
        val started = Screens.nextStarted()!!
        assertEquals("google.navigation:q=44.83,-0.55&mode=w", started.dataString)
        assertEquals("com.google.android.apps.maps", started.`package`)
    }
}
