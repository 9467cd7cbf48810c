/*
 * Checks the favourites, wish list and been-there screens, each reached by clicking its main-menu
 * item. Each test stores playgrounds and a user whose Favorites, WishList or BeenThere fields hold
 * their ids. It then opens the list and reads the cards after laying out the RecyclerView. Names
 * are sorted, so the on-screen order is never asserted. Taps open a playground's details, long
 * presses ask before removing an id from the user's list, and guests get a snackbar pointing to
 * sign-up instead of cards.
 */
package com.jalsanor.android.lists

import android.app.Activity
import android.app.AlertDialog
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.GeoPoint
import com.jalsanor.android.MainActivity
import com.jalsanor.android.R
import com.jalsanor.android.Screens
import com.jalsanor.android.Favorites.FavoritesMain
import com.jalsanor.android.Playground.PlaygroundDetails
import com.jalsanor.android.Welcome.Email
import com.jalsanor.android.details.signUp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** The favourites, wish list and been-there screens opened from the main menu. */
@RunWith(RobolectricTestRunner::class)
class FavoritesTest {

    private val auth = FirebaseAuth.getInstance()
    private val db = FirebaseFirestore.getInstance()

    /** A playground stored as AddNewPlayground stores it; returns its id. */
    private fun playground(name: String, city: String, lat: Double): String {
        val ref = db.collection("Playgrounds").document()
        // Stores fewer fields than the details tests' helper. The longitude is fixed at 2.35, so
        // only the latitude places each playground.
        ref.set(hashMapOf(
            "PlaygroundName" to name, "PlaygroundLocation" to GeoPoint(lat, 2.35),
            "PlaygroundAddress" to "1 rue Haute", "PlaygroundCity" to city,
            "PlaygroundStartingAge" to "2", "PlaygroundEndingAge" to "10",
            "PlaygroundFree" to true, "PlaygroundForDisabled" to false,
            "PlaygroundEquipments" to arrayListOf<String>(), "PlaygroundFence" to "",
            "PlaygroundShade" to arrayListOf<String>(), "PlaygroundSurface" to arrayListOf<String>(),
            "PlaygroundCreatedByUID" to "someone else", "PlaygroundReporters" to arrayListOf<String>()))
        Screens.idle()
        return ref.id
    }

    /** Opens the list from the main menu, as the user does. */
    private fun openList(item: Int): FavoritesMain {
        // Each call launches a new MainActivity and clicks the menu item on it.
        val main: MainActivity = Screens.launch()
        shadowOf(main).clickMenuItem(item)
        return Screens.follow()
    }

    private fun cards(screen: Activity): List<View> {
        val recycler = screen.findViewById<RecyclerView>(R.id.favoritesRecyclerView)
        // Measuring and laying out at exactly 1080×1920 gives the RecyclerView laid-out card rows
        // to read.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 1080, 1920)
        // Returns the card view inside each row, the one that takes clicks and long clicks.
        return (0 until recycler.childCount).map { recycler.getChildAt(it).findViewById(R.id.favoriteCardView) }
    }

    /**
     * Sorted, so the assertions do not depend on the order in which the screen lists the cards.
     */
    private fun names(screen: Activity) =
        cards(screen).map { it.findViewById<TextView>(R.id.favoriteNameTextView).text.toString() }.sorted()

    @After
    fun letSnackbarsTimeOut() = Screens.snackbarTimesOut()

    @Test
    fun favouritesListOpensAndRemoves() {
        val swings = playground("Swings Park", "Lyon", 45.1)
        val slides = playground("Slides Garden", "Paris", 48.8)
        // A listed playground deleted since is left out.
        val gone = playground("Gone Park", "Caen", 49.2)
        // Deleted before the user is stored, so Favorites names a playground that no longer
        // exists, and the screen is expected to skip it.
        db.collection("Playgrounds").document(gone).delete()
        val uid = signUp("fav@example.com", mapOf("Favorites" to listOf(swings, gone, slides)))

        val screen = openList(R.id.action_favorites)
        // Three ids but two cards: the deleted one is left out.
        assertEquals(listOf("Slides Garden", "Swings Park"), names(screen))

        // A tap opens the playground's details.
        cards(screen).first { it.findViewById<TextView>(R.id.favoriteNameTextView).text == "Slides Garden" }.performClick()
        val details: PlaygroundDetails = Screens.follow()
        // The details get the stored location: latitude 48.8 and the fixed longitude 2.35.
        assertEquals(LatLng(48.8, 2.35), details.intent.getParcelableExtra<LatLng>("playgroundLocation"))
        assertEquals("Slides Garden", details.findViewById<TextView>(R.id.playgroundName).text.toString())

        // A long press answered "no" keeps it; answered "yes" removes it.
        val swingsCard = { cards(screen).first { it.findViewById<TextView>(R.id.favoriteNameTextView).text == "Swings Park" } }
        swingsCard().performLongClick()
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        Screens.idle()
        // Still two names after the negative answer, so nothing was removed.
        assertEquals(2, names(screen).size)
        swingsCard().performLongClick()
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        Screens.idle()

        // Only the swings id is removed from the stored list. The deleted playground's id and the
        // order of the rest stay as they were.
        assertEquals(listOf(gone, slides), db.collection("Users").document(uid).get().result.get("Favorites"))
        assertEquals(listOf("Slides Garden"), names(screen))
        assertEquals(screen.getString(R.string.remove_favorite_ok), Screens.snackbar(screen))
    }

    @Test
    fun listTypeExtrasPickTheirList() {
        val wished = playground("Wished Park", "Nantes", 47.2)
        val visited = playground("Visited Park", "Lille", 50.6)
        // The same playground sits in both WishList and BeenThere, and each screen shows only its
        // own list.
        val uid = signUp("types@example.com", mapOf("WishList" to listOf(wished), "BeenThere" to listOf(visited, wished)))

        val wishList = openList(R.id.action_wish_list)
        assertEquals("Wish list", wishList.findViewById<Toolbar>(R.id.favorites_main_toolbar).title)
        assertEquals(listOf("Wished Park"), names(wishList))

        val beenThere = openList(R.id.action_been_there)
        assertEquals("Been there", beenThere.findViewById<Toolbar>(R.id.favorites_main_toolbar).title)
        assertEquals(listOf("Visited Park", "Wished Park"), names(beenThere))
        cards(beenThere)[0].performLongClick()
        // A long press on a been-there card asks with the been-there message, not the favourites
        // one.
        assertEquals(beenThere.getString(R.string.remove_been_there_message),
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())

        // This user has no Favorites field yet: the screen shows none and creates an empty list.
        val favourites = openList(R.id.action_favorites)
        assertEquals("Favorites", favourites.findViewById<Toolbar>(R.id.favorites_main_toolbar).title)
        assertEquals(emptyList<String>(), names(favourites))
        // The missing field is written as an empty list when the favourites screen opens.
        assertEquals(arrayListOf<String>(), db.collection("Users").document(uid).get().result.get("Favorites"))
    }

    @Test
    fun guestsGetASignUpPrompt() {
        playground("Guest Park", "Metz", 49.1)
        auth.signOut()
        auth.signInAnonymously()
        Screens.idle()

        val screen = openList(R.id.action_favorites)
        // Guests get the not-available snackbar and no cards.
        assertEquals(screen.getString(R.string.not_available_in_guest_mode), Screens.snackbar(screen))
        assertEquals(0, cards(screen).size)

        screen.window.decorView.findViewById<View>(com.google.android.material.R.id.snackbar_action).performClick()
        val email = Screens.nextStarted()!!
        // The snackbar's action opens the Email screen flagged as coming from guest mode.
        assertEquals(Email::class.java.name, email.component!!.className)
        assertTrue(email.getBooleanExtra("isComingFromGuestMode", false))
    }
}
