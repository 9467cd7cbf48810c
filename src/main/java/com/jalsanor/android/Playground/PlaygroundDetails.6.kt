package com.jalsanor.android.Playground

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.material.snackbar.Snackbar.LENGTH_SHORT
import com.google.firebase.storage.FirebaseStorage
import com.jalsanor.android.R
import kotlin.math.roundToLong

class PlaygroundDetails: AppCompatActivity(), OnMapReadyCallback,
        EquipmentsAdapter.EquipmentsItemListener, CommentsAdapter.CommentsItemListener {

    private lateinit var playgroundID: String

    /**
     * Request codes run 1 to 6 and must stay distinct so onActivityResult can tell which screen
     * returned.
     */
    private val playgroundAddNoteCode = 1
    private val playgroundEditNoteCode = playgroundAddNoteCode + 1
    private val playgroundEditCode = playgroundEditNoteCode + 1
    private val playgroundAddPhotoCode = playgroundEditCode + 1
    private val playgroundAddCommentCode = playgroundAddPhotoCode + 1
    private val playgroundEditCommentCode = playgroundAddCommentCode + 1

    private lateinit var playgroundPhotoCountTextView: TextView
    private lateinit var playgroundPhotoLayout: ConstraintLayout
    private var playgroundPhotosCount = 0

    // Cleared once the count has been set from an activity result
    private var shouldPlaygroundPhotosCountBeUpdated = true

    private lateinit var playStorage: FirebaseStorage

    /**
     * Rounds to the nearest half, with halves going up: 3.74 becomes 7.48, then 7, then 3.5; 3.75
     * becomes 7.5, then 8, then 4.0.
     */
    private fun roundToHalf(note: Double) = ((note * 2).roundToLong() / 2.0)

    /**
     * Counts only the items under this playground's folder whose download URL resolves, one
     * increment per success, so the shown count grows as callbacks arrive.
     */
    private fun fetchPhotos() {
        val photosStorage = playStorage
                .reference
                .child("Playgrounds/" + playgroundID)

        photosStorage.listAll().addOnCompleteListener { photos ->
            val photoItems = photos.result?.items?.size!!
            if (photoItems > 0) {
                photos.result?.items?.forEach {
                    it.downloadUrl.addOnSuccessListener { _ ->
                        playgroundPhotosCount++
                        if (shouldPlaygroundPhotosCountBeUpdated) {
                            playgroundPhotoCountTextView.text =
                                    getString(R.string.photo_count, playgroundPhotosCount)
                        }
                    }
                }
            }
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == playgroundAddCommentCode && resultCode == Activity.RESULT_OK) {
            val message = getString(R.string.comment_added)
            showSnackbar(message, null, LENGTH_SHORT)
            fetchComments()
        }

        if (requestCode == playgroundEditCommentCode && resultCode == Activity.RESULT_OK) {
            val message = getString(R.string.comment_edited)
            showSnackbar(message, null, LENGTH_SHORT)
            fetchComments()
        }

        if (requestCode == playgroundAddNoteCode && resultCode == Activity.RESULT_OK) {
            val message = getString(R.string.rate_added)
            showSnackbar(message, null, LENGTH_SHORT)
            // Adding a note refreshes comments as well as notes; editing a note refreshes notes
            // only.
            fetchNotes()
            fetchComments()
        }

        if (requestCode == playgroundEditNoteCode && resultCode == Activity.RESULT_OK) {
            val message = getString(R.string.rate_edited)
            showSnackbar(message, null, LENGTH_SHORT)
            fetchNotes()
        }

        if (requestCode == playgroundAddPhotoCode && resultCode == Activity.RESULT_OK) {

            // Falls back to the current count when the extra is absent; a null data leaves this
            // null, and the check below treats that as 0.
            val newPhotoCount = data?.getIntExtra("newPhotoCount", playgroundPhotosCount)

            val photosAdded = data?.getIntExtra("photosAdded", 0)

            if ((newPhotoCount ?: 0) > 0) {
                playgroundPhotoLayout.visibility = View.VISIBLE
                playgroundPhotoLayout.setOnClickListener {
                    val intent = Intent(this, PhotoSlider::class.java)
                    intent.putExtra("playgroundID", playgroundID)
                    this.startActivity(intent)
                }

                // Only exactly 1 gets the singular message; any other value, including a missing
                // extra, gets the plural one.
                if(photosAdded != null && photosAdded == 1){
                    val message = getString(R.string.photo_added)
                    showSnackbar(message, null, LENGTH_SHORT)
                }else{
                    val message = getString(R.string.photos_added)
                    showSnackbar(message, null, LENGTH_SHORT)
                }

            }
            playgroundPhotoCountTextView.text = getString(R.string.photo_count, newPhotoCount)
            // Clearing the flag stops downloadUrl callbacks from fetchPhotos that are still
            // pending from overwriting the count just taken from the result.
            shouldPlaygroundPhotosCountBeUpdated = false
            fetchPlayground()
        }

        if (requestCode == playgroundEditCode && resultCode == Activity.RESULT_OK) {
            val message = getString(R.string.playground_edited)
            showSnackbar(message, null, LENGTH_SHORT)

            // The count only decides whether the photo layout is shown and clickable.
            val newPhotoCount = data?.getIntExtra("newPhotoCount", playgroundPhotosCount)

            if ((newPhotoCount ?: 0) > 0) {
                playgroundPhotoLayout.visibility = View.VISIBLE
                playgroundPhotoCountTextView.text =
                        getString(R.string.photo_count, playgroundPhotosCount)
                playgroundPhotoLayout.setOnClickListener {
                    val intent = Intent(this, PhotoSlider::class.java)
                    intent.putExtra("playgroundID", playgroundID)
                    this.startActivity(intent)
                }
            }
            playgroundPhotoCountTextView.text = getString(R.string.photo_count, newPhotoCount)
            shouldPlaygroundPhotosCountBeUpdated = false
            fetchPlayground()
        }
    }
}
