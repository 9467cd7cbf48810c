package com.jalsanor.android.Playground

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.jalsanor.android.R

/**
 * Screen for one playground. The activity is its own map-ready callback and the listener for both
 * the equipment and the comment adapters, so all of those callbacks arrive here.
 */
class PlaygroundDetails : AppCompatActivity(), OnMapReadyCallback, EquipmentsAdapter.EquipmentsItemListener,
    CommentsAdapter.CommentsItemListener {

    /**
     * Both handles are lateinit, so they must be assigned before fetchNotes runs; otherwise the
     * first access throws UninitializedPropertyAccessException.
     */
    private lateinit var playDB: FirebaseFirestore
    private lateinit var playAuth: FirebaseAuth

    /**
     * Document ID under the Playgrounds collection. The notes query is built from it, so it must
     * be set before fetchNotes is called.
     */
    private lateinit var playgroundID: String
    private lateinit var notesList:MutableList<Note>

    /**
     * Receives the ID of the signed-in user's own note when fetchNotes finds one. It keeps its
     * previous value when the result holds no note by that user.
     */
    private var noteIDForEditing: String = ""

    //UI Components
    private lateinit var firstStarImageView:ImageView
    private lateinit var secondStarImageView:ImageView
    private lateinit var thirdStarImageView:ImageView
    private lateinit var fourthStarImageView:ImageView
    private lateinit var fifthStarImageView:ImageView
    private lateinit var playgroundNoteRateTextView:TextView
    private lateinit var playgroundNoteCountTextView:TextView
    /**
     * fetchNotes only ever makes this block visible and never hides it again.
     */
    private lateinit var playgroundNoteLayout: ConstraintLayout


    /**
     * Loads every note of this playground, then shows the average rating, the note count and five
     * star icons. It also records the current user's own note for the options menu.
     */
    private fun fetchNotes(){
        notesList.clear()
        val notesRef = playDB.collection("Playgrounds").document(playgroundID).collection("PlaygroundNotes")
        // The query is asynchronous, so everything below runs later in the success listener. No
        // listener is attached for failure, so a failed read leaves the screen unchanged.
        val task = notesRef.get()
        task.addOnSuccessListener { result ->
            if (result.size() > 0){
                // This branch is only reached when there is at least one note, which also keeps
                // both divisions by noteCount away from zero. With no notes, the layout keeps
                // whatever visibility it already had.
                playgroundNoteLayout.visibility = View.VISIBLE
                var totalNote = 0
                var currentNote = 0
                val noteCount = result.size()
                for (document in result){
                    val currentNoteID = document.id
                    val data = document.data
                    // The cast throws if NoteRate is missing or not stored as a whole number,
                    // since Firestore returns whole numbers as Long. The value is then narrowed to
                    // Int for the sum.
                    val currentNoteRate = data["NoteRate"] as Long
                    currentNote = currentNoteRate.toInt()
                    totalNote += currentNote

                    // The cast throws if a note has no NoteCreatedByUID string.
                    val notecreatedByUID = data["NoteCreatedByUID"] as String
                    // currentUser is null when nobody is signed in. The uid comparison then sees
                    // null, and a non-null creator UID never matches it.
                    val user = playAuth.currentUser

                    // Remember the current user's own note so it can be edited from the menu
                    if(notecreatedByUID == user?.uid){
                        // If several notes carry the user's UID, the last one iterated wins.
                        // invalidateOptionsMenu forces the menu to be rebuilt, so it can reflect
                        // the note that is now editable.
                        noteIDForEditing = currentNoteID
                        invalidateOptionsMenu()
                    }
                }

                // String.format uses the default locale, which may produce a comma decimal
                // separator, and the replace turns it into a dot. Example: ratings 4, 5 and 3 give
                // 12 / 3 = 4.0, shown as "4.0". Ratings 4 and 5 give 9 / 2, shown as "4.5".
                @SuppressLint("DefaultLocale")
                val avgNote = String.format("%.1f", totalNote.toDouble() / noteCount).replace(",", ".")
                playgroundNoteRateTextView.text = avgNote
                // The note count is passed into the string resource's format argument.
                playgroundNoteCountTextView.text = getString(R.string.note_count_textview, noteCount)
                // This is the same average as the text above, computed again without formatting so
                // the star icons can use it.
                val finalNote = totalNote.toDouble() / noteCount
                val finalNoteRounded = roundToHalf(finalNote)
                // Only the nine values 1.0 to 5.0 in steps of 0.5 change the icons; any other
                // result leaves all five stars as they were. For a value r, the first whole-number
                // part of r stars are filled, a .5 remainder makes the next star half, and the
                // rest stay outlines. Example: 3.5 gives three filled stars, one half star and one
                // outline.
                when (finalNoteRounded) {
                    1.0 -> {
                        // Each icon is set first and tinted second, because the tint goes onto the
                        // drawable the view holds at that moment. Swapping the two calls would
                        // tint the previous icon instead. Every star gets colorPrimary whatever
                        // its shape.
                        firstStarImageView.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_star_fill, null))
                        DrawableCompat.setTint(DrawableCompat.wrap(firstStarImageView.drawable), ContextCompat.getColor(this@PlaygroundDetails, R.color.colorPrimary))

                        secondStarImageView.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_star, null))
                        DrawableCompat.setTint(DrawableCompat.wrap(secondStarImageView.drawable), ContextCompat.getColor(this@PlaygroundDetails, R.color.colorPrimary))

                        thirdStarImageView.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_star, null))
                        DrawableCompat.setTint(DrawableCompat.wrap(thirdStarImageView.drawable), ContextCompat.getColor(this@PlaygroundDetails, R.color.colorPrimary))

                        fourthStarImageView.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_star, null))
                        DrawableCompat.setTint(DrawableCompat.wrap(fourthStarImageView.drawable), ContextCompat.getColor(this@PlaygroundDetails, R.color.colorPrimary))

                        fifthStarImageView.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_star, null))
                        DrawableCompat.setTint(DrawableCompat.wrap(fifthStarImageView.drawable), ContextCompat.getColor(this@PlaygroundDetails, R.color.colorPrimary))
                    }

                    // A half value puts ic_star_half on the star just after the filled ones, here
                    // the second.
                    1.5 -> {
                        firstStarImageView.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_star_fill, null))
                        DrawableCompat.setTint(DrawableCompat.wrap(firstStarImageView.drawable), ContextCompat.getColor(this@PlaygroundDetails, R.color.colorPrimary))

                        secondStarImageView.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_star_half, null))
                        DrawableCompat.setTint(DrawableCompat.wrap(secondStarImageView.drawable), ContextCompat.getColor(this@PlaygroundDetails, R.color.colorPrimary))

                        thirdStarImageView.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_star, null))
                        DrawableCompat.setTint(DrawableCompat.wrap(thirdStarImageView.drawable), ContextCompat.getColor(this@PlaygroundDetails, R.color.colorPrimary))

                        fourthStarImageView.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_star, null))
                        DrawableCompat.setTint(DrawableCompat.wrap(fourthStarImageView.drawable), ContextCompat.getColor(this@PlaygroundDetails, R.color.colorPrimary))

                        fifthStarImageView.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_star, null))
                        DrawableCompat.setTint(DrawableCompat.wrap(fifthStarImageView.drawable), ContextCompat.getColor(this@PlaygroundDetails, R.color.colorPrimary))
                    }

                    2.0 -> {
                        firstStarImageView.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_star_fill, null))
                        DrawableCompat.setTint(DrawableCompat.wrap(firstStarImageView.drawable), ContextCompat.getColor(this@PlaygroundDetails, R.color.colorPrimary))

                        secondStarImageView.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_star_fill, null))
                        DrawableCompat.setTint(DrawableCompat.wrap(secondStarImageView.drawable), ContextCompat.getColor(this@PlaygroundDetails, R.color.colorPrimary) )

                        thirdStarImageView.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_star, null))
                        DrawableCompat.setTint(DrawableCompat.wrap(thirdStarImageView.drawable), ContextCompat.getColor(this@PlaygroundDetails, R.color.colorPrimary))

                        fourthStarImageView.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_star, null))
                        DrawableCompat.setTint(DrawableCompat.wrap(fourthStarImageView.drawable), ContextCompat.getColor(this@PlaygroundDetails, R.color.colorPrimary))

                        fifthStarImageView.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_star, null))
                        DrawableCompat.setTint(DrawableCompat.wrap(fifthStarImageView.drawable), ContextCompat.getColor(this@PlaygroundDetails, R.color.colorPrimary) )
                    }

                    2.5 -> {
                        firstStarImageView.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_star_fill, null))
                        DrawableCompat.setTint(DrawableCompat.wrap(firstStarImageView.drawable), ContextCompat.getColor(this@PlaygroundDetails, R.color.colorPrimary))

                        secondStarImageView.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_star_fill, null))
                        DrawableCompat.setTint(DrawableCompat.wrap(secondStarImageView.drawable), ContextCompat.getColor(this@PlaygroundDetails, R.color.colorPrimary))

                        thirdStarImageView.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_star_half, null))
                        DrawableCompat.setTint(DrawableCompat.wrap(thirdStarImageView.drawable), ContextCompat.getColor(this@PlaygroundDetails, R.color.colorPrimary))

                        fourthStarImageView.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_star, null))
                        DrawableCompat.setTint(DrawableCompat.wrap(fourthStarImageView.drawable), ContextCompat.getColor(this@PlaygroundDetails, R.color.colorPrimary))

                        fifthStarImageView.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_star, null))
                        DrawableCompat.setTint(DrawableCompat.wrap(fifthStarImageView.drawable), ContextCompat.getColor(this@PlaygroundDetails, R.color.colorPrimary))
                    }

                    3.0 -> {
                        firstStarImageView.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_star_fill, null))
                        DrawableCompat.setTint(DrawableCompat.wrap(firstStarImageView.drawable), ContextCompat.getColor(this@PlaygroundDetails, R.color.colorPrimary))

                        secondStarImageView.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_star_fill, null))
                        DrawableCompat.setTint(DrawableCompat.wrap(secondStarImageView.drawable), ContextCompat.getColor(this@PlaygroundDetails, R.color.colorPrimary))

                        thirdStarImageView.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_star_fill, null))
                        DrawableCompat.setTint(DrawableCompat.wrap(thirdStarImageView.drawable), ContextCompat.getColor(this@PlaygroundDetails, R.color.colorPrimary))

                        fourthStarImageView.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_star, null))
                        DrawableCompat.setTint(DrawableCompat.wrap(fourthStarImageView.drawable), ContextCompat.getColor(this@PlaygroundDetails, R.color.colorPrimary))

                        fifthStarImageView.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_star, null))
                        DrawableCompat.setTint(DrawableCompat.wrap(fifthStarImageView.drawable), ContextCompat.getColor(this@PlaygroundDetails, R.color.colorPrimary))
                    }

                    3.5 -> {
                        firstStarImageView.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_star_fill, null))
                        DrawableCompat.setTint(DrawableCompat.wrap(firstStarImageView.drawable), ContextCompat.getColor(this@PlaygroundDetails, R.color.colorPrimary))

                        secondStarImageView.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_star_fill, null))
                        DrawableCompat.setTint(DrawableCompat.wrap(secondStarImageView.drawable), ContextCompat.getColor(this@PlaygroundDetails, R.color.colorPrimary))

                        thirdStarImageView.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_star_fill, null))
                        DrawableCompat.setTint(DrawableCompat.wrap(thirdStarImageView.drawable), ContextCompat.getColor(this@PlaygroundDetails, R.color.colorPrimary))

                        fourthStarImageView.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_star_half, null))
                        DrawableCompat.setTint(DrawableCompat.wrap(fourthStarImageView.drawable), ContextCompat.getColor(this@PlaygroundDetails, R.color.colorPrimary))

                        fifthStarImageView.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_star, null))
                        DrawableCompat.setTint(DrawableCompat.wrap(fifthStarImageView.drawable), ContextCompat.getColor(this@PlaygroundDetails, R.color.colorPrimary))
                        }

                    4.0 -> {
                        firstStarImageView.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_star_fill, null))
                        DrawableCompat.setTint(DrawableCompat.wrap(firstStarImageView.drawable), ContextCompat.getColor(this@PlaygroundDetails, R.color.colorPrimary))

                        secondStarImageView.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_star_fill, null))
                        DrawableCompat.setTint(DrawableCompat.wrap(secondStarImageView.drawable), ContextCompat.getColor(this@PlaygroundDetails, R.color.colorPrimary))

                        thirdStarImageView.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_star_fill, null))
                        DrawableCompat.setTint(DrawableCompat.wrap(thirdStarImageView.drawable), ContextCompat.getColor(this@PlaygroundDetails, R.color.colorPrimary))

                        fourthStarImageView.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_star_fill, null))
                        DrawableCompat.setTint(DrawableCompat.wrap(fourthStarImageView.drawable), ContextCompat.getColor(this@PlaygroundDetails, R.color.colorPrimary))

                        fifthStarImageView.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_star, null))
                        DrawableCompat.setTint(DrawableCompat.wrap(fifthStarImageView.drawable), ContextCompat.getColor(this@PlaygroundDetails, R.color.colorPrimary))
                    }

                    4.5 -> {
                        firstStarImageView.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_star_fill, null))
                        DrawableCompat.setTint(DrawableCompat.wrap(firstStarImageView.drawable), ContextCompat.getColor(this@PlaygroundDetails, R.color.colorPrimary))

                        secondStarImageView.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_star_fill, null))
                        DrawableCompat.setTint(DrawableCompat.wrap(secondStarImageView.drawable), ContextCompat.getColor(this@PlaygroundDetails, R.color.colorPrimary))

                        thirdStarImageView.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_star_fill, null))
                        DrawableCompat.setTint(DrawableCompat.wrap(thirdStarImageView.drawable), ContextCompat.getColor(this@PlaygroundDetails, R.color.colorPrimary))

                        fourthStarImageView.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_star_fill, null))
                        DrawableCompat.setTint(DrawableCompat.wrap(fourthStarImageView.drawable), ContextCompat.getColor(this@PlaygroundDetails, R.color.colorPrimary))

                        fifthStarImageView.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_star_half, null))
                        DrawableCompat.setTint(DrawableCompat.wrap(fifthStarImageView.drawable), ContextCompat.getColor(this@PlaygroundDetails, R.color.colorPrimary))
                    }

                    // Only an exact 5.0 fills all five stars, so a 4.5 still shows the fifth as
                    // half.
                    5.0 -> {
                        firstStarImageView.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_star_fill, null))
                        DrawableCompat.setTint(DrawableCompat.wrap(firstStarImageView.drawable), ContextCompat.getColor(this@PlaygroundDetails, R.color.colorPrimary))

                        secondStarImageView.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_star_fill, null))
                        DrawableCompat.setTint(DrawableCompat.wrap(secondStarImageView.drawable), ContextCompat.getColor(this@PlaygroundDetails, R.color.colorPrimary))

                        thirdStarImageView.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_star_fill, null))
                        DrawableCompat.setTint(DrawableCompat.wrap(thirdStarImageView.drawable), ContextCompat.getColor(this@PlaygroundDetails, R.color.colorPrimary))

                        fourthStarImageView.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_star_fill, null))
                        DrawableCompat.setTint(DrawableCompat.wrap(fourthStarImageView.drawable), ContextCompat.getColor(this@PlaygroundDetails, R.color.colorPrimary))

                        fifthStarImageView.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_star_fill, null))
                        DrawableCompat.setTint(DrawableCompat.wrap(fifthStarImageView.drawable), ContextCompat.getColor(this@PlaygroundDetails, R.color.colorPrimary))
                    }
                }
            }
        }
    }

}
