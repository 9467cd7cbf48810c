/*
 * Lets a user rate a playground with one to five stars, either creating a new rating document or
 * editing an existing one, and offers a comment field only when creating. onCreate reads the
 * playground ID and, if present, a note ID from the launching intent; a note ID puts the screen in
 * edit mode, where fetchNote loads the stored rating into the star row. Star taps and the loaded
 * rating both set the shared noteRate field and repaint the label and the five stars. The
 * toolbar's done action calls uploadNoteData, which writes under the playground's PlaygroundNotes
 * subcollection in Firestore and, on its direct success paths, finishes with RESULT_OK. The touch
 * and lifecycle overrides hide the soft keyboard when focus leaves the comment field or the screen
 * goes away.
 */
package com.jalsanor.android.Playground

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.jalsanor.android.R

/**
 * All screen state lives in these fields, so every callback reads and writes the same noteRate,
 * noteID and view references. Nothing is put into the saved-state bundle, so a recreated activity
 * rebuilds itself from the intent extras in onCreate.
 */
class PlaygroundAddNote: AppCompatActivity() {

    /**
     * Left public, together with playAuth, playDB and playgroundID, so code outside the class that
     * is handed this activity, as CommentQueryHandler is in uploadNoteData, can reach the comment
     * text and the same Firestore paths.
     */
    lateinit var commentTextInputEditText: TextInputEditText
    /**
     * Only the current user's UID is read from it, and only when a new note is created; with
     * nobody signed in the safe call yields null and null is stored as the creator.
     */
    lateinit var playAuth: FirebaseAuth
    lateinit var playDB: FirebaseFirestore
    private lateinit var commentTextInputLayout: TextInputLayout
    private lateinit var noteTextView: TextView
    private lateinit var firstStarImageView: ImageView
    private lateinit var secondStarImageView: ImageView
    private lateinit var thirdStarImageView: ImageView
    private lateinit var fourthStarImageView: ImageView
    private lateinit var fifthStarImageView: ImageView
    /**
     * Parent document ID under the Playgrounds collection; every read and write on this screen is
     * scoped to it, so it has to be set before fetchNote builds its path.
     */
    lateinit var playgroundID: String
    /**
     * Chosen star count, 1 to 5 once set; 0 means no star has been picked yet, which
     * uploadNoteData treats as a missing rating when creating a note.
     */
    private var noteRate: Int = 0
    /**
     * The empty string marks create mode; a non-empty ID taken from the intent marks edit mode and
     * changes both what star taps do and what the done action writes.
     */
    private var noteID: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.playground_add_note)
        val toolbar: Toolbar = findViewById(R.id.playgroundAddNoteToolbar)
        toolbar.setTitle(getString(R.string.playground_add_note_title))
        // Setting this inset to 0 lets the title sit right next to the up arrow instead of after
        // Toolbar's usual start gap.
        toolbar.contentInsetStartWithNavigation = 0
        setSupportActionBar(toolbar)
        // The action bar is present because setSupportActionBar ran on the line before; these two
        // calls show the up arrow that onSupportNavigateUp handles.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        // Every view is looked up before fetchNote and initClickListeners run, because the load
        // callback and the click listeners write to these lateinit fields and would throw if they
        // were still unset.
        noteTextView = findViewById(R.id.noteTextView)
        firstStarImageView = findViewById(R.id.firstStarImage)
        secondStarImageView = findViewById(R.id.secondStarImage)
        thirdStarImageView = findViewById(R.id.thirdStarImage)
        fourthStarImageView = findViewById(R.id.fourthStarImage)
        fifthStarImageView = findViewById(R.id.fifthStarImage)
        commentTextInputLayout = findViewById(R.id.playgroundNoteCommentTextInputLayout)
        commentTextInputEditText = findViewById(R.id.playgroundNoteCommentTextInputEditText)
        playAuth = FirebaseAuth.getInstance()
        playDB = FirebaseFirestore.getInstance()
        // Read before fetchNote is called, since fetchNote builds its document path from
        // playgroundID and noteID at call time.
        playgroundID = intent.getStringExtra("playgroundID").toString()
        // Only the presence of a noteID extra decides edit mode: with it the stored rating is
        // loaded; without it noteID stays empty and the screen will create a new note.
        if (intent.getStringExtra("noteID") != null) {
            noteID = intent.getStringExtra("noteID").toString()
            fetchNote()
        }
        // Listeners are attached right away, without waiting for the load, so a star tapped before
        // the fetch returns is overwritten when the stored rating arrives.
        initClickListeners()
    }

    /**
     * Reads the single document Playgrounds/{playgroundID}/PlaygroundNotes/{noteID} and, once the
     * asynchronous get succeeds, paints the stored rating with the same labels, icons and colours
     * the star taps use. Only a success listener is attached, so a failed read leaves the views
     * unchanged and noteRate at 0.
     */
    private fun fetchNote() {
        playDB.collection("Playgrounds")
            .document(playgroundID).collection("PlaygroundNotes")
            .document(noteID).get().addOnSuccessListener {
                // Firestore returns whole numbers as Long, so the stored NoteRate is cast to Long
                // and narrowed to Int. This value becomes the noteRate that an edit writes back
                // unless the user taps another star first.
                noteRate = (it.data!!["NoteRate"] as Long).toInt()
                // Rating n shows stars one to n with the filled icon and the rest with the outline
                // icon, all tinted in the colour for n. For example 3 gives three filled and two
                // outline stars, the good label and note_lime. A value outside 1 to 5 matches no
                // branch and leaves the views as they were.
                when (noteRate) {
                    1 -> {
                        noteTextView.text = getString(R.string.playground_note_bad)
                        noteTextView.setTextColor(ContextCompat.getColor(this, R.color.red))
                        // The image is set before tinting so the tint lands on the drawable now
                        // shown, not the one it replaces.
                        firstStarImageView.setImageDrawable(
                            ResourcesCompat.getDrawable(resources, R.drawable.ic_star_fill, null))
                        // DrawableCompat.wrap prepares the shown drawable for tinting through
                        // DrawableCompat; the outline stars below receive the same colour so the
                        // whole row matches the label.
                        DrawableCompat.setTint(
                            DrawableCompat.wrap(firstStarImageView.drawable),
                            ContextCompat.getColor(this, R.color.red))
                        secondStarImageView.setImageDrawable(
                            ResourcesCompat.getDrawable(resources, R.drawable.ic_star, null))
                        DrawableCompat.setTint(
                            DrawableCompat.wrap(secondStarImageView.drawable),
                            ContextCompat.getColor(this, R.color.red))
                        thirdStarImageView.setImageDrawable(
                            ResourcesCompat.getDrawable(resources, R.drawable.ic_star, null))
                        DrawableCompat.setTint(
                            DrawableCompat.wrap(thirdStarImageView.drawable),
                            ContextCompat.getColor(this, R.color.red))
                        fourthStarImageView.setImageDrawable(
                            ResourcesCompat.getDrawable(resources, R.drawable.ic_star, null))
                        DrawableCompat.setTint(
                            DrawableCompat.wrap(fourthStarImageView.drawable),
                            ContextCompat.getColor(this, R.color.red))
                        fifthStarImageView.setImageDrawable(
                            ResourcesCompat.getDrawable(resources, R.drawable.ic_star, null))
                        DrawableCompat.setTint(
                            DrawableCompat.wrap(fifthStarImageView.drawable),
                            ContextCompat.getColor(this, R.color.red))
                    }
                    // Rating 2: the first two stars filled, the other three outline, all in
                    // note_orange with the mediocre label.
                    2 -> {
                        noteTextView.text = getString(R.string.playground_note_mediocre)
                        noteTextView.setTextColor(ContextCompat.getColor(this, R.color.note_orange))
                        firstStarImageView.setImageDrawable(
                            ResourcesCompat.getDrawable(resources, R.drawable.ic_star_fill, null))
                        DrawableCompat.setTint(
                            DrawableCompat.wrap(firstStarImageView.drawable),
                            ContextCompat.getColor(this, R.color.note_orange))
                        secondStarImageView.setImageDrawable(
                            ResourcesCompat.getDrawable(resources, R.drawable.ic_star_fill, null))
                        DrawableCompat.setTint(
                            DrawableCompat.wrap(secondStarImageView.drawable),
                            ContextCompat.getColor(this, R.color.note_orange))
                        thirdStarImageView.setImageDrawable(
                            ResourcesCompat.getDrawable(resources, R.drawable.ic_star, null))
                        DrawableCompat.setTint(
                            DrawableCompat.wrap(thirdStarImageView.drawable),
                            ContextCompat.getColor(this, R.color.note_orange))
                        fourthStarImageView.setImageDrawable(
                            ResourcesCompat.getDrawable(resources, R.drawable.ic_star, null))
                        DrawableCompat.setTint(
                            DrawableCompat.wrap(fourthStarImageView.drawable),
                            ContextCompat.getColor(this, R.color.note_orange))
                        fifthStarImageView.setImageDrawable(
                            ResourcesCompat.getDrawable(resources, R.drawable.ic_star, null))
                        DrawableCompat.setTint(
                            DrawableCompat.wrap(fifthStarImageView.drawable),
                            ContextCompat.getColor(this, R.color.note_orange))
                    }
                    // Rating 3: stars one to three filled, four and five outline, all in note_lime
                    // with the good label.
                    3 -> {
                        noteTextView.text = getString(R.string.playground_note_good)
                        noteTextView.setTextColor(ContextCompat.getColor(this, R.color.note_lime))
                        firstStarImageView.setImageDrawable(
                            ResourcesCompat.getDrawable(resources, R.drawable.ic_star_fill, null))
                        DrawableCompat.setTint(
                            DrawableCompat.wrap(firstStarImageView.drawable),
                            ContextCompat.getColor(this, R.color.note_lime))
                        secondStarImageView.setImageDrawable(
                            ResourcesCompat.getDrawable(resources, R.drawable.ic_star_fill, null))
                        DrawableCompat.setTint(
                            DrawableCompat.wrap(secondStarImageView.drawable),
                            ContextCompat.getColor(this, R.color.note_lime))
                        thirdStarImageView.setImageDrawable(
                            ResourcesCompat.getDrawable(resources, R.drawable.ic_star_fill, null))
                        DrawableCompat.setTint(
                            DrawableCompat.wrap(thirdStarImageView.drawable),
                            ContextCompat.getColor(this, R.color.note_lime))
                        fourthStarImageView.setImageDrawable(
                            ResourcesCompat.getDrawable(resources, R.drawable.ic_star, null))
                        DrawableCompat.setTint(
                            DrawableCompat.wrap(fourthStarImageView.drawable),
                            ContextCompat.getColor(this, R.color.note_lime))
                        fifthStarImageView.setImageDrawable(
                            ResourcesCompat.getDrawable(resources, R.drawable.ic_star, null))
                        DrawableCompat.setTint(
                            DrawableCompat.wrap(fifthStarImageView.drawable),
                            ContextCompat.getColor(this, R.color.note_lime))
                    }
                    // Rating 4: only the fifth star stays outline; everything is note_light_green
                    // with the very good label.
                    4 -> {
                        noteTextView.text = getString(R.string.playground_note_very_good)
                        noteTextView.setTextColor(ContextCompat.getColor(this, R.color.note_light_green))
                        firstStarImageView.setImageDrawable(
                            ResourcesCompat.getDrawable(resources, R.drawable.ic_star_fill, null))
                        DrawableCompat.setTint(
                            DrawableCompat.wrap(firstStarImageView.drawable),
                            ContextCompat.getColor(this, R.color.note_light_green))
                        secondStarImageView.setImageDrawable(
                            ResourcesCompat.getDrawable(resources, R.drawable.ic_star_fill, null))
                        DrawableCompat.setTint(
                            DrawableCompat.wrap(secondStarImageView.drawable),
                            ContextCompat.getColor(this, R.color.note_light_green))
                        thirdStarImageView.setImageDrawable(
                            ResourcesCompat.getDrawable(resources, R.drawable.ic_star_fill, null))
                        DrawableCompat.setTint(
                            DrawableCompat.wrap(thirdStarImageView.drawable),
                            ContextCompat.getColor(this, R.color.note_light_green))
                        fourthStarImageView.setImageDrawable(
                            ResourcesCompat.getDrawable(resources, R.drawable.ic_star_fill, null))
                        DrawableCompat.setTint(
                            DrawableCompat.wrap(fourthStarImageView.drawable),
                            ContextCompat.getColor(this, R.color.note_light_green))
                        fifthStarImageView.setImageDrawable(
                            ResourcesCompat.getDrawable(resources, R.drawable.ic_star, null))
                        DrawableCompat.setTint(
                            DrawableCompat.wrap(fifthStarImageView.drawable),
                            ContextCompat.getColor(this, R.color.note_light_green))
                    }
                    // Rating 5: every star filled, all in note_green with the excellent label.
                    5 -> {
                        noteTextView.text = getString(R.string.playground_note_excellent)
                        noteTextView.setTextColor(ContextCompat.getColor(this, R.color.note_green))
                        firstStarImageView.setImageDrawable(
                            ResourcesCompat.getDrawable(resources, R.drawable.ic_star_fill, null))
                        DrawableCompat.setTint(
                            DrawableCompat.wrap(firstStarImageView.drawable),
                            ContextCompat.getColor(this, R.color.note_green))
                        secondStarImageView.setImageDrawable(
                            ResourcesCompat.getDrawable(resources, R.drawable.ic_star_fill, null))
                        DrawableCompat.setTint(
                            DrawableCompat.wrap(secondStarImageView.drawable),
                            ContextCompat.getColor(this, R.color.note_green))
                        thirdStarImageView.setImageDrawable(
                            ResourcesCompat.getDrawable(resources, R.drawable.ic_star_fill, null))
                        DrawableCompat.setTint(
                            DrawableCompat.wrap(thirdStarImageView.drawable),
                            ContextCompat.getColor(this, R.color.note_green))
                        fourthStarImageView.setImageDrawable(
                            ResourcesCompat.getDrawable(resources, R.drawable.ic_star_fill, null))
                        DrawableCompat.setTint(
                            DrawableCompat.wrap(fourthStarImageView.drawable),
                            ContextCompat.getColor(this, R.color.note_green))
                        fifthStarImageView.setImageDrawable(
                            ResourcesCompat.getDrawable(resources, R.drawable.ic_star_fill, null))
                        DrawableCompat.setTint(
                            DrawableCompat.wrap(fifthStarImageView.drawable),
                            ContextCompat.getColor(this, R.color.note_green))
                    }
                }
        }
    }

    /**
     * Gives each star its own listener that sets noteRate to that star's position and repaints the
     * row exactly as fetchNote does for the same value. The five blocks differ only in the number,
     * label string, colour and how many stars are filled, so a change to the look has to be made
     * in all five and in fetchNote to keep them matching.
     */
    private fun initClickListeners() {
        // Tapping the first star always means rating 1, even if it was already selected; no tap
        // brings noteRate back to 0.
        firstStarImageView.setOnClickListener {
            noteRate = 1
            noteTextView.text = getString(R.string.playground_note_bad)
            noteTextView.setTextColor(ContextCompat.getColor(this, R.color.red))
            firstStarImageView.setImageDrawable(
                ResourcesCompat.getDrawable(resources, R.drawable.ic_star_fill, null))
            DrawableCompat.setTint(
                DrawableCompat.wrap(firstStarImageView.drawable),
                ContextCompat.getColor(this, R.color.red))
            secondStarImageView.setImageDrawable(
                ResourcesCompat.getDrawable(resources, R.drawable.ic_star, null))
            DrawableCompat.setTint(
                DrawableCompat.wrap(secondStarImageView.drawable),
                ContextCompat.getColor(this, R.color.red))
            thirdStarImageView.setImageDrawable(
                ResourcesCompat.getDrawable(resources, R.drawable.ic_star, null))
            DrawableCompat.setTint(
                DrawableCompat.wrap(thirdStarImageView.drawable),
                ContextCompat.getColor(this, R.color.red))
            fourthStarImageView.setImageDrawable(
                ResourcesCompat.getDrawable(resources, R.drawable.ic_star, null))
            DrawableCompat.setTint(
                DrawableCompat.wrap(fourthStarImageView.drawable),
                ContextCompat.getColor(this, R.color.red))
            fifthStarImageView.setImageDrawable(
                ResourcesCompat.getDrawable(resources, R.drawable.ic_star, null))
            DrawableCompat.setTint(
                DrawableCompat.wrap(fifthStarImageView.drawable),
                ContextCompat.getColor(this, R.color.red))
            // Only a new note offers a comment: in edit mode the comment field is left as it is.
            // In create mode the field is shown and focused on every star tap so the user can type
            // straight away.
            if (noteID == "") {
                commentTextInputLayout.visibility = View.VISIBLE
                commentTextInputEditText.requestFocus()
                val manager: InputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // toggleSoftInput toggles the soft keyboard; SHOW_FORCED asks for it to stay open
                // until it is closed explicitly, which dispatchTouchEvent, onPause and onStop do.
                manager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
            }
        }

        // Rating 2: stars one and two filled in note_orange, with the same create-mode comment
        // handling as the first star.
        secondStarImageView.setOnClickListener {
            noteRate = 2
            noteTextView.text = getString(R.string.playground_note_mediocre)
            noteTextView.setTextColor(ContextCompat.getColor(this, R.color.note_orange))
            firstStarImageView.setImageDrawable(
                ResourcesCompat.getDrawable(resources, R.drawable.ic_star_fill, null))
            DrawableCompat.setTint(
                DrawableCompat.wrap(firstStarImageView.drawable),
                ContextCompat.getColor(this, R.color.note_orange))
            secondStarImageView.setImageDrawable(
                ResourcesCompat.getDrawable(resources, R.drawable.ic_star_fill, null))
            DrawableCompat.setTint(
                DrawableCompat.wrap(secondStarImageView.drawable),
                ContextCompat.getColor(this, R.color.note_orange))
            thirdStarImageView.setImageDrawable(
                ResourcesCompat.getDrawable(resources, R.drawable.ic_star, null))
            DrawableCompat.setTint(
                DrawableCompat.wrap(thirdStarImageView.drawable),
                ContextCompat.getColor(this, R.color.note_orange))
            fourthStarImageView.setImageDrawable(
                ResourcesCompat.getDrawable(resources, R.drawable.ic_star, null))
            DrawableCompat.setTint(
                DrawableCompat.wrap(fourthStarImageView.drawable),
                ContextCompat.getColor(this, R.color.note_orange))
            fifthStarImageView.setImageDrawable(
                ResourcesCompat.getDrawable(resources, R.drawable.ic_star, null))
            DrawableCompat.setTint(
                DrawableCompat.wrap(fifthStarImageView.drawable),
                ContextCompat.getColor(this, R.color.note_orange))
            if (noteID == "") {
                commentTextInputLayout.visibility = View.VISIBLE
                commentTextInputEditText.requestFocus()
                val manager: InputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                manager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
            }
        }

        // Rating 3: stars one to three filled in note_lime, comment field handled as above.
        thirdStarImageView.setOnClickListener {
            noteRate = 3
            noteTextView.text = getString(R.string.playground_note_good)
            noteTextView.setTextColor(ContextCompat.getColor(this, R.color.note_lime))
            firstStarImageView.setImageDrawable(
                ResourcesCompat.getDrawable(resources, R.drawable.ic_star_fill, null))
            DrawableCompat.setTint(
                DrawableCompat.wrap(firstStarImageView.drawable),
                ContextCompat.getColor(this, R.color.note_lime))
            secondStarImageView.setImageDrawable(
                ResourcesCompat.getDrawable(resources, R.drawable.ic_star_fill, null))
            DrawableCompat.setTint(
                DrawableCompat.wrap(secondStarImageView.drawable),
                ContextCompat.getColor(this, R.color.note_lime))
            thirdStarImageView.setImageDrawable(
                ResourcesCompat.getDrawable(resources, R.drawable.ic_star_fill, null))
            DrawableCompat.setTint(
                DrawableCompat.wrap(thirdStarImageView.drawable),
                ContextCompat.getColor(this, R.color.note_lime))
            fourthStarImageView.setImageDrawable(
                ResourcesCompat.getDrawable(resources, R.drawable.ic_star, null))
            DrawableCompat.setTint(
                DrawableCompat.wrap(fourthStarImageView.drawable),
                ContextCompat.getColor(this, R.color.note_lime))
            fifthStarImageView.setImageDrawable(
                ResourcesCompat.getDrawable(resources, R.drawable.ic_star, null))
            DrawableCompat.setTint(
                DrawableCompat.wrap(fifthStarImageView.drawable),
                ContextCompat.getColor(this, R.color.note_lime))
            if (noteID == "") {
                commentTextInputLayout.visibility = View.VISIBLE
                commentTextInputEditText.requestFocus()
                val manager: InputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                manager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
            }
        }

        // Rating 4: stars one to four filled in note_light_green, comment field handled as above.
        fourthStarImageView.setOnClickListener {
            noteRate = 4
            noteTextView.text = getString(R.string.playground_note_very_good)
            noteTextView.setTextColor(ContextCompat.getColor(this, R.color.note_light_green))
            firstStarImageView.setImageDrawable(
                ResourcesCompat.getDrawable(resources, R.drawable.ic_star_fill, null))
            DrawableCompat.setTint(
                DrawableCompat.wrap(firstStarImageView.drawable),
                ContextCompat.getColor(this, R.color.note_light_green))
            secondStarImageView.setImageDrawable(
                ResourcesCompat.getDrawable(resources, R.drawable.ic_star_fill, null))
            DrawableCompat.setTint(
                DrawableCompat.wrap(secondStarImageView.drawable),
                ContextCompat.getColor(this, R.color.note_light_green))
            thirdStarImageView.setImageDrawable(
                ResourcesCompat.getDrawable(resources, R.drawable.ic_star_fill, null))
            DrawableCompat.setTint(
                DrawableCompat.wrap(thirdStarImageView.drawable),
                ContextCompat.getColor(this, R.color.note_light_green))
            fourthStarImageView.setImageDrawable(
                ResourcesCompat.getDrawable(resources, R.drawable.ic_star_fill, null))
            DrawableCompat.setTint(
                DrawableCompat.wrap(fourthStarImageView.drawable),
                ContextCompat.getColor(this, R.color.note_light_green))
            fifthStarImageView.setImageDrawable(
                ResourcesCompat.getDrawable(resources, R.drawable.ic_star, null))
            DrawableCompat.setTint(
                DrawableCompat.wrap(fifthStarImageView.drawable),
                ContextCompat.getColor(this, R.color.note_light_green))
            if (noteID == "") {
                commentTextInputLayout.visibility = View.VISIBLE
                commentTextInputEditText.requestFocus()
                val manager: InputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                manager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
            }
        }

        // Rating 5: all five stars filled in note_green, comment field handled as above.
        fifthStarImageView.setOnClickListener {
            noteRate = 5
            noteTextView.text = getString(R.string.playground_note_excellent)
            noteTextView.setTextColor(ContextCompat.getColor(this, R.color.note_green))
            firstStarImageView.setImageDrawable(
                ResourcesCompat.getDrawable(resources, R.drawable.ic_star_fill, null))
            DrawableCompat.setTint(
                DrawableCompat.wrap(firstStarImageView.drawable),
                ContextCompat.getColor(this, R.color.note_green))
            secondStarImageView.setImageDrawable(
                ResourcesCompat.getDrawable(resources, R.drawable.ic_star_fill, null))
            DrawableCompat.setTint(
                DrawableCompat.wrap(secondStarImageView.drawable),
                ContextCompat.getColor(this, R.color.note_green))
            thirdStarImageView.setImageDrawable(
                ResourcesCompat.getDrawable(resources, R.drawable.ic_star_fill, null))
            DrawableCompat.setTint(
                DrawableCompat.wrap(thirdStarImageView.drawable),
                ContextCompat.getColor(this, R.color.note_green))
            fourthStarImageView.setImageDrawable(
                ResourcesCompat.getDrawable(resources, R.drawable.ic_star_fill, null))
            DrawableCompat.setTint(
                DrawableCompat.wrap(fourthStarImageView.drawable),
                ContextCompat.getColor(this, R.color.note_green))
            fifthStarImageView.setImageDrawable(
                ResourcesCompat.getDrawable(resources, R.drawable.ic_star_fill, null))
            DrawableCompat.setTint(
                DrawableCompat.wrap(fifthStarImageView.drawable),
                ContextCompat.getColor(this, R.color.note_green))
            if (noteID == "") {
                commentTextInputLayout.visibility = View.VISIBLE
                commentTextInputEditText.requestFocus()
                val manager: InputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                manager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
            }
        }
    }

    /**
     * Inflates the toolbar menu that holds the done action; returning true makes the menu appear.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_playground_add_note, menu)
        return true
    }

    /**
     * Only the done item is handled here and consumed by returning true; every other item is
     * passed to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.done_add_note -> {
                // This only starts the asynchronous upload; the activity closes later from a
                // success callback, not here.
                uploadNoteData()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * In create mode (empty noteID) it checks that a rating was picked, adds a new note and then
     * deals with the comment; in edit mode it overwrites the existing note's rating and date in
     * place. The direct success paths end in transitionToPlaygroundDetails, and every failure
     * listener shows a Snackbar and keeps the screen open so the user can press done again.
     */
    private fun uploadNoteData() {
        if (noteID == "") {
            // A rating of 0 means no star was tapped, so nothing is written and the user is asked
            // to rate first.
            if (noteRate == 0) {
                showSnackbar(getString(R.string.please_rate_playground))
            } else {

                // The creator UID is stored only on creation. The date is milliseconds since the
                // epoch at the moment of saving, so a note saved one second after another gets a
                // value 1000 larger.
                val noteData: MutableMap<String, Any?> = hashMapOf(
                    "NoteCreatedByUID" to playAuth.currentUser?.uid,
                    "NoteDateInMillis" to System.currentTimeMillis(),
                    "NoteRate" to noteRate)

                // add generates a fresh document ID on each call, so every successful call stores
                // a separate note rather than replacing one.
                playDB
                    .collection("Playgrounds")
                    .document(playgroundID)
                    .collection("PlaygroundNotes")
                    .add(noteData)
                    .addOnSuccessListener {
                        // The comment is stored only after the note write succeeded, so a comment
                        // never exists without its note. Text made only of spaces counts as no
                        // comment.
                        if (commentTextInputEditText.text?.isNotBlank()!!) {
                            // CommentQueryHandler runs only after this read of the comments
                            // collection succeeds: it offers to replace the user's earlier comment
                            // or adds a new one, then returns to the details. A failed read shows
                            // a Snackbar and keeps the screen open.
                            playDB.collection("Playgrounds")
                                .document(playgroundID)
                                .collection("PlaygroundComments")
                                .get().addOnSuccessListener(CommentQueryHandler(this))
                                .addOnFailureListener {
                                    showSnackbar(getString(R.string.error_adding_comment))
                                }
                        } else {
                            // With no comment text there is nothing more to write, so the screen
                            // closes at once.
                            transitionToPlaygroundDetails()
                        }
                    }
                    .addOnFailureListener {
                        // The note was not written, so the comment step is never reached and the
                        // screen stays open.
                        showSnackbar(getString(R.string.error_adding_rate))
                    }
            }
        } else {
            // On edit only NoteRate and NoteDateInMillis are sent; Firestore's update keeps fields
            // missing from the map, such as NoteCreatedByUID, and the date moves to the time of
            // this edit.
            val noteData: MutableMap<String, Any?> = hashMapOf(
                "NoteRate" to noteRate,
                "NoteDateInMillis" to System.currentTimeMillis())
            // update writes into the existing document at noteID; Firestore fails the call instead
            // of creating the document when it does not exist, which leads to the error Snackbar.
            playDB.collection("Playgrounds")
                .document(playgroundID).collection("PlaygroundNotes")
                .document(noteID).update(noteData).addOnSuccessListener {
                transitionToPlaygroundDetails()
            }.addOnFailureListener {
            showSnackbar(getString(R.string.error_updating_rate))
        }
        }
    }

    /**
     * Hands RESULT_OK back to the launching activity with an Intent naming PlaygroundDetails as
     * result data, then closes this screen; the Intent is only returned, it does not start
     * PlaygroundDetails. Public so code given this activity can close it the same way.
     */
    fun transitionToPlaygroundDetails() {
        val intent = Intent(this@PlaygroundAddNote, PlaygroundDetails::class.java)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Does the same as transitionToPlaygroundDetails: sets RESULT_OK with an Intent for
     * PlaygroundDetails and finishes.
     */
    private fun uploadCommentData() {
        val intent = Intent(this@PlaygroundAddNote, PlaygroundDetails::class.java)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Anchors the Snackbar to android.R.id.content, the activity's content root, so callers such
     * as Firestore callbacks or other classes holding this activity need no view of their own.
     */
    fun showSnackbar(message: String) {
        Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_SHORT).show()
    }

    /**
     * Runs for every touch before any view receives it. On a press that lands outside the focused
     * text field, focus is cleared and the keyboard hidden; a press inside the field, or with some
     * other view focused, leaves both alone.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev != null && ev.action == MotionEvent.ACTION_DOWN) {
            val view: View? = currentFocus
            if (view is EditText) {
                val outRect = Rect()
                // outRect gets the part of the field that is visible on screen and is compared
                // with the press's raw coordinates. For example with the field spanning y 300 to
                // 420, a press at y 600 hides the keyboard while one at y 350 does not.
                view.getGlobalVisibleRect(outRect)
                if (!outRect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                    view.clearFocus()
                    val inputMethodManager =
                        getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
                }
            }
        }
        // The event is always passed on, so the same press that hid the keyboard still reaches its
        // target, such as a star or the done button.
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Makes the toolbar's up arrow behave like the back button, so it leaves the screen without
     * uploading anything; returning true marks the navigation as handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * When the activity is paused, a focused text field loses focus and the keyboard is hidden so
     * it does not stay over whatever comes next; with no focused EditText nothing happens.
     */
    override fun onPause() {
        super.onPause()
        val view: View? = currentFocus
        if (view is EditText) {
            val outRect = Rect()
            view.getGlobalVisibleRect(outRect)
            view.clearFocus()
            val inputMethodManager =
                getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * Same steps as onPause, run again once the activity is stopped; again nothing happens unless
     * an EditText holds focus.
     */
    override fun onStop() {
        super.onStop()
        val view: View? = currentFocus
        if (view is EditText) {
            val outRect = Rect()
            view.getGlobalVisibleRect(outRect)
            view.clearFocus()
            val inputMethodManager =
                getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }
}
