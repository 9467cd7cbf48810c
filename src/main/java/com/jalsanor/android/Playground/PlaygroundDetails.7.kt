package com.jalsanor.android.Playground

import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Menu
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.jalsanor.android.R

/**
 * Playground detail screen. It receives map readiness and item events from the equipment and
 * comment lists.
 */
class PlaygroundDetails : AppCompatActivity(), OnMapReadyCallback,
    EquipmentsAdapter.EquipmentsItemListener, CommentsAdapter.CommentsItemListener {

    private lateinit var playAuth: FirebaseAuth
    private lateinit var playDB: FirebaseFirestore
    private var commentIDForEditing = ""
    private lateinit var playgroundCreatedByUID: String
    private lateinit var playgroundID: String
    private var noteIDForEditing = ""

    // Sets each item's visibility from the editing state and, for a signed-in user, from the
    // favourite, wish list and visited lists; colours the delete and report titles red.
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_playground_details, menu)

        val menuItemAddComment = menu.findItem(R.id.add_comment)
        val menuItemEditComment = menu.findItem(R.id.edit_comment)
        // An empty ID means no comment is being edited, so add is offered instead of edit.
        if(commentIDForEditing == "") {
            menuItemAddComment.isVisible = true
            menuItemEditComment.isVisible = false
        } else {
            menuItemAddComment.isVisible = false
            menuItemEditComment.isVisible = true
        }

        val menuItemAddNote = menu.findItem(R.id.add_note)
        val menuItemEditNote = menu.findItem(R.id.edit_note)
        // An empty ID means no note is being edited, so add is offered instead of edit.
        if(noteIDForEditing == "") {
            menuItemAddNote.isVisible = true
            menuItemEditNote.isVisible = false
        } else {
            menuItemAddNote.isVisible = false
            menuItemEditNote.isVisible = true
        }

        // Only a signed-in, non-anonymous user gets the favourite, wish list and visited items
        // adjusted. With no user or an anonymous one, they stay as inflated.
        if(playAuth.currentUser != null && !playAuth.currentUser!!.isAnonymous) {
            val addFavoriteItem = menu.findItem(R.id.add_favorite)
            val removeFavoriteItem = menu.findItem(R.id.remove_favorite)
            // The three Firestore reads are asynchronous, so these items get their final
            // visibility after this method has returned. Until then they keep the visibility set
            // in the menu resource.
            playDB.collection("Users")
                .document(playAuth.currentUser?.uid.toString())
                .get().addOnSuccessListener { document ->
                    val data = document.data
                    // If the user document has no data or lacks the field, an empty list is
                    // written first and "add" is shown. If that write fails, a snackbar appears
                    // and both items keep their inflated visibility.
                    if (data != null && data.containsKey("Favorites")) {
                        // This cast throws if the stored field is not a list.
                        val favoritesList = data["Favorites"] as ArrayList<*>
                        // The playground ID may not be loaded yet when the read returns. In that
                        // case the playground counts as not in the list.
                        if(::playgroundID.isInitialized && playgroundID in favoritesList) {
                            addFavoriteItem.isVisible = false
                            removeFavoriteItem.isVisible = true
                        } else {
                            addFavoriteItem.isVisible = true
                            removeFavoriteItem.isVisible = false
                        }
                    }
                    else {
                        playDB
                            .collection("Users")
                            .document(playAuth.currentUser?.uid.toString())
                            .update("Favorites", arrayListOf<String>())
                            .addOnSuccessListener {
                                addFavoriteItem.isVisible = true
                                removeFavoriteItem.isVisible = false
                            }
                            .addOnFailureListener {
                                showSnackbar(getString(R.string.error_add_favorite), null, 0)
                            }
                    }
                }

            val addWishListItem = menu.findItem(R.id.add_wish_list)
            val removeWishListItem = menu.findItem(R.id.remove_wish_list)
            // Same pattern as favourites, for the "WishList" field.
            playDB.collection("Users")
                .document(playAuth.currentUser?.uid.toString())
                .get().addOnSuccessListener { document ->
                    val data = document.data
                    if (data != null && data.containsKey("WishList")) {
                        val wishList = data["WishList"] as ArrayList<*>
                        if(::playgroundID.isInitialized && playgroundID in wishList) {
                            addWishListItem.isVisible = false
                            removeWishListItem.isVisible = true
                        } else {
                            addWishListItem.isVisible = true
                            removeWishListItem.isVisible = false
                        }
                    }
                    else {
                        playDB
                            .collection("Users")
                            .document(playAuth.currentUser?.uid.toString())
                            .update("WishList", arrayListOf<String>())
                            .addOnSuccessListener {
                                addWishListItem.isVisible = true
                                removeWishListItem.isVisible = false
                            }
                            .addOnFailureListener {
                                showSnackbar(getString(R.string.error_add_wish_list), null, 0)
                            }
                    }
                }
            val addVisitedListItem = menu.findItem(R.id.add_visited_list)
            val removeVisitedListItem = menu.findItem(R.id.remove_visited_list)
            // Same pattern as favourites, for the "BeenThere" field.
            playDB.collection("Users")
                .document(playAuth.currentUser?.uid.toString())
                .get().addOnSuccessListener { document ->
                    val data = document.data
                    if (data != null && data.containsKey("BeenThere")) {
                        val visitedList = data["BeenThere"] as ArrayList<*>
                        if(::playgroundID.isInitialized && playgroundID in visitedList) {
                            addVisitedListItem.isVisible = false
                            removeVisitedListItem.isVisible = true
                        } else {
                            addVisitedListItem.isVisible = true
                            removeVisitedListItem.isVisible = false
                        }
                    }
                    else {
                        playDB
                            .collection("Users")
                            .document(playAuth.currentUser?.uid.toString())
                            .update("BeenThere", arrayListOf<String>())
                            .addOnSuccessListener {
                                addVisitedListItem.isVisible = true
                                removeVisitedListItem.isVisible = false
                            }
                            .addOnFailureListener {
                                showSnackbar(getString(R.string.error_add_been_there), null, 0)
                            }
                    }
                }
        }

        val deleteMenuItem = menu.findItem(R.id.delete_playground)
        val spanStringDelete = SpannableString(deleteMenuItem.title)
        // The span covers the whole title, from 0 to its length, with no span flags.
        spanStringDelete.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, R.color.red)), 0, spanStringDelete.length, 0)
        deleteMenuItem.title = spanStringDelete
        val reportMenuItem = menu.findItem(R.id.report_playground)
        val spanStringReport = SpannableString(reportMenuItem.title)
        spanStringReport.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, R.color.red)), 0, spanStringReport.length, 0)
        reportMenuItem.title = spanStringReport

        // The creator sees delete and everyone else sees report. The other item keeps its inflated
        // visibility. While the creator UID is unset, or with no signed-in user, report is shown.
        if(::playgroundCreatedByUID.isInitialized && (playgroundCreatedByUID == playAuth.currentUser?.uid)) {
            deleteMenuItem.isVisible = true
        } else {
            reportMenuItem.isVisible = true
        }

        // Returning true makes the menu display.
        return true
    }
}
