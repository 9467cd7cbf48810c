package com.jalsanor.android.Playground

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.jalsanor.android.R

class PlaygroundDetails : AppCompatActivity(), OnMapReadyCallback,
    EquipmentsAdapter.EquipmentsItemListener, CommentsAdapter.CommentsItemListener {

    private lateinit var playgroundID: String
    private lateinit var playAuth: FirebaseAuth
    private lateinit var playDB: FirebaseFirestore
    private lateinit var commentsAdapter: CommentsAdapter
    private lateinit var commentsRecyclerView: RecyclerView
    private lateinit var commentsList: MutableList<Comment>
    private var commentIDForEditing: String = ""
    private lateinit var noCommentLayout: ConstraintLayout


    /**
     * Counts playgrounds viewed in the current user's document. Unless the user opted out with
     * Never, every tenth view shows a dialog asking them to rate the app.
     */
    private fun increaseNumberOfPlaygroundsViewedBy1() {
        playDB.collection("Users").document(playAuth.currentUser?.uid.toString()).get()
            .addOnSuccessListener { document ->
                val data = document.data
                // The user document must contain an AppUsageStatus array, because a missing field
                // makes this cast throw inside the listener.
                val appUsageStatus = data?.get("AppUsageStatus") as ArrayList<String>
                // Once the user has picked Never, views are still counted but the rating prompt is
                // never built.
                if ("DidClickNeverReviewApp" in appUsageStatus) {
                    if (data?.get("NumberOfPlaygroundsViewed") != null) {
                        playDB.collection("Users").document(playAuth.currentUser?.uid.toString())
                            .update(
                                "NumberOfPlaygroundsViewed",
                                FieldValue.increment(1L)
                            )
                    } else {
                        // The field is absent, so this first recorded view starts the count at 1.
                        playDB.collection("Users").document(playAuth.currentUser?.uid.toString())
                            .update(
                                "NumberOfPlaygroundsViewed",
                                1
                            )
                    }
                } else {
                    // the user didn't select "Never" for rating
                    if (data?.get("NumberOfPlaygroundsViewed") != null) {
                        playDB.collection("Users").document(playAuth.currentUser?.uid.toString())
                            .update(
                                "NumberOfPlaygroundsViewed",
                                FieldValue.increment(1L)
                            )

                        // This comes from the snapshot fetched before the increment above, so it
                        // holds the old value.
                        val numberOfPlaygroundsViewed: Long =
                            data?.get("NumberOfPlaygroundsViewed") as Long
                        // The count was read before this view's increment, so adding 1 gives the
                        // total including this view. For example, a stored 9 makes this the 10th
                        // view and shows the prompt, which then recurs at 20, 30 and so on.
                        if ((numberOfPlaygroundsViewed.toInt() + 1) % 10 == 0) {
                            // Every 10 viewed playgrounds, prompt the user to rate the app
                            val ratingAlert = AlertDialog.Builder(
                                this,
                                android.R.style.Theme_Material_Light_Dialog_Alert
                            )
                                .setTitle(getString(R.string.rating_mood))
                                .setMessage(
                                    (getString(R.string.rating_message_1) + "\n\n" + getString(
                                        R.string.rating_message_2
                                    ))
                                )
                                // if user clicks yes rate now redirect to google play store
                                .setPositiveButton(
                                    getString(R.string.yes)
                                ) { dialog: DialogInterface, _: Int ->
                                    dialog.dismiss()
                                    val uri: Uri = Uri.parse("market://details?id=$packageName")
                                    val goToMarket = Intent(Intent.ACTION_VIEW, uri)
                                    // Open the store as a separate document that isn't kept in history
                                    goToMarket.addFlags(
                                        Intent.FLAG_ACTIVITY_NO_HISTORY or
                                                Intent.FLAG_ACTIVITY_MULTIPLE_TASK or
                                                Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                                    )
                                    // The market: scheme needs a store app to handle it. Without
                                    // one, the same listing is opened as a web page instead.
                                    try {
                                        startActivity(goToMarket, null)
                                    } catch (e: ActivityNotFoundException) {
                                        startActivity(
                                            Intent(
                                                Intent.ACTION_VIEW,
                                                Uri.parse("http://play.google.com/store/apps/details?id=$packageName")
                                            ),
                                            null
                                        )
                                    }
                                }

                                // if user selects never, remember it so the prompt isn't shown again
                                .setNeutralButton(
                                    getString(R.string.never)
                                ) { dialog: DialogInterface, _: Int ->
                                    playDB.collection("Users")
                                        .document(playAuth.currentUser?.uid.toString())
                                        .update("AppUsageStatus", FieldValue.arrayUnion("DidClickNeverReviewApp"))
                                    dialog.dismiss()
                                }
                                // if user selects later, just close the dialog; it is asked again after 10 more playgrounds
                                .setNegativeButton(
                                    getString(R.string.later)
                                ) { dialog: DialogInterface, _: Int ->
                                    // Dismiss the dialog,
                                    // if user pick later option
                                    dialog.dismiss()
                                }
                                .create()

                            // The dialog must be shown first because AlertDialog creates its
                            // buttons only when shown, and getButton returns null before that.
                            ratingAlert.show()
                            // Set button text color as red
                            ratingAlert.getButton(DialogInterface.BUTTON_NEUTRAL)
                                .setTextColor(Color.RED)
                        }
                    } else {
                        // NumberOfPlaygroundsViewed is null
                        playDB.collection("Users").document(playAuth.currentUser?.uid.toString())
                            .update("NumberOfPlaygroundsViewed", 1)
                    }
                }
            }
    }


    /**
     * Loads this playground's comments into the list and switches between the list and the
     * empty-state layout.
     */
    fun fetchComments() {
        // The list is cleared first so that calling this again reloads the comments instead of
        // appending duplicates.
        commentsList.clear()
        playDB.collection("Playgrounds")
            .document(playgroundID)
            .collection("PlaygroundComments")
            .get()
            // Show comments if any and notify the user that no comments were available
            .addOnSuccessListener { comments ->
                if (comments.size() > 0) {
                    commentsRecyclerView.visibility = View.VISIBLE
                    noCommentLayout.visibility = View.GONE
                    for (comment in comments) {
                        val commentId = comment.id
                        val data = comment.data
                        // Each comment document must have all four fields with these types, or the
                        // cast throws and the rest of the list is not built.
                        commentsList.add(
                            Comment(
                                commentId,
                                data["CommentText"] as String,
                                data["CommentCreatedByUID"] as String,
                                data["CommentLikers"] as ArrayList<String>,
                                data["CommentReporters"] as ArrayList<String>
                            )
                        )

                        // Only the last comment written by the current user is kept for editing.
                        // The options menu is rebuilt so it can reflect that comment.
                        if ((data["CommentCreatedByUID"] as String) == playAuth.currentUser?.uid) {
                            commentIDForEditing = commentId
                            invalidateOptionsMenu()
                        }
                    }
                    if (commentsList.size > 1) // We can sort only two or more comments
                        // Most-liked comments come first. The sort is stable, so comments with
                        // equal likes keep their fetch order.
                        commentsList.sortByDescending { it.commentLikers.size }
                    commentsAdapter.notifyDataSetChanged()
                } else {
                    // There are no comments, then don't show the recycler view, inform user no comment added and prompt user to add a comment
                    commentsRecyclerView.visibility = View.GONE
                    noCommentLayout.visibility = View.VISIBLE
                }
            }.addOnFailureListener {
                // On failure the list stays empty and both views keep their previous visibility.
                showSnackbar(getString(R.string.error_fetching_comments), null, Snackbar.LENGTH_SHORT)
            }
    }

}
