/*
 * Shows one of three per-user playground lists, chosen by the "type" intent extra and stored in
 * Firestore. onCreate maps that type to a field name in the user's document and to matching string
 * resources. Unless the user is anonymous, it then builds the RecyclerView, which starts
 * fetchFavorites. fetchFavorites reads the array of playground IDs from the user's document, loads
 * each Playgrounds document, and fills the shared favoritesList shown by FavoritesAdapter. A tap
 * opens PlaygroundDetails, and a long press confirms removing that ID and reloads the list.
 */
package com.jalsanor.android.Favorites

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.GeoPoint
import com.jalsanor.android.Playground.PlaygroundDetails
import com.jalsanor.android.R
import com.jalsanor.android.Welcome.Email

/**
 * Acts as the adapter's listener, so row taps and long presses come back to onFavoriteSelected and
 * onFavoriteLongSelected.
 */
class FavoritesMain : AppCompatActivity(), FavoritesAdapter.FavoritesItemListener {

    /**
     * The adapter is built around favoritesList itself, so fetchFavorites changes that list in
     * place and only then notifies the adapter.
     */
    internal lateinit var favoritesAdapter: FavoritesAdapter
    internal lateinit var favoritesList: MutableList<Favorite>
    private lateinit var favoritesRecyclerView: RecyclerView

    /**
     * type is the raw intent extra, and typeFolder is the user-document field that holds the array
     * of playground IDs for that list.
     */
    private lateinit var type: String
    private lateinit var typeFolder: String
    /**
     * These string resource IDs stay 0 until the when block in onCreate assigns them.
     */
    private var toolbarTitle = 0
    internal var stringRemoveOk = 0
    private var stringRemoveNok = 0
    private var removeDialogTitle = 0
    private var removeDialogMessage = 0
    private var stringFetchNok = 0

    private lateinit var playAuth : FirebaseAuth
    private lateinit var playDB : FirebaseFirestore

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        // A missing extra becomes an empty string.
        type = intent.getStringExtra("type") ?: ""

        // Each branch sets the Firestore field and all six string resources that this screen later
        // reads.
        when (type) {

            "Favori" -> {

                typeFolder = "Favorites"
                toolbarTitle = R.string.favorites_main_title
                stringRemoveOk = R.string.remove_favorite_ok
                stringRemoveNok = R.string.error_remove_favorite
                removeDialogTitle = R.string.remove_favorite_title
                removeDialogMessage = R.string.remove_favorite_message
                stringFetchNok = R.string.error_fetching_favorites

            }

            "Wish List" -> {

                typeFolder = "WishList"
                toolbarTitle = R.string.wish_list_toolbar_title
                stringRemoveOk = R.string.remove_wish_list_ok
                stringRemoveNok = R.string.error_remove_wish_list
                removeDialogTitle = R.string.remove_wish_list_title
                removeDialogMessage = R.string.remove_wish_list_message
                stringFetchNok = R.string.error_fetching_wish_list

            }

            "Been There" -> {

                typeFolder = "BeenThere"
                toolbarTitle = R.string.been_there_toolbar_title
                stringRemoveOk = R.string.remove_been_there_ok
                stringRemoveNok = R.string.error_remove_been_there
                removeDialogTitle = R.string.remove_been_there_title
                removeDialogMessage = R.string.remove_been_there_message
                stringFetchNok = R.string.error_fetching_been_there

            }

        }

        setContentView(R.layout.favorites_main)

        val toolbar : Toolbar = findViewById(R.id.favorites_main_toolbar)

        // toolbarTitle must already be set by the when block above, because getString reads it
        // here.
        toolbar.title = getString(toolbarTitle)
        toolbar.setContentInsetStartWithNavigation(0)

        setSupportActionBar(toolbar)

        // The non-null assertion relies on setSupportActionBar having just installed this toolbar
        // as the action bar.
        this.supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        this.supportActionBar!!.setDisplayShowHomeEnabled(true)

        playAuth = FirebaseAuth.getInstance()
        playDB = FirebaseFirestore.getInstance()

        val user = playAuth.currentUser

        if (user != null && user.isAnonymous) {

            val snackbarTitle : String = getString(R.string.not_available_in_guest_mode)
            val snackbarAction: String = getString(R.string.sign_up_snackbar)

            // Passing an action label makes the snackbar show the sign-up action, which opens
            // Email.
            this.showSnackbar(snackbarTitle, snackbarAction, Snackbar.LENGTH_LONG)

        } else {

            this.favoritesList = ArrayList() // Initialize favoritesList as an empty ArrayList
            this.initRecyclerView()

        }

    }

    /**
     * The list must exist before the adapter is built. Fetching starts only after the adapter is
     * attached, because its callbacks call notifyDataSetChanged.
     */
    private fun initRecyclerView() {

        favoritesRecyclerView = findViewById<RecyclerView>(R.id.favoritesRecyclerView).apply {
            layoutManager = LinearLayoutManager(context)
            setHasFixedSize(true)
        }

        // The divider follows the layout manager's orientation, which is vertical by default for
        // LinearLayoutManager.
        val dividerItemDecoration = DividerItemDecoration(favoritesRecyclerView.context, (favoritesRecyclerView.layoutManager as LinearLayoutManager).orientation)
        favoritesRecyclerView.addItemDecoration(dividerItemDecoration)

        this.favoritesAdapter = FavoritesAdapter(this.favoritesList, this)
        favoritesRecyclerView.adapter = favoritesAdapter

        this.fetchFavorites()

    }

    internal fun fetchFavorites() {

        // Clearing first stops a reload, such as the one after a removal, from adding the same
        // items twice.
        this.favoritesList.clear()

        playDB.collection("Users").document(playAuth.currentUser?.uid.toString()).get()
            .addOnSuccessListener { document ->

                if (document != null) {

                    val data = document.data

                    if (data != null && data.containsKey(typeFolder)) {

                        // The field is expected to hold playground document IDs as strings.
                        val playgrounds = data[typeFolder] as ArrayList<*>

                        // One request is sent per ID without waiting for the others, so results
                        // can come back in any order.
                        for (i in 0 until playgrounds.size) {

                            // An ID whose playground document does not exist is skipped without
                            // any message.
                            playDB.collection("Playgrounds").document(playgrounds[i] as String).get()
                                .addOnSuccessListener { playground ->

                                    if (playground.exists()) {

                                        val data = playground.data
                                        // Each playground lookup finishes on its own, so the list
                                        // is sorted again and the adapter refreshed once per item.
                                        val newFavorite = Favorite(playgrounds[i] as String, data?.get("PlaygroundName") as String, data["PlaygroundCity"] as String, data["PlaygroundLocation"] as GeoPoint)

                                        favoritesList.add(newFavorite)

                                        if (favoritesList.size > 1) {

                                            // Sorts by city in reverse string order, so cities
                                            // "Annecy", "Paris" and "Lyon" end up as Paris, Lyon,
                                            // Annecy. The size check only skips sorting a single
                                            // item.
                                            favoritesList.sortByDescending { it.favoritePlaygroundCity }

                                        }

                                        favoritesAdapter.notifyDataSetChanged()

                                    }

                                }

                        }

                    } else {

                        // The user document has no list of this type yet: create an empty one
                        playDB.collection("Users").document(playAuth.currentUser?.uid.toString()).update(typeFolder, arrayListOf<String>())
                            .addOnSuccessListener {}
                            .addOnFailureListener {

                                // If creating the empty field fails, the user sees the same error
                                // as a failed fetch.
                                val dialogMessage : String = getString(stringFetchNok)
                                this.showSnackbar(dialogMessage, null, Snackbar.LENGTH_LONG)

                            }

                    }

                } else {

                    // The read succeeded but returned no document.
                    val dialogMessage : String = getString(stringFetchNok)
                    this.showSnackbar(dialogMessage, null, Snackbar.LENGTH_SHORT)

                }

            }
            .addOnFailureListener {

                // The read of the user document itself failed.
                val dialogMessage : String = getString(stringFetchNok)
                this.showSnackbar(dialogMessage, null, Snackbar.LENGTH_SHORT)

            }

    }

    /**
     * When the action text is null, Snackbar hides the action button. When an action is shown, it
     * always opens Email in guest-mode sign-up.
     */
    internal fun showSnackbar(snackbarText: String, snackbarAction: String?, snackbarDuration: Int) {

        val snackbar = Snackbar.make(findViewById(android.R.id.content), snackbarText, snackbarDuration).setAction(snackbarAction) {

            val guestUserIntent = Intent(this, Email::class.java)
            guestUserIntent.putExtra("isComingFromGuestMode", true) // Set a flag to indicate the intent is coming from guest mode
            startActivity(guestUserIntent)

        }

        snackbar.setActionTextColor(ResourcesCompat.getColor(resources, R.color.colorAccent, null))
        snackbar.show()

    }

    override fun onSupportNavigateUp() : Boolean {

        // The toolbar's up arrow behaves the same as the back button.
        onBackPressed()
        return true

    }

    override fun onFavoriteSelected(favorite: Favorite) {

        // Turns the stored GeoPoint into a LatLng for PlaygroundDetails, which receives the
        // location and a fixed walking-time text but no playground ID.
        val playgroundLocation = LatLng(favorite.favoritePlaygroundLocation.latitude, favorite.favoritePlaygroundLocation.longitude)
        val favoriteIntent = Intent(this, PlaygroundDetails::class.java)

        favoriteIntent.putExtra("playgroundLocation", playgroundLocation)
        favoriteIntent.putExtra("playgroundWalkingTime", "Temps de marche indisponible")

        startActivity(favoriteIntent)

    }

    /**
     * Asks for confirmation before removing the playground from the current list.
     */
    override fun onFavoriteLongSelected(favorite: Favorite) {

        val dialog = AlertDialog.Builder(this, android.R.style.Theme_Material_Light_Dialog_Alert)
            .setTitle(getString(removeDialogTitle))
            .setMessage(getString(removeDialogMessage))
            .setPositiveButton(getString(R.string.yes)) { dialog, _ ->

                playDB.collection("Users").document(playAuth.currentUser?.uid.toString())
                    .update(typeFolder, FieldValue.arrayRemove(favorite.favoritePlaygroundID))
                    .addOnSuccessListener {

                        // Reloads from the server instead of removing the row locally, so the list
                        // matches the stored array after arrayRemove drops every copy of the ID.
                        fetchFavorites()

                        val dialogMessage : String = getString(stringRemoveOk)
                        this.showSnackbar(dialogMessage, null, Snackbar.LENGTH_SHORT)

                    }
                    .addOnFailureListener {

                        val dialogMessage : String = getString(stringRemoveNok)
                        this.showSnackbar(dialogMessage, null, Snackbar.LENGTH_LONG)

                    }

                // The dialog closes right away, and the result appears later as a snackbar once
                // the update finishes.
                dialog.dismiss()

            }
            .setNegativeButton(getString(R.string.no)) { dialog, _ ->
                dialog.dismiss()
            }
            .create()

        dialog.show()
        // The positive button exists only after show(), so its color is set afterwards.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.RED)


    }

}
