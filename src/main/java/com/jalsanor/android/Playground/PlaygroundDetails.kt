/*
 * Shows the details screen for one playground. It finds the playground's Firestore document by the
 * location passed in the intent and fills the header, rating stars, facility icons, equipment row,
 * comment list and a small map, and it counts the playground's photos in Firebase Storage.
 * fetchPlayground sets playgroundID and the reporter and opening-hour state, which fetchNotes,
 * fetchComments, fetchPhotos, the map callback and most menu actions then read, so that fetch has
 * to complete before those can work. fetchNotes and fetchComments record the signed-in user's own
 * note and comment IDs and rebuild the menu, which uses them to choose between add and edit items.
 * Results from the note, comment, edit and photo screens come back through onActivityResult by
 * request code and trigger the matching refetch.
 */
package com.jalsanor.android.Playground

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.GoogleMapOptions
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.Snackbar.LENGTH_SHORT
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.GeoPoint
import com.google.firebase.storage.FirebaseStorage
import com.jalsanor.android.R
import com.jalsanor.android.Welcome.Email
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import kotlin.math.roundToLong

/**
 * Implements the map-ready callback and both adapter listener interfaces itself. It passes `this`
 * to getMapAsync and to both adapters in initRecyclerViews, so taps on an equipment item or a
 * comment row arrive back here in onEquipmentSelected and onCommentSelected.
 */
class PlaygroundDetails : AppCompatActivity(),
    OnMapReadyCallback,
    EquipmentsAdapter.EquipmentsItemListener,
    CommentsAdapter.CommentsItemListener {

    /**
     * Shown while the main playground query runs. It is hidden, and the app bar revealed, either
     * inside the per-document loop of fetchPlayground or in its failure listener; when the query
     * succeeds with no matching document, neither path runs.
     */
    private lateinit var playgroundDetailsProgressBar: ProgressBar
    private lateinit var playgroundDetailsAppBarLayout: AppBarLayout
    private lateinit var playgroundName: TextView
    /**
     * Counts download URLs that fetchPhotos has resolved, one per success callback, and is reset
     * to 0 at the start of each fetchPhotos. onActivityResult uses it as the fallback when the
     * returned intent carries no newPhotoCount.
     */
    private var playgroundPhotosCount = 0

    /**
     * Cleared at the start of each fetchPhotos. It is sent to AddNewPlaygroundPhotos as the
     * photosList parcelable extra only when it holds at least one entry, so with no resolved
     * photos that screen receives no list extra at all.
     */
    lateinit var playgroundPhotoList: ArrayList<Photo>
    /**
     * Made visible when a photo count above zero is found, either by the storage listing in
     * fetchPlayground or from an add-photo or edit result. Once visible, a tap opens PhotoSlider
     * with this playground's ID.
     */
    private lateinit var playgroundPhotoLayout: ConstraintLayout

    /**
     * The five star icons are redrawn together in fetchNotes from the average note rounded to the
     * nearest half. Each star gets a filled, half or outline drawable, and every one is re-tinted
     * with colorPrimary.
     */
    private lateinit var firstStarImageView: ImageView
    private lateinit var secondStarImageView: ImageView
    private lateinit var thirdStarImageView: ImageView
    private lateinit var fourthStarImageView: ImageView
    private lateinit var fifthStarImageView: ImageView
    // Cleared once the count has been set from an activity result
    private var shouldPlaygroundPhotosCountBeUpdated = true
    /**
     * Shows the photo count. It can be written from three places: the storage listing in
     * fetchPlayground, the success callbacks in fetchPhotos while
     * shouldPlaygroundPhotosCountBeUpdated is true, and onActivityResult from the returned count.
     */
    private lateinit var playgroundPhotoCountTextView: TextView

    /**
     * Made visible by fetchNotes only when at least one note exists; with no notes the visibility
     * is left as the layout sets it.
     */
    private lateinit var playgroundNoteLayout: ConstraintLayout
    private lateinit var playgroundNoteRateTextView: TextView
    private lateinit var playgroundNoteCountTextView: TextView
    /**
     * Receives the ID of the signed-in user's own note when fetchNotes finds one. It keeps its
     * previous value when the result holds no note by that user.
     * Sent as the noteID extra whenever a note is edited, with whatever value it holds at that
     * moment.
     */
    private var noteIDForEditing = ""

    /**
     * Made visible only when the document's PlaygroundForDisabled flag is true; tapping the icon
     * then explains it in a snackbar.
     */
    private lateinit var playgroundDisabledLayout: ConstraintLayout
    private lateinit var playgroundForDisabled: ImageButton
    /**
     * Fields for the entry-fee indicator. fetchPlayground shows only the icon button, and only
     * when PlaygroundFree is false.
     */
    private lateinit var playgroundChargedLayout: ConstraintLayout
    private lateinit var playgroundCharged: ImageButton
    private lateinit var playgroundAge: TextView

    /**
     * Shows either the 24-hour label or an opening-to-closing range built in fetchPlayground; the
     * range is shown in 12-hour form for countries in amPmCountriesArray.
     */
    private lateinit var playgroundOpeningHours: TextView
    private lateinit var pointSeparator: TextView
    private lateinit var walkingIcon: ImageView
    /**
     * Filled from the playgroundWalkingTime intent extra. When that extra matches none of the
     * expected forms, this view, the walking icon and the point separator before it are all hidden
     * together.
     */
    private lateinit var playgroundWalkingTime: TextView

    /**
     * Seven optional facility icons in screen order: surface, fence, shade, car park, bike park,
     * snacking and green spaces. Each one except the last is followed by a separator text view
     * that checkSeparation shows or hides.
     */
    private lateinit var playgroundSurfaceImageButton: ImageButton
    private lateinit var playgroundSeparationSurfaceFence: TextView
    private lateinit var playgroundFenceImageButton: ImageButton
    private lateinit var playgroundSeparationFenceShade: TextView
    private lateinit var playgroundShadeImageButton: ImageButton
    private lateinit var playgroundSeparationShadeCarPark: TextView
    private lateinit var playgroundCarParkImageButton: ImageButton
    private lateinit var playgroundSeparationCarBikePark: TextView
    private lateinit var playgroundBikeParkImageButton: ImageButton
    private lateinit var playgroundSeparationBikeParkSnacking: TextView
    private lateinit var playgroundSnackingImageButton: ImageButton
    private lateinit var playgroundSeparationSnackingGreenSpaces: TextView
    private lateinit var playgroundGreenSpacesImageButton: ImageButton

    private lateinit var equipmentsRecyclerView: RecyclerView
    private lateinit var equipmentsAdapter: EquipmentsAdapter
    /**
     * The same list instance is given to equipmentsAdapter. fetchPlayground clears and refills it
     * in place, so notifyDataSetChanged is enough for the adapter to show the new items without
     * being rebuilt.
     */
    private lateinit var equipmentsList: MutableList<Equipment>

    private lateinit var noCommentLayout: ConstraintLayout
    private lateinit var commentsRecyclerView: RecyclerView
    private lateinit var commentsAdapter: CommentsAdapter
    /**
     * Held by commentsAdapter as its data. fetchComments clears it before each query and appends
     * to it in the success callback, then sorts it by like count.
     */
    private lateinit var commentsList: MutableList<Comment>
    /**
     * Set to open, almost or closed by fetchPlayground; setMapLocation picks the marker colour
     * from it. While it is still null, no branch of that choice matches and the marker keeps its
     * default icon.
     */
    private var isPlaygroundOpen: String? = null

    private lateinit var notesList: MutableList<Note>
    /**
     * Holds the signed-in user's comment ID once fetchComments finds one, and is empty otherwise.
     * onCreateOptionsMenu offers edit comment instead of add comment whenever it is not empty, and
     * deleting that comment from its dialog resets it to empty.
     */
    private var commentIDForEditing = ""

    private lateinit var playgroundMapView: MapView
    /**
     * Assigned in onMapReady; setMapLocation returns early while it is still unassigned.
     */
    private lateinit var map: GoogleMap
    /**
     * Set by fetchPlayground. Being lateinit, it must be set before the small map or the directions
     * item reads it.
     */
    private lateinit var playgroundLocation: LatLng

    /**
     * Firebase entry points obtained in onCreate: auth supplies the current user's UID for
     * ownership checks, Firestore holds playground and user documents, and Storage holds the
     * photos under the playground's folder.
     */
    private lateinit var playAuth: FirebaseAuth
    private lateinit var playDB: FirebaseFirestore
    private lateinit var playStorage: FirebaseStorage
    /**
     * The Firestore document ID of the playground, set by fetchPlayground from the matched
     * document. The menu code checks isInitialized before comparing it against the user's lists,
     * because the menu can be built before the query returns.
     */
    private lateinit var playgroundID: String
    /**
     * Set by fetchPlayground from PlaygroundReporters. With 0 or 1 earlier
     * reports a new report just adds the reporter. At 2, the next reporter not already in
     * reportersList deletes the playground.
     */
    private var playgroundReportersCount: Int = 0
    /**
     * UID stored as the playground's creator. When it equals the signed-in user's UID,
     * onCreateOptionsMenu shows the delete item instead of the report item.
     */
    private lateinit var playgroundCreatedByUID: String

    //Codes to identify the Activities opened from this one
    private val playgroundAddCommentCode = 1
    /**
     * Request code passed to startActivityForResult when editing a comment.
     * Adding and editing a comment open the same activity, so only these codes separate their
     * results.
     */
    private val playgroundEditCommentCode = 2
    /**
     * Each result branch in onActivityResult tests one of these codes together with RESULT_OK. The
     * edit and add-photo codes also reload the whole playground, while the note and comment codes
     * refetch only their own lists.
     */
    private val playgroundEditCode = 3
    private val playgroundAddNoteCode = 4
    private val playgroundEditNoteCode = 5
    private val playgroundAddPhotoCode = 6

    /**
     * Private preferences file read in onCreate for the remainingPlaygrounds count shown to
     * guests; 10 is used when no count is stored.
     */
    private lateinit var sharedPrefs: SharedPreferences

    /**
     * Number of optional facility icons made visible in the current fetchPlayground pass. It is
     * reset to 0 at the start of each pass and then used up by checkSeparation, which lowers it by
     * one each time it shows a separator.
     */
    private var moreInfoCount = 0
    /**
     * UIDs from the document's PlaygroundReporters, checked when the user confirms a report so the
     * same user can't report twice. It is loaded only by fetchPlayground, so a report sent during
     * this visit is not added to it locally.
     */
    private lateinit var reportersList: ArrayList<String>

    /**
     * Two-letter country codes for which opening hours are shown in 12-hour form. The country of
     * the device's default locale, uppercased, is compared against this list.
     */
    private val amPmCountriesArray = arrayOf(
        "AU", "BD", "CA", "CO", "EG", "SV", "HN", "IN", "IE", "JO", "MY", "MX",
        "NZ", "NI", "PK", "PH", "SA", "GB", "US"
    )
    /**
     * The stored labels, in the order of R.array.equipments, R.array.surfaces and R.array.shades;
     * AddNewPlayground shows its lists by the same pairing.
     */
    companion object {
        internal val equipmentsArray = arrayOf(
            "Animaux", "Appareils de fitness", "Bac \u00e0 sable", "Balan\u00e7oire",
            "Balan\u00e7oire \u00e0 bascule", "Balan\u00e7oire pour b\u00e9b\u00e9", "Bancs", "Barbecue",
            "Cage \u00e0 \u00e9cureuil", "Glissade", "Instruments de musique", "Jeux d'\u00e9veil", "Jeux d'eau",
            "Jeux pour enfants handicap\u00e9s", "Jeux sonores", "Maisonnette", "Mobile \u00e0 ressort",
            "Mur d'escalade", "Parcours de motricit\u00e9", "Patinoire", "Point d'eau", "Pont de singe", "Pump track",
            "Skate park", "Tables", "Tennis de table", "Terrain de baseball", "Terrain de basketball",
            "Terrain de football", "Terrain de volleyball", "Toboggan", "Toile d'araign\u00e9e", "Toilettes",
            "Tourniquet", "Trampoline", "Tyrolienne"
        )
        internal val surfaceArray = arrayOf(
            "Sable", "Gravillons", "Caoutchouc gomme", "Herbe", "Copeaux de bois",
            "B\u00e9ton"
        )
        internal val shadeArray = arrayOf(
            "Toute la journ\u00e9e", "Dans la matin\u00e9e", "Sur l'heure de midi",
            "En d\u00e9but d'apr\u00e8s-midi", "En fin d'apr\u00e8s-midi", "En soir\u00e9e", "Pas d'ombre"
        )
    }

    /**
     * Binds every view, creates the Firebase clients and the backing lists, then starts the
     * playground query. The guest-mode extra decides between a sign-up snackbar and counting this
     * view for the user.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.playground_details)

        // The toolbar becomes the support action bar, so the items from onCreateOptionsMenu and
        // the up arrow handled in onSupportNavigateUp appear on it.
        findViewById<Toolbar>(R.id.playgroundDetailsToolbar).apply {
            title = getString(R.string.playground_title)
            contentInsetStartWithNavigation = 0
            setSupportActionBar(this)
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setDisplayShowHomeEnabled(true)
        }

        playAuth = FirebaseAuth.getInstance()
        playDB = FirebaseFirestore.getInstance()
        playStorage = FirebaseStorage.getInstance()

        sharedPrefs = getSharedPreferences("didClickInfo", Context.MODE_PRIVATE)

        playgroundDetailsAppBarLayout = findViewById(R.id.playgroundDetailsAppBarLayout)

        playgroundName = findViewById(R.id.playgroundName)

        playgroundPhotoLayout = findViewById(R.id.playgroundPhotoLayout)
        firstStarImageView = findViewById(R.id.firstStarImage)
        secondStarImageView = findViewById(R.id.secondStarImage)
        thirdStarImageView = findViewById(R.id.thirdStarImage)
        fourthStarImageView = findViewById(R.id.fourthStarImage)
        fifthStarImageView = findViewById(R.id.fifthStarImage)
        playgroundPhotoCountTextView = findViewById(R.id.photoCountTextView)

        playgroundNoteLayout = findViewById(R.id.playgroundNoteLayout)
        playgroundNoteRateTextView = findViewById(R.id.playgroundNoteRateTextView)
        playgroundNoteCountTextView = findViewById(R.id.playgroundNoteCountTextView)

        playgroundDisabledLayout = findViewById(R.id.playgroundDisabledLayout)
        playgroundForDisabled = findViewById(R.id.disabled_icon)
        playgroundChargedLayout = findViewById(R.id.playgroundChargedLayout)
        playgroundCharged = findViewById(R.id.charged_icon)
        playgroundAge = findViewById(R.id.playgroundAgeRange)

        playgroundOpeningHours = findViewById(R.id.playgroundOpeningHours)
        pointSeparator = findViewById(R.id.pointSeparator4)
        walkingIcon = findViewById(R.id.walking_icon)
        playgroundWalkingTime = findViewById(R.id.playgroundWalkingTime)

        playgroundSurfaceImageButton = findViewById(R.id.surface_icon)
        playgroundSeparationSurfaceFence = findViewById(R.id.separationSurfaceFence)
        playgroundFenceImageButton = findViewById(R.id.fence_icon)
        playgroundSeparationFenceShade = findViewById(R.id.separationFenceShade)
        playgroundShadeImageButton = findViewById((R.id.shade_icon))
        playgroundSeparationShadeCarPark = findViewById(R.id.separationShadeCarPark)
        playgroundCarParkImageButton = findViewById(R.id.car_park_icon)
        playgroundSeparationCarBikePark = findViewById(R.id.separationCarBikePark)
        playgroundBikeParkImageButton = findViewById(R.id.bike_park_icon)
        playgroundSeparationBikeParkSnacking = findViewById(R.id.separationBikeParkSnacking)
        playgroundSnackingImageButton = findViewById(R.id.snacking_icon)
        playgroundSeparationSnackingGreenSpaces = findViewById(R.id.separationSnackingGreenSpaces)
        playgroundGreenSpacesImageButton = findViewById(R.id.green_spaces_icon)

        noCommentLayout = findViewById(R.id.noCommentLayout)

        playgroundDetailsProgressBar = findViewById(R.id.playgroundDetailsProgressBar)

        playgroundMapView = findViewById(R.id.playgroundMapView)
        // The MapView needs the activity's lifecycle passed on by hand: onCreate here with the
        // saved state, and then onResume, onPause and onDestroy in the matching overrides further
        // down.
        playgroundMapView.onCreate(savedInstanceState)

        // The lists have to exist before initRecyclerViews hands them to the adapters, and before
        // fetchPlayground's callbacks and fetchPhotos clear them.
        equipmentsList = ArrayList()
        commentsList = ArrayList()
        notesList = ArrayList()
        playgroundPhotoList = ArrayList()

        // initRecyclerViews has to run before fetchPlayground, because the fetch callbacks call
        // notifyDataSetChanged on adapters that must already be assigned.
        initRecyclerViews()
        fetchPlayground()

        // Guests are told how many playgrounds they can still open, with a sign-up action on the
        // snackbar. Signed-in users instead get their viewed-playground counter raised, which can
        // bring up the rating prompt.
        if (intent.getBooleanExtra("isUserGuestMode", false)) {
            showSnackbar(
                getString(
                    R.string.remaining_playgrounds_to_see_guest_mode,
                    sharedPrefs.getInt("remainingPlaygrounds", 10)
                ),
                getString(R.string.sign_up_snackbar),
                Snackbar.LENGTH_LONG
            )
        } else {
            increaseNumberOfPlaygroundsViewedBy1()
        }
    }

    /**
     * Sets up the horizontal equipment row and the vertical comment list, and binds each adapter
     * to the list field that the fetch methods later refill in place.
     */
    private fun initRecyclerViews() {
        equipmentsRecyclerView = findViewById<RecyclerView>(R.id.equipmentsRecyclerView).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            setHasFixedSize(true)
        }

        commentsRecyclerView = findViewById<RecyclerView>(R.id.commentsRecyclerView).apply {
            layoutManager = LinearLayoutManager(context)
            setHasFixedSize(true)
        }

        // The divider takes its orientation from the comment list's layout manager, which is
        // vertical by default, so it draws lines between stacked comments.
        val dividerItemDecoration = DividerItemDecoration(
            commentsRecyclerView.context,
            (commentsRecyclerView.layoutManager as LinearLayoutManager).orientation
        )
        commentsRecyclerView.addItemDecoration(dividerItemDecoration)

        equipmentsAdapter = EquipmentsAdapter(equipmentsList, this)
        equipmentsRecyclerView.adapter = equipmentsAdapter

        commentsAdapter = CommentsAdapter(commentsList, this)
        commentsRecyclerView.adapter = commentsAdapter
    }

    /** Loads the playground stored at the location passed in the intent and fills the screen with its details. */
    private fun fetchPlayground(){

        playgroundDetailsProgressBar.isIndeterminate
        playgroundDetailsProgressBar.visibility = VISIBLE

        // Reset so that checkSeparation, at the end of this pass, sees only the icons this pass
        // made visible. A second call from onActivityResult would otherwise start from a leftover
        // count.
        moreInfoCount = 0

        // With no location extra the query runs against 0,0. That matches nothing unless a
        // playground is stored there, so the loop below runs zero times and the progress bar stays
        // visible.
        playgroundLocation = intent.getParcelableExtra("playgroundLocation") as LatLng? ?: LatLng(0.0,0.0)

        // Playgrounds are matched by exact GeoPoint equality on PlaygroundLocation. Every matching
        // document goes through the whole loop body, so if two shared a location, the last one's
        // ID and fields would be the ones left on screen and in playgroundID.
        playDB.collection("Playgrounds")
            .whereEqualTo("PlaygroundLocation", GeoPoint(playgroundLocation.latitude, playgroundLocation.longitude))
            .get()
            .addOnSuccessListener { documents ->
                for (document in documents){
                    playgroundID = document.id
                    val data = document.data
                    val playgroundNameValue: String = data["PlaygroundName"]as String
                    // The stored default name is swapped for the localized generic playground
                    // label; any other name is shown as stored.
                    if (playgroundNameValue=="Aire de jeux"){
                        playgroundName.text = getString(R.string.playground)
                    } else {
                        playgroundName.text = playgroundNameValue
                    }

                    // Get Photos
                    if (shouldPlaygroundPhotosCountBeUpdated){
                        playStorage.reference.child("Playgrounds/" + playgroundID)
                            .listAll()
                            .addOnCompleteListener{ task ->
                                val photosCount = task.result?.items?.size?: 0
                                if (photosCount > 0){
                                    playgroundPhotoLayout.visibility = VISIBLE
                                    playgroundPhotoCountTextView.text = getString(R.string.photo_count, photosCount)
                                    playgroundPhotoLayout.setOnClickListener { view ->
                                        val photoSliderIntent = Intent(this, PhotoSlider::class.java)
                                        photoSliderIntent.putExtra("playgroundID", playgroundID)
                                        startActivity(photoSliderIntent)
                                    }
                                }
                            }
                    }

                    // Both age bounds are read with hard String casts, so a document lacking
                    // either field makes the cast throw inside this callback.
                    val playgroundStartingAge = data["PlaygroundStartingAge"]as String
                    val playgroundEndingAge = data["PlaygroundEndingAge"]as String
                    playgroundAge.text = getString(R.string.playground_age,playgroundStartingAge, playgroundEndingAge)
                    // Open ? Close ?
                    if (data["PlaygroundOpeningHour"] == null && data["PlaygroundClosingHour"] == null){
                        playgroundOpeningHours.text = getString(R.string.open_24_hours)
                        isPlaygroundOpen = "open"
                    } else {
                        // For a country in amPmCountriesArray the stored 24-hour times are parsed
                        // and reformatted as 12-hour times with every space removed; for example
                        // 14:30 becomes 2:30PM in an English locale. Elsewhere the stored strings
                        // are shown unchanged.
                        val countryCode = Locale.getDefault().country.uppercase(Locale.getDefault())
                        if (amPmCountriesArray.contains(countryCode)) {
                            val sdf24 = SimpleDateFormat("HH:mm", Locale.FRANCE)
                            val sdf12 = SimpleDateFormat("h:mm aa", Locale.getDefault())
                            val dateOpening24 = sdf24.parse(data["PlaygroundOpeningHour"] as String)?: ""
                            var dateOpening12 = sdf12.format(dateOpening24)
                                .replace(" ","")
                            val dateClosing24 = sdf24.parse(data["PlaygroundClosingHour"] as String)?: ""
                            var dateClosing12 = sdf12.format(dateClosing24)
                                .replace(" ","")
                            playgroundOpeningHours.text = getString(R.string.playground_opening_hours,dateOpening12,dateClosing12)
                        } else {
                            playgroundOpeningHours.text = getString(R.string.playground_opening_hours,data["PlaygroundOpeningHour"] as String,data["PlaygroundClosingHour"] as String)
                        }
                        // The open status computed here decides the marker colour once
                        // setMapLocation runs.
                        isPlaygroundOpen = isPlaygroundOpen(data["PlaygroundOpeningHour"] as String,data["PlaygroundClosingHour"] as String)
                    }
                    // Walking time section
                    val walkingTime: String = intent.getStringExtra("playgroundWalkingTime")?: ""
                    // The walking-time extra is tested in order: first against the localized
                    // you-are-here text, then for minute, hour and day words. For the last three,
                    // only the text before the resource's split string is kept, with spaces
                    // removed. Anything else hides the whole walking-time group.
                    when {
                        walkingTime == getString(R.string.you_are_here)     -> playgroundWalkingTime.text = getString(R.string.walking_time_0_min)
                        walkingTime.contains(getString(R.string.walking_time_min))-> playgroundWalkingTime.text = walkingTime.split(getString(R.string.walking_time_split_char_min))[0].replace(" ","")
                        walkingTime.contains(getString(R.string.walking_time_hour))-> playgroundWalkingTime.text = walkingTime.split(getString(R.string.walking_time_split_char_hour))[0].replace(" ","")
                        walkingTime.contains(getString(R.string.walking_time_day)) -> playgroundWalkingTime.text = walkingTime.split(getString(R.string.walking_time_split_char_day))[0].replace(" ","")
                        else -> {
                            pointSeparator.visibility = View.GONE
                            walkingIcon.visibility = View.GONE
                            playgroundWalkingTime.visibility = View.GONE
                        }
                    }
                    // Entry fee section
                    val playgroundFree = data["PlaygroundFree"]as Boolean
                    if (!playgroundFree) {
                        playgroundCharged.visibility = VISIBLE
                        playgroundCharged.setOnClickListener { view ->
                            showSnackbar(getString(R.string.fee_entry), null, Snackbar.LENGTH_SHORT)
                        }
                    }
                    // Accessibility section
                    val playgroundForDisabledValue = data["PlaygroundForDisabled"]as Boolean
                    if (playgroundForDisabledValue) {
                        playgroundDisabledLayout.visibility = VISIBLE
                        playgroundForDisabled.setOnClickListener { view ->
                            showSnackbar(getString(R.string.accessible_for_disabled_people), null, Snackbar.LENGTH_SHORT)
                        }
                    }

                    // Surface Section

                    val playgroundSurfaceList: ArrayList<String>? = data["PlaygroundSurface"]as? ArrayList<String>
                    if (playgroundSurfaceList != null && playgroundSurfaceList.isNotEmpty()){
                        moreInfoCount++
                        playgroundSurfaceImageButton.visibility = VISIBLE
                        // The message is built on each tap. Each stored surface label is looked up
                        // by its position in surfaceArray, and the name at the same index of
                        // R.array.surfaces is appended with a bullet; dropLast(3) removes the
                        // trailing space, bullet and space. For example, [Sable, Herbe] gives the
                        // localized names at indexes 0 and 3 joined by one bullet.
                        playgroundSurfaceImageButton.setOnClickListener { view ->
                            var resultMessage = ""
                            playgroundSurfaceList.map {
                                val indexSurface = surfaceArray.indexOf(it)
                                val surfaceType = resources.getStringArray(R.array.surfaces)[indexSurface]
                                resultMessage += "$surfaceType • "
                            }
                            showSnackbar(resultMessage.dropLast(3), null, Snackbar.LENGTH_SHORT)
                        }
                    } else {
                        playgroundSurfaceImageButton.visibility = GONE
                    }

                    // Fence Section
                    val playgroundFence = data["PlaygroundFence"]as? String

                    // Unlike the list fields, the fence is a single stored string, and only a
                    // non-empty one shows the icon.
                    if (playgroundFence != null && playgroundFence.isNotEmpty()){
                        moreInfoCount++
                        playgroundFenceImageButton.visibility = VISIBLE
                        // Only these three stored values set an icon and a tap message. Any other
                        // non-empty value still shows the button, with the layout's drawable and
                        // no click action.
                        when (playgroundFence){
                            "Aucune barrière"   -> {
                                playgroundFenceImageButton.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_lock_open, null))
                                playgroundFenceImageButton.setOnClickListener { view ->
                                    showSnackbar(getString(R.string.playground_fence_not_fenced), null, Snackbar.LENGTH_SHORT)
                                }
                            }
                            "Entièrement clôturée (avec une porte d'entrée)" -> {
                                playgroundFenceImageButton.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_lock_full, null))
                                playgroundFenceImageButton.setOnClickListener { view ->
                                    showSnackbar(getString(R.string.playground_fence_fully_fenced), null, Snackbar.LENGTH_SHORT)
                                }
                            }
                            "Aire de jeux non sécurisée mais le parc est clôturé" -> {
                                playgroundFenceImageButton.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_lock_half, null))
                                playgroundFenceImageButton.setOnClickListener { view ->
                                    showSnackbar(getString(R.string.playground_fence_park_fenced), null, 2200)
                                }
                            }
                        }
                    } else {
                        playgroundFenceImageButton.visibility = GONE
                    }

                    // Shade Section
                    val playgroundShadeList = data["PlaygroundShade"]as? ArrayList<String>

                    if (playgroundShadeList != null && playgroundShadeList.isNotEmpty()){
                        moreInfoCount++
                        playgroundShadeImageButton.visibility = VISIBLE
                        // Works like the surface message, but starts with the localized shade
                        // heading, maps labels through shadeArray into R.array.shades and uses the
                        // long duration.
                        playgroundShadeImageButton.setOnClickListener { view ->
                            var resultMessage = getString(R.string.shade_colon)
                            playgroundShadeList.map {
                                val indexShade = shadeArray.indexOf(it)
                                val shadeType = resources.getStringArray(R.array.shades)[indexShade]
                                resultMessage += "$shadeType • "
                            }
                            showSnackbar(resultMessage.dropLast(3), null, Snackbar.LENGTH_LONG)
                        }
                    } else {
                        playgroundShadeImageButton.visibility = GONE
                    }

                    // Car Park Section
                    val playgroundCarPark = data["PlaygroundCarPark"]as? Boolean
                    if (playgroundCarPark == true) {
                        moreInfoCount++
                        playgroundCarParkImageButton.visibility = VISIBLE
                        playgroundCarParkImageButton.setOnClickListener { view ->
                            showSnackbar(getString(R.string.playground_car_park_nearby_textView), null, Snackbar.LENGTH_SHORT)
                        }
                    } else {
                        playgroundCarParkImageButton.visibility = GONE
                    }

                    // Bike Park Section
                    val playgroundBikePark = data["PlaygroundBikePark"]as? Boolean
                    val playgroundBiking = data["PlaygroundBikingNearby"]as? Boolean
                    // One icon covers two fields. It appears when either a bike park or biking
                    // nearby is true, and the tap message names both, joined by a bullet, when
                    // both hold.
                    if (playgroundBikePark == true || playgroundBiking == true) {
                        moreInfoCount++
                        playgroundBikeParkImageButton.visibility = VISIBLE
                        playgroundBikeParkImageButton.setOnClickListener { view ->
                            if (playgroundBikePark == true && playgroundBiking == true){
                                showSnackbar(getString(R.string.playground_bike_park_nearby_textView) + " • " + getString(R.string.playground_bike_around_textView), null, Snackbar.LENGTH_LONG)
                            } else {
                                if (playgroundBikePark == true){
                                    showSnackbar(getString(R.string.playground_bike_park_nearby_textView), null, Snackbar.LENGTH_SHORT)
                                } else {
                                    showSnackbar(getString(R.string.playground_bike_around_textView), null, Snackbar.LENGTH_SHORT)
                                }
                            }
                        }
                    } else {
                        playgroundBikeParkImageButton.visibility = GONE
                    }

                    // Snacking Section
                    val playgroundSnacking = data["PlaygroundSnacking"]as? Boolean
                    if (playgroundSnacking == true) {
                        moreInfoCount++
                        playgroundSnackingImageButton.visibility = VISIBLE
                        playgroundSnackingImageButton.setOnClickListener { view ->
                            showSnackbar(getString(R.string.playground_snacking_nearby_textView), null, Snackbar.LENGTH_SHORT)
                        }
                    } else {
                        playgroundSnackingImageButton.visibility = GONE
                    }

                    // Parks Section
                    val playgroundGreenSpaces = data["PlaygroundGreenSpaces"]as? Boolean
                    if (playgroundGreenSpaces == true) {
                        moreInfoCount++
                        playgroundGreenSpacesImageButton.visibility = VISIBLE
                        playgroundGreenSpacesImageButton.setOnClickListener { view ->
                            showSnackbar(getString(R.string.playground_green_spaces_around_textView), null, Snackbar.LENGTH_SHORT)
                        }
                    } else {
                        playgroundGreenSpacesImageButton.visibility = GONE
                    }

                    // Must run after every facility icon has its final visibility, because it
                    // reads those visibilities and uses up moreInfoCount.
                    checkSeparation()

                    // Equipments Section
                    val equipmentsList = data["PlaygroundEquipments"]as ArrayList<*>
                    this.equipmentsList.clear()
                    for (equipment in equipmentsList) {
                        this.equipmentsList.add(Equipment(equipment as String))
                    }
                    equipmentsAdapter.notifyDataSetChanged()

                    // Reported Section
                    playgroundCreatedByUID = data["PlaygroundCreatedByUID"]as String
                    // For the creator the menu is rebuilt, so onCreateOptionsMenu now finds
                    // playgroundCreatedByUID set and shows delete instead of report.
                    if (playgroundCreatedByUID == playAuth.currentUser?.uid){
                        invalidateOptionsMenu()
                    }
                    // The reporter list and its size are kept for the report dialog and for the
                    // red marker in setMapLocation. Any report at all also shows the reported
                    // warning in a long snackbar.
                    reportersList = data["PlaygroundReporters"]as ArrayList<String>
                    playgroundReportersCount = reportersList.size
                    if (playgroundReportersCount > 0){
                        showSnackbar(getString(R.string.playground_reported_closed),null, Snackbar.LENGTH_LONG)
                    }

                    // Map Section
                    playgroundMapView.getMapAsync(this)

                    // Notes Section
                    fetchNotes()

                    // Comments Section
                    fetchComments()

                    // The screen is revealed once the main fields are filled, while the notes,
                    // comments, map and photos are still loading.
                    playgroundDetailsProgressBar.invalidate()
                    playgroundDetailsProgressBar.visibility = GONE
                    playgroundDetailsAppBarLayout.visibility = VISIBLE

                    // Started after the screen is revealed; it lists the folder again and resolves
                    // each photo's download URL.
                    fetchPhotos()
                }
            }
            .addOnFailureListener {
                // When the query fails, the screen is still revealed, with whatever the layout
                // shows by default, and an error snackbar is shown.
                showSnackbar(getString(R.string.error_finding_playground), null, Snackbar.LENGTH_SHORT)
                playgroundDetailsProgressBar.invalidate()
                playgroundDetailsProgressBar.visibility = GONE
                playgroundDetailsAppBarLayout.visibility = VISIBLE
            }
    }

    /**
     * Sets the bullet separators between facility icons. Walking the icons in order, the separator
     * after a visible icon is shown only while moreInfoCount is above 1, and each shown separator
     * lowers the count by one. For example, with surface, shade and car park visible the count is
     * 3. The surface separator shows and the count drops to 2. Fence is hidden, so its separator
     * hides. The shade separator shows and the count drops to 1. The car park separator hides
     * because 1 is not above 1, giving surface • shade • car park.
     */
    private fun checkSeparation(){

        if(playgroundSurfaceImageButton.visibility == ImageButton.VISIBLE && moreInfoCount > 1){
            println("moreInfoCount1: $moreInfoCount")
            playgroundSeparationSurfaceFence.visibility = TextView.VISIBLE
            moreInfoCount -= 1
        }
        else {
            playgroundSeparationSurfaceFence.visibility = TextView.GONE
        }

        if(playgroundFenceImageButton.visibility == ImageButton.VISIBLE && moreInfoCount > 1){
            println("moreInfoCount2: $moreInfoCount")

            playgroundSeparationFenceShade.visibility = TextView.VISIBLE
            moreInfoCount -= 1

        }
        else {
            playgroundSeparationFenceShade.visibility = TextView.GONE
        }

        if(playgroundShadeImageButton.visibility == ImageButton.VISIBLE && moreInfoCount > 1){
            println("moreInfoCount3: $moreInfoCount")

            playgroundSeparationShadeCarPark.visibility = TextView.VISIBLE
            moreInfoCount -= 1
        }
        else {
            playgroundSeparationShadeCarPark.visibility = TextView.GONE
        }

        if(playgroundCarParkImageButton.visibility == ImageButton.VISIBLE && moreInfoCount > 1){
            playgroundSeparationCarBikePark.visibility = TextView.VISIBLE
            moreInfoCount -= 1
        }
        else {
            playgroundSeparationCarBikePark.visibility = TextView.GONE
        }


        // When the bike icon is visible but the count has already dropped to 1, neither branch
        // changes this separator, so it keeps the visibility it already had; GONE is set only in
        // the hidden-icon branch.
        if(playgroundBikeParkImageButton.visibility == ImageButton.VISIBLE || playgroundBikeParkImageButton.visibility == ImageButton.VISIBLE){
            if (moreInfoCount > 1) {
                playgroundSeparationBikeParkSnacking.visibility = TextView.VISIBLE
                moreInfoCount -= 1
            }
        }
        else {
            playgroundSeparationBikeParkSnacking.visibility = TextView.GONE
        }

        // This last separator is shown only when both snacking and green spaces are visible,
        // because green spaces is the final icon.
        if(playgroundSnackingImageButton.visibility == ImageButton.VISIBLE && (playgroundGreenSpacesImageButton.visibility == ImageButton.VISIBLE && moreInfoCount > 1)){
            playgroundSeparationSnackingGreenSpaces.visibility = TextView.VISIBLE
            moreInfoCount -= 1
        }
        else {
            playgroundSeparationSnackingGreenSpaces.visibility = TextView.GONE
        }

    }

    /**
     * Called when the MapView's map is ready. A null map leaves map unassigned, so setMapLocation
     * draws nothing.
     */
    override fun onMapReady(playgroundMap: GoogleMap?) {
        MapsInitializer.initialize(this)
        if(playgroundMap == null ) {
            return
        }
        map = playgroundMap
        GoogleMapOptions().liteMode(true)
        setMapLocation()
    }

    /**
     * Centres the camera on the playground at zoom 15 and adds one marker. The marker is red if
     * anyone has reported the playground, and otherwise green, orange or gray for open, almost or
     * closed.
     */
    private fun setMapLocation() {
        // Guards against being called before onMapReady has assigned the map.
        if (!::map.isInitialized) return

        map.moveCamera(CameraUpdateFactory.newLatLngZoom(playgroundLocation, 15f))
        val options = MarkerOptions()

        if (playgroundReportersCount != 0) {

            options.icon(bitmapDescriptorFromVector(applicationContext, R.drawable.ic_place_red))

        } else when (isPlaygroundOpen) {

            "open" -> options.icon(bitmapDescriptorFromVector(applicationContext, R.drawable.ic_place_green))
            "almost" -> options.icon(bitmapDescriptorFromVector(applicationContext, R.drawable.ic_place_orange))
            "closed" -> options.icon(bitmapDescriptorFromVector(applicationContext, R.drawable.ic_place_gray))

        }

        options.position(playgroundLocation)
        map.addMarker(options)

        // All gestures are off, so the small map stays fixed. A tap anywhere on it opens a map
        // search for the playground's coordinates, and returning true from the marker listener
        // consumes marker taps so the map's default marker behaviour does not run.
        map.uiSettings.isAllGesturesEnabled = false
        map.setOnMapClickListener {
            val uri = "https://www.google.com/maps/search/?api=1&query=${playgroundLocation.latitude},${playgroundLocation.longitude}"
            val gmmIntentUri: Uri = Uri.parse(uri)
            val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
            startActivity(mapIntent)
            showSnackbar(getString(R.string.launching_google_maps), null, Snackbar.LENGTH_SHORT)
        }
        map.setOnMarkerClickListener { true }
    }

    /**
     * Marker icons take bitmaps, so the vector drawable is drawn onto an ARGB_8888 bitmap of its
     * intrinsic size. setBounds first gives the drawable that same area to draw into; without it
     * the drawable would have no area to draw on the canvas.
     */
    private fun bitmapDescriptorFromVector(context: Context, vectorResId: Int): BitmapDescriptor {
        val vectorDrawable: Drawable? = ContextCompat.getDrawable(context, vectorResId)
        vectorDrawable?.setBounds(0, 0, vectorDrawable.intrinsicWidth, vectorDrawable.intrinsicHeight)
        val bitmap =
            Bitmap.createBitmap(vectorDrawable!!.intrinsicWidth, vectorDrawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        vectorDrawable.draw(canvas)
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }

    /**
     * Returns open, almost or closed for the device's current time, given HH:mm opening and
     * closing strings. It compares whole hours first and looks at minutes only when an hour
     * matches exactly. With 09:30 to 18:00, the results are: 14:10 open, since 10 <= 14 < 18;
     * 08:45 almost, since opening is one hour ahead; 09:20 almost, since 30 is not below 20; 09:40
     * open; 18:10 closed, since 0 < 10; 20:00 closed.
     */
    private fun isPlaygroundOpen(playgroundOpeningHour: String?, playgroundClosingHour: String?): String {

        // Missing hours count as always open, which matches the 24-hour case in fetchPlayground.
        if(playgroundOpeningHour == null || playgroundClosingHour == null) {
            return "open"
        }

        // The hour is read as 0 to 23 in the device's default time zone, and the minute is taken
        // from a second Date created just after the first.
        val currentHour = SimpleDateFormat("HH").format(Date()).toInt()
        val currentMinute= SimpleDateFormat("mm").format(Date()).toInt()

        // Each time must be an hour and a minute separated by a colon, both numeric; otherwise the
        // index or toInt call throws.
        val openingNormalisedHourMinute = playgroundOpeningHour.split(":")
        val openingHour = openingNormalisedHourMinute[0].toInt()
        val openingMinute = openingNormalisedHourMinute[1].toInt()

        val closingNormalisedHourMinute = playgroundClosingHour.split(":")
        val closingHour = closingNormalisedHourMinute[0].toInt()
        val closingMinute = closingNormalisedHourMinute[1].toInt()

        // open now
        if(openingHour+1 <= currentHour && currentHour < closingHour ) return "open"

        // closed now
        // open within 1 hour (in e.g. less than xx:00)
        if(openingHour - currentHour == 1) return ("almost")
        // opening hour is the current hour: open once the opening minute has passed
        else if (openingHour == currentHour) return if(openingMinute < currentMinute) "open" else "almost"

        // closing within 1 hour (in e.g. less than xx:00)
        if(closingHour - currentHour == 1) return ("almost")
        // closing within 1 hour (in e.g. between xx:01 and xx:59 )
        else if (closingHour == currentHour) return if(closingMinute < currentMinute) "closed" else "almost"

        // closed
        return "closed"

    }

    /**
     * Reads the signed-in user's document and raises NumberOfPlaygroundsViewed by one, writing 1
     * when the field is missing. Users who chose never in the rating prompt only get the counter
     * updated; the others can also see the prompt.
     */
    private fun increaseNumberOfPlaygroundsViewedBy1() {
        playDB.collection("Users").document(playAuth.currentUser?.uid.toString()).get()
            .addOnSuccessListener { document ->
                val data = document.data
                // AppUsageStatus must exist on the user document as a list, or this cast throws
                // inside the callback and nothing is counted.
                val appUsageStatus = data?.get("AppUsageStatus") as ArrayList<String>
                if ("DidClickNeverReviewApp" in appUsageStatus) {
                    if (data?.get("NumberOfPlaygroundsViewed") != null) {
                        // FieldValue.increment adds on the server, so views recorded at the same
                        // time from two devices are both counted, without a read-then-write step
                        // here.
                        playDB.collection("Users").document(playAuth.currentUser?.uid.toString())
                            .update(
                                "NumberOfPlaygroundsViewed",
                                FieldValue.increment(1L)
                            )
                    } else {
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

                        // This count was read before the increment above, so the prompt appears
                        // when the new total reaches a multiple of 10. For example, a stored 9
                        // becomes 10 and prompts, while a stored 10 becomes 11 and does not.
                        val numberOfPlaygroundsViewed: Long =
                            data?.get("NumberOfPlaygroundsViewed") as Long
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
                                    // Opens this package's page in the store app through the
                                    // market scheme; if no activity can handle it, the catch opens
                                    // the store's web page instead.
                                    val uri: Uri = Uri.parse("market://details?id=$packageName")
                                    val goToMarket = Intent(Intent.ACTION_VIEW, uri)
                                    // Open the store as a separate document that isn't kept in history
                                    goToMarket.addFlags(
                                        Intent.FLAG_ACTIVITY_NO_HISTORY or
                                                Intent.FLAG_ACTIVITY_MULTIPLE_TASK or
                                                Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                                    )
                                    try {
                                        startActivity(goToMarket)
                                    } catch (e: ActivityNotFoundException) {
                                        startActivity(
                                            Intent(
                                                Intent.ACTION_VIEW,
                                                Uri.parse("http://play.google.com/store/apps/details?id=$packageName")
                                            )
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

                            // The dialog has to be shown before getButton returns its buttons, so
                            // the red colour of the never button is applied after show.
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
     * Reloads every comment of the playground into commentsList, most-liked first, and switches
     * between the list and the empty-state layout. It also records the signed-in user's comment
     * ID, which the menu uses to offer edit instead of add.
     */
    fun fetchComments() {
        // Clearing first makes each call replace the list instead of adding to it;
        // onActivityResult and the comment dialogs call this repeatedly.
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
                        // cast throws and the rest of the list is not built. A creator stored as
                        // null (no signed-in user) is read as "", which matches nobody.
                        commentsList.add(
                            Comment(
                                commentId,
                                data["CommentText"] as String,
                                data["CommentCreatedByUID"] as String? ?: "",
                                data["CommentLikers"] as ArrayList<String>,
                                data["CommentReporters"] as ArrayList<String>
                            )
                        )

                        // If the user has more than one comment, the last one in query order is
                        // recorded. This method never clears commentIDForEditing, so only the
                        // delete handler in onCommentSelected resets it.
                        if ((data["CommentCreatedByUID"] as String? ?: "") == playAuth.currentUser?.uid) {
                            commentIDForEditing = commentId
                            invalidateOptionsMenu()
                        }
                    }
                    if (commentsList.size > 1) // We can sort only two or more comments
                        // sortByDescending is stable, so comments with equal like counts keep
                        // their query order; for example like counts 1, 3, 1 become 3, 1, 1.
                        commentsList.sortByDescending { it.commentLikers.size }
                    commentsAdapter.notifyDataSetChanged()
                } else {
                    // There are no comments, then don't show the recycler view, inform user no comment added and prompt user to add a comment
                    commentsRecyclerView.visibility = View.GONE
                    noCommentLayout.visibility = View.VISIBLE
                }
            }.addOnFailureListener {
                showSnackbar(getString(R.string.error_fetching_comments), null, Snackbar.LENGTH_SHORT)
            }
    }

    /**
     * Averages the NoteRate of every note on the playground and shows the average to one decimal
     * with the note count. It draws the five stars from the average rounded to the nearest half
     * and stores the signed-in user's note ID for the menu. With no notes, nothing on screen
     * changes.
     */
    private fun fetchNotes(){
        notesList.clear()
        val notesRef = playDB.collection("Playgrounds").document(playgroundID).collection("PlaygroundNotes")
        val task = notesRef.get()
        task.addOnSuccessListener { result ->
            if (result.size() > 0){
                playgroundNoteLayout.visibility = View.VISIBLE
                var totalNote = 0
                var currentNote = 0
                val noteCount = result.size()
                for (document in result){
                    val currentNoteID = document.id
                    val data = document.data
                    // NoteRate must be stored as a whole number, read as Long, or the cast throws;
                    // each value is added into totalNote.
                    val currentNoteRate = data["NoteRate"] as Long
                    currentNote = currentNoteRate.toInt()
                    totalNote += currentNote

                    // A creator stored as null (no signed-in user) is read as "", which matches
                    // nobody.
                    val notecreatedByUID = data["NoteCreatedByUID"] as String? ?: ""
                    val user = playAuth.currentUser

                    // Remember the current user's own note so it can be edited from the menu
                    if(notecreatedByUID == user?.uid){
                        noteIDForEditing = currentNoteID
                        invalidateOptionsMenu()
                    }
                }

                // String.format uses the default locale, so a comma decimal separator is turned
                // into a point. For example, notes 4, 5 and 3 give 12 / 3 = 4.0, shown as 4.0, and
                // notes 4 and 5 show 4.5.
                @SuppressLint("DefaultLocale")
                val avgNote = String.format("%.1f", totalNote.toDouble() / noteCount).replace(",", ".")
                playgroundNoteRateTextView.text = avgNote
                playgroundNoteCountTextView.text = getString(R.string.note_count_textview, noteCount)
                val finalNote = totalNote.toDouble() / noteCount
                // The rounded value is one of 1.0, 1.5 and so on up to 5.0 for rates from 1 to 5;
                // for example 3.7 becomes 3.5 and 3.8 becomes 4.0. A value matched by none of the
                // branches below leaves the stars as they were.
                val finalNoteRounded = roundToHalf(finalNote)
                when (finalNoteRounded) {
                    // In every branch star n is filled when n is at most the rounded value, half
                    // when it is the extra half, and an outline otherwise. Each star is re-tinted
                    // because setImageDrawable puts in a new drawable.
                    1.0 -> {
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

    /**
     * Doubles the value, rounds it to the nearest whole number with halves going up, and halves it
     * again. For example 3.7 gives 7.4, then 7, then 3.5, while 3.75 gives 7.5, then 8, then 4.0.
     */
    private fun roundToHalf(note: Double) = ((note * 2).roundToLong() / 2.0)

    /**
     * Counts only the items under this playground's folder whose download URL resolves, one
     * increment per success, so the shown count grows as callbacks arrive. Each resolved URL is
     * also added to playgroundPhotoList. Both the count and the list start empty on each fetch.
     */
    private fun fetchPhotos() {
        val photosStorage = playStorage
                .reference
                .child("Playgrounds/" + playgroundID)

        playgroundPhotoList.clear()
        playgroundPhotosCount = 0
        // The listing returns every item in the playground's folder. Each item's download URL is
        // then requested separately, so the callbacks below may arrive in any order.
        photosStorage.listAll().addOnCompleteListener { photos ->
            val photoItems = photos.result?.items?.size!!
            if (photoItems > 0) {
                photos.result?.items?.forEach {
                    // Two success listeners are attached to the same download-URL task, and both
                    // run when it succeeds: the handler built with this activity, and the counter
                    // update.
                    it.downloadUrl.addOnSuccessListener(PhotoAddedHandler(this)).addOnSuccessListener { _ ->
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


    /**
     * Acts only on RESULT_OK and dispatches by request code. Comment and note results refetch
     * their lists. Photo and edit results show the returned photo count, stop later fetches from
     * overwriting it and reload the whole playground.
     */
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

        // Adding a note refetches the comments as well as the notes, while editing a note
        // refetches the notes only.
        if (requestCode == playgroundAddNoteCode && resultCode == Activity.RESULT_OK) {
            val message = getString(R.string.rate_added)
            showSnackbar(message, null, LENGTH_SHORT)
            fetchNotes()
            fetchComments()
        }

        if (requestCode == playgroundEditNoteCode && resultCode == Activity.RESULT_OK) {
            val message = getString(R.string.rate_edited)
            showSnackbar(message, null, LENGTH_SHORT)
            fetchNotes()
        }

        if (requestCode == playgroundAddPhotoCode && resultCode == Activity.RESULT_OK) {

            // Without the extra, the count falls back to the one fetchPhotos reached. A null
            // intent gives null, which the check below treats as 0, leaving the photo layout as it
            // was.
            val newPhotoCount = data?.getIntExtra("newPhotoCount", playgroundPhotosCount)

            val photosAdded = data?.getIntExtra("photosAdded", 0)

            if ((newPhotoCount ?: 0) > 0) {
                playgroundPhotoLayout.visibility = View.VISIBLE
                playgroundPhotoLayout.setOnClickListener {
                    val intent = Intent(this, PhotoSlider::class.java)
                    intent.putExtra("playgroundID", playgroundID)
                    this.startActivity(intent)
                }

                // Exactly one added photo gets the singular message; any other value, including a
                // missing extra read as 0, gets the plural one.
                if(photosAdded != null && photosAdded == 1){
                    val message = getString(R.string.photo_added)
                    showSnackbar(message, null, LENGTH_SHORT)
                }else{
                    val message = getString(R.string.photos_added)
                    showSnackbar(message, null, LENGTH_SHORT)
                }

            }
            playgroundPhotoCountTextView.text = getString(R.string.photo_count, newPhotoCount)
            // Set before fetchPlayground, so that its storage listing is skipped and the
            // fetchPhotos callbacks leave the count written just above on screen.
            shouldPlaygroundPhotosCountBeUpdated = false
            fetchPlayground()
        }

        // An edit can change the photos as well, so this repeats the photo-count handling with the
        // returned newPhotoCount and reloads every field from the updated document.
        if (requestCode == playgroundEditCode && resultCode == Activity.RESULT_OK) {
            val message = getString(R.string.playground_edited)
            showSnackbar(message, null, LENGTH_SHORT)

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

    // Sets each item's visibility from the editing state and, for a signed-in user, from the
    // favourite, wish list and visited lists; colours the delete and report titles red.
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_playground_details, menu)

        val menuItemAddComment = menu.findItem(R.id.add_comment)
        val menuItemEditComment = menu.findItem(R.id.edit_comment)
        // Add and edit exclude each other: a known comment or note ID means the user already has
        // one, so only the edit item is offered.
        if(commentIDForEditing == "") {
            menuItemAddComment.isVisible = true
            menuItemEditComment.isVisible = false
        } else {
            menuItemAddComment.isVisible = false
            menuItemEditComment.isVisible = true
        }

        val menuItemAddNote = menu.findItem(R.id.add_note)
        val menuItemEditNote = menu.findItem(R.id.edit_note)
        if(noteIDForEditing == "") {
            menuItemAddNote.isVisible = true
            menuItemEditNote.isVisible = false
        } else {
            menuItemAddNote.isVisible = false
            menuItemEditNote.isVisible = true
        }

        // List membership is checked only for signed-in users who are not anonymous. Each of the
        // three lists is fetched by a separate read of the user document, and item visibility is
        // set in those callbacks after this method has already returned.
        if(playAuth.currentUser != null && !playAuth.currentUser!!.isAnonymous) {
            val addFavoriteItem = menu.findItem(R.id.add_favorite)
            val removeFavoriteItem = menu.findItem(R.id.remove_favorite)
            playDB.collection("Users")
                .document(playAuth.currentUser?.uid.toString())
                .get().addOnSuccessListener { document ->
                    val data = document.data
                    // When the document has no Favorites field, the field is created as an empty
                    // list and add is offered. Add is also offered while playgroundID is not yet
                    // known.
                    if (data != null && data.containsKey("Favorites")) {
                        val favoritesList = data["Favorites"] as ArrayList<*>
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
                                showSnackbar(getString(R.string.error_add_favorite), null, Snackbar.LENGTH_LONG)
                            }
                    }
                }

            // Same pattern for the WishList field.
            val addWishListItem = menu.findItem(R.id.add_wish_list)
            val removeWishListItem = menu.findItem(R.id.remove_wish_list)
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
                                showSnackbar(getString(R.string.error_add_wish_list), null, Snackbar.LENGTH_LONG)
                            }
                    }
                }
            // Same pattern for the BeenThere field, which backs the visited items.
            val addVisitedListItem = menu.findItem(R.id.add_visited_list)
            val removeVisitedListItem = menu.findItem(R.id.remove_visited_list)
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
                                showSnackbar(getString(R.string.error_add_been_there), null, Snackbar.LENGTH_LONG)
                            }
                    }
                }
        }

        val deleteMenuItem = menu.findItem(R.id.delete_playground)
        // Each title is wrapped in a SpannableString with a red colour span over its whole length,
        // so both items are drawn in red.
        val spanStringDelete = SpannableString(deleteMenuItem.title)
        spanStringDelete.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, R.color.red)), 0, spanStringDelete.length, 0)
        deleteMenuItem.title = spanStringDelete
        val reportMenuItem = menu.findItem(R.id.report_playground)
        val spanStringReport = SpannableString(reportMenuItem.title)
        spanStringReport.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, R.color.red)), 0, spanStringReport.length, 0)
        reportMenuItem.title = spanStringReport

        // The creator gets the delete item. Everyone else, and the creator too before
        // fetchPlayground has set playgroundCreatedByUID, gets the report item made visible.
        if(::playgroundCreatedByUID.isInitialized && (playgroundCreatedByUID == playAuth.currentUser?.uid)) {
            deleteMenuItem.isVisible = true
        } else {
            reportMenuItem.isVisible = true
        }

        return true
    }

    /**
     * Note, comment, edit and photo items open their screens with playgroundID and a request code
     * handled in onActivityResult. List items add or remove playgroundID in the user's arrays,
     * delete and report ask for confirmation first, and directions hands off to the maps app.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.add_note -> {
                val addNoteIntent = Intent(this, PlaygroundAddNote::class.java)
                if (!::playgroundID.isInitialized) fetchPlayground()
                addNoteIntent.putExtra("playgroundID", playgroundID)
                startActivityForResult(addNoteIntent, playgroundAddNoteCode)
            }
            R.id.edit_note -> {
                val editNoteIntent = Intent(this, PlaygroundAddNote::class.java)
                if (!::playgroundID.isInitialized) fetchPlayground()
                // The note screen is the same one used for adding; the noteID extra tells it which
                // note to load, taken from the ID fetchNotes last found.
                editNoteIntent.putExtra("playgroundID", playgroundID)
                    .putExtra("noteID", noteIDForEditing)
                startActivityForResult(editNoteIntent, playgroundEditNoteCode)
            }
            R.id.edit_playground -> {
                val editIntent = Intent(this, AddNewPlayground::class.java)
                if (!::playgroundID.isInitialized) fetchPlayground()
                editIntent.putExtra("playgroundID", playgroundID)
                startActivityForResult(editIntent, playgroundEditCode)
            }
            // Once the user confirms, the playground document is deleted, and the activity
            // finishes with RESULT_OK after the deletion succeeds. On failure it stays open and
            // shows an error.
            R.id.delete_playground -> {
                //initialize the Alert Dialog builder for the deletion
                //and set an onClickListener to perform the proper action if user selects yes or no
                val alertDialog = AlertDialog.Builder(this, android.R.style.Theme_Material_Light_Dialog_Alert)
                    .setTitle(getString(R.string.delete_playground_title))
                    .setMessage(getString(R.string.delete_playground_message))
                    .setPositiveButton(getString(R.string.yes)) { dialog, _ ->
                        //get playground id first
                        if (!::playgroundID.isInitialized) fetchPlayground()
                        //delete the playground
                        playDB.collection("Playgrounds")
                            .document(playgroundID)
                            .delete()
                            .addOnSuccessListener {
                                //close alert dialog
                                dialog.dismiss()
                                //set result OK, so the map drops the deleted playground
                                setResult(RESULT_OK)
                                //return to playgrounds list
                                finish()
                            }
                            .addOnFailureListener {
                                showSnackbar(getString(R.string.error_deleting_playground), null, Snackbar.LENGTH_LONG)
                            }

                    }
                    .setNegativeButton(getString(R.string.no)) { dialog, _ ->
                        dialog.dismiss()
                    }
                    .create()
                // The red colour is applied after show, once the dialog's buttons exist.
                alertDialog.show()
                val positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
                positiveButton.setTextColor(Color.RED)
            }
            // A user already in reportersList can't report again. Otherwise, with exactly two
            // earlier reporters the playground is deleted and the screen finishes with RESULT_OK.
            // With any other count the user's UID is added through arrayUnion, which leaves a UID
            // that is already present unchanged.
            R.id.report_playground -> {
                //initialize the Alert Dialog builder for the report
                //and set an onClickListener to perform the proper action if user selects yes or no
                val reportDialog = AlertDialog.Builder(this, android.R.style.Theme_Material_Light_Dialog_Alert)
                    .setTitle(getString(R.string.report_playground_title))
                    .setMessage(getString(R.string.report_playground_message))
                    .setPositiveButton(getString(R.string.yes)) { dialog, _ ->
                        //check if playground is already reported by this user
                        if (reportersList.contains(playAuth.currentUser?.uid.toString())) {
                            showSnackbar(getString(R.string.playground_already_reported), null, Snackbar.LENGTH_SHORT)
                        } else {
                            //if playground already reported twice, it needs to be deleted
                            if (playgroundReportersCount == 2) {
                                //delete the playground
                                playDB.collection("Playgrounds")
                                    .document(playgroundID)
                                    .delete()
                                    .addOnSuccessListener {
                                        //close alert dialog
                                        dialog.dismiss()
                                        //set result OK
                                        val retIntent = Intent()
                                        // A playground removed by reports finishes with RESULT_OK
                                        // and an empty intent, as one the user deletes directly.
                                        setResult(RESULT_OK, retIntent)
                                        //show Snackbar
                                        Snackbar.make(
                                            findViewById(R.id.details_coordinator_layout),
                                            resources.getString(R.string.playground_reported_ok),
                                            Snackbar.LENGTH_LONG
                                        ).show()
                                        //open PlaygroundsList
                                        finish()
                                    }
                                    .addOnFailureListener {
                                        showSnackbar(getString(R.string.error_deleting_playground), null, Snackbar.LENGTH_LONG)
                                    }
                            } else {
                                //update playground document
                                playDB.collection("Playgrounds")
                                    .document(playgroundID)
                                    .update("PlaygroundReporters", FieldValue.arrayUnion(playAuth.currentUser?.uid.toString()))
                                    .addOnSuccessListener {
                                        //show snackbar
                                        Snackbar.make(
                                            findViewById(R.id.details_coordinator_layout),
                                            resources.getString(R.string.playground_reported),  //message
                                            Snackbar.LENGTH_SHORT   //length
                                        ).show()
                                    }
                                    .addOnFailureListener {
                                        showSnackbar(getString(R.string.error_reporting_playground), null, Snackbar.LENGTH_LONG)
                                    }

                            }
                        }
                    }
                    .setNegativeButton(getString(R.string.no)) { dialog, _ ->
                        dialog.dismiss()
                    }
                    .create()
                reportDialog.show()
                val positiveButton = reportDialog.getButton(AlertDialog.BUTTON_POSITIVE)
                positiveButton.setTextColor(Color.RED)
            }
            // The six list actions below share one pattern. arrayUnion adds playgroundID only if
            // it is absent, and arrayRemove removes every copy of it, so repeating either gives
            // the same stored list. Signed-out or anonymous users get no change and no message.
            R.id.remove_favorite -> {
                val currentUser = playAuth.currentUser
                if (currentUser != null && !currentUser.isAnonymous) {
                    playDB.collection("Users")
                        .document(playAuth.currentUser?.uid.toString())
                        .update("Favorites", FieldValue.arrayRemove(playgroundID))
                        .addOnSuccessListener {
                            //show success message
                            showSnackbar(getString(R.string.remove_favorite_ok), null, Snackbar.LENGTH_SHORT)
                        }//onFailureListener
                        .addOnFailureListener {
                            //show error message
                            showSnackbar(getString(R.string.error_remove_favorite), null, Snackbar.LENGTH_LONG)
                        }
                }
            }
            R.id.add_favorite -> {
                val currentUser = playAuth.currentUser
                if (currentUser != null && !currentUser.isAnonymous) {
                    playDB.collection("Users")
                        .document(playAuth.currentUser?.uid.toString())
                        .update("Favorites", FieldValue.arrayUnion(playgroundID))
                        .addOnSuccessListener {
                            //show success message
                            showSnackbar(getString(R.string.add_favorite_ok), null, Snackbar.LENGTH_SHORT)
                        }//onFailureListener
                        .addOnFailureListener {
                            //show error message
                            showSnackbar(getString(R.string.error_add_favorite), null, Snackbar.LENGTH_LONG)
                        }
                }
            }
            R.id.remove_wish_list -> {
                val currentUser = playAuth.currentUser
                if (currentUser != null && !currentUser.isAnonymous) {
                    playDB.collection("Users")
                        .document(playAuth.currentUser?.uid.toString())
                        .update("WishList", FieldValue.arrayRemove(playgroundID))
                        .addOnSuccessListener {
                            //show success message
                            showSnackbar(getString(R.string.remove_wish_list_ok), null, Snackbar.LENGTH_SHORT)
                        }//onFailureListener
                        .addOnFailureListener {
                            //show error message
                            showSnackbar(getString(R.string.error_remove_wish_list), null, Snackbar.LENGTH_LONG)
                        }
                }
            }
            R.id.add_wish_list -> {
                val currentUser = playAuth.currentUser
                if (currentUser != null && !currentUser.isAnonymous) {
                    playDB.collection("Users")
                        .document(playAuth.currentUser?.uid.toString())
                        .update("WishList", FieldValue.arrayUnion(playgroundID))
                        .addOnSuccessListener {
                            //show success message
                            showSnackbar(getString(R.string.add_wish_list_ok), null, Snackbar.LENGTH_SHORT)
                        }//onFailureListener
                        .addOnFailureListener {
                            //show error message
                            showSnackbar(getString(R.string.error_add_wish_list), null, Snackbar.LENGTH_LONG)
                        }
                }
            }
            R.id.remove_visited_list -> {
                val currentUser = playAuth.currentUser
                if (currentUser != null && !currentUser.isAnonymous) {
                    playDB.collection("Users")
                        .document(playAuth.currentUser?.uid.toString())
                        .update("BeenThere", FieldValue.arrayRemove(playgroundID))
                        .addOnSuccessListener {
                            //show success message
                            showSnackbar(getString(R.string.remove_been_there_ok), null, Snackbar.LENGTH_SHORT)
                        }//onFailureListener
                        .addOnFailureListener {
                            //show error message
                            showSnackbar(getString(R.string.error_remove_been_there), null, Snackbar.LENGTH_LONG)
                        }
                }
            }
            R.id.add_visited_list -> {
                val currentUser = playAuth.currentUser
                if (currentUser != null && !currentUser.isAnonymous) {
                    playDB.collection("Users")
                        .document(playAuth.currentUser?.uid.toString())
                        .update("BeenThere", FieldValue.arrayUnion(playgroundID))
                        .addOnSuccessListener {
                            //show success message
                            showSnackbar(getString(R.string.add_been_there_ok), null, Snackbar.LENGTH_SHORT)
                        }//onFailureListener
                        .addOnFailureListener {
                            //show error message
                            showSnackbar(getString(R.string.error_add_been_there), null, Snackbar.LENGTH_LONG)
                        }
                }
            }
            R.id.add_comment -> {
                val commentIntent = Intent(this, PlaygroundAddComment::class.java)
                if (!::playgroundID.isInitialized) fetchPlayground()
                commentIntent.putExtra("playgroundID", playgroundID)
                startActivityForResult(commentIntent, playgroundAddCommentCode)
            }
            R.id.edit_comment -> {
                val editCommentIntent = Intent(this, PlaygroundAddComment::class.java)
                if (!::playgroundID.isInitialized) fetchPlayground()
                editCommentIntent.putExtra("playgroundID", playgroundID)
                editCommentIntent
                    .putExtra("commentID", commentIDForEditing)
                startActivityForResult(editCommentIntent, playgroundEditCommentCode)
            }
            // The current photo list is sent only when it is non-empty, and fromDetailsMenu is
            // sent as true.
            R.id.add_photos -> {
                val addPhotosIntent = Intent(this, AddNewPlaygroundPhotos::class.java)
                if (!::playgroundID.isInitialized) fetchPlayground()
                addPhotosIntent.putExtra("playgroundID", playgroundID)
                if (playgroundPhotoList.size > 0) {
                    addPhotosIntent.putParcelableArrayListExtra(
                        "photosList",
                        playgroundPhotoList
                    )
                }
                addPhotosIntent.putExtra("fromDetailsMenu", true)
                startActivityForResult(addPhotosIntent, playgroundAddPhotoCode)
            }
            // Asks the maps app for walking navigation, mode=w, to the playground. resolveActivity
            // checks that an activity in that package can handle the request before it is started;
            // otherwise the user is told that no map app was found.
            R.id.app_bar_directions -> {
                // start intent to launch google maps and pass lat/lng
                val gmmIntentUri: Uri = Uri.parse("google.navigation:q=${this.playgroundLocation.latitude},${this.playgroundLocation.longitude}&mode=w")
                val intent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
                intent.setPackage("com.google.android.apps.maps")
                val isActivityPresent: Boolean = intent.resolveActivity(packageManager) != null
                if (isActivityPresent) {
                    startActivity(intent)
                    // show snackbar
                    showSnackbar(getString(R.string.launching_google_maps), null, Snackbar.LENGTH_SHORT)
                } else showSnackbar(getString(R.string.no_map_app_found), null, Snackbar.LENGTH_SHORT)

            }
            else -> // Let the superclass handle other items
                return super.onOptionsItemSelected(item)
        }
        // Consume click
        return true
    }

    /****************************************************************************
     *                        Methods Overridden
     ***************************************************************************/
    override fun onEquipmentSelected(equipment: Equipment) {
        // Finds the stored equipment name's position in equipmentsArray and shows the localized
        // name at the same index of R.array.equipments.
        var indexOfEquipment = equipmentsArray.indexOf(equipment.equipmentName)
        val equipmentsLongName = resources.getStringArray(R.array.equipments)
        showSnackbar(equipmentsLongName[indexOfEquipment], null, Snackbar.LENGTH_SHORT)
    }

    /**
     * The comment's author gets edit, delete and cancel. Other users get like or unlike, report
     * when they have not reported it yet, and cancel. The delete and report confirmations are
     * built from the same commentBuilder, so setting their title, message and buttons overwrites
     * those already set on that builder.
     */
    override fun onCommentSelected(comment: Comment) {
        val commentBuilder = AlertDialog.Builder(this, android.R.style.Theme_Material_Light_Dialog_Alert)
        val commentDialog : AlertDialog

        // Ownership is decided by UID. A comment stored with no creator reads as empty and matches
        // nobody.
        if(comment.commentCreatedByUID == playAuth.currentUser?.uid) {

            commentDialog = commentBuilder
                .setPositiveButton(getString(R.string.menu_edit_comment)) { dialog, _ ->
                    val addCommentIntent = Intent(this, PlaygroundAddComment::class.java)
                    addCommentIntent.putExtra("playgroundID", playgroundID)
                    addCommentIntent.putExtra("commentID", comment.commentID)
                    startActivityForResult(addCommentIntent, playgroundEditCommentCode)
                    dialog.dismiss()
                }
                .setNegativeButton(getString(R.string.delete_your_comment)) { _, _ ->

                    val deleteCommentDialog = commentBuilder
                    .setTitle(getString(R.string.delete_your_comment_title))
                    .setMessage(getString(R.string.delete_your_comment_message))
                    .setPositiveButton(getString(R.string.yes)) { dialog, _ ->

                        playDB.collection("Playgrounds")
                            .document(playgroundID)
                            .collection("PlaygroundComments")
                            .document(comment.commentID)
                            .delete()
                            .addOnSuccessListener {
                                // Reset before the menu is rebuilt so that add comment is offered
                                // again; fetchComments never clears this field itself.
                                commentIDForEditing = ""
                                invalidateOptionsMenu()
                                fetchComments()
                                val commentDeletedMessage = getString(R.string.comment_deleted)
                                showSnackbar(commentDeletedMessage, null, Snackbar.LENGTH_SHORT)
                            }
                            .addOnFailureListener {
                                val errorDeletingCommentMessage = getString(R.string.error_deleting_comment)
                                showSnackbar(errorDeletingCommentMessage, null, Snackbar.LENGTH_LONG)
                            }
                        dialog.dismiss()
                    }
                    .setNegativeButton(getString(R.string.no)) { dialog, _ ->
                        dialog.dismiss()
                    }
                    .create()

                    deleteCommentDialog.show()
                    deleteCommentDialog.getButton(DialogInterface.BUTTON_POSITIVE)
                        .setTextColor(Color.RED)

                }
                .setNeutralButton(getString(R.string.cancel)) { dialog, _ ->
                    dialog.dismiss()
                }
                .create()

            commentDialog.show()
            // Delete sits on the negative button and is coloured red after show, once the button
            // exists.
            commentDialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                .setTextColor(Color.RED)

        } else {
            // Like and unlike add the user's UID to CommentLikers, or remove it, with arrayUnion
            // and arrayRemove. fetchComments is called right after the update request is sent.
            if (comment.commentLikers.contains(playAuth.currentUser?.uid)) {

                commentBuilder
                .setPositiveButton(getString(R.string.unlike_comment)) { _, _ ->
                    playDB.collection("Playgrounds")
                        .document(playgroundID)
                        .collection("PlaygroundComments")
                        .document(comment.commentID)
                        .update(
                            "CommentLikers",
                            FieldValue.arrayRemove(playAuth.currentUser?.uid)
                        )

                    fetchComments()
                }
            } else {
                commentBuilder
                .setPositiveButton(getString(R.string.like_comment)) { _, _ ->
                    playDB.collection("Playgrounds")
                        .document(playgroundID)
                        .collection("PlaygroundComments")
                        .document(comment.commentID)
                        .update(
                            "CommentLikers",
                            FieldValue.arrayUnion(playAuth.currentUser?.uid)
                        )

                    fetchComments()
                }
            }

            // The report button is offered only to users not yet among the comment's reporters. On
            // confirmation, a comment that already has two reporters is deleted; otherwise the
            // user's UID is added to CommentReporters. Either way fetchComments is called right
            // after the request is sent.
            if(!comment.commentReporters.contains(playAuth.currentUser?.uid)) {
                commentBuilder
                .setNegativeButton(getString(R.string.report_comment)) { _, _ ->
                    val reportCommentDialog = commentBuilder
                    .setTitle(getString(R.string.report_comment))
                    .setMessage(getString(R.string.report_comment_message))
                    .setPositiveButton(getString(R.string.yes)) { _, _ ->
                        if(comment.commentReporters.size == 2) {
                            playDB.collection("Playgrounds")
                                .document(playgroundID)
                                .collection("PlaygroundComments")
                                .document(comment.commentID)
                                .delete()

                            val commentDeletedMessage = getString(R.string.comment_reported_deleted)
                            showSnackbar(commentDeletedMessage, null, Snackbar.LENGTH_LONG)
                            fetchComments()
                        } else {
                            playDB.collection("Playgrounds")
                                .document(playgroundID)
                                .collection("PlaygroundComments")
                                .document(comment.commentID)
                                .update(
                                    "CommentReporters",
                                    FieldValue.arrayUnion(playAuth.currentUser?.uid)
                                )

                            val commentReportedMessage = getString(R.string.comment_reported)
                            showSnackbar(commentReportedMessage, null, Snackbar.LENGTH_SHORT)
                            fetchComments()
                        }
                    }
                    .setNegativeButton(getString(R.string.no)) { dialog, _ ->
                        dialog.dismiss()
                    }
                    .create()

                    reportCommentDialog.show()
                    reportCommentDialog.getButton(DialogInterface.BUTTON_POSITIVE)
                        .setTextColor(Color.RED)
                }
            }

            // Cancel is set last, and the builder itself is shown, so the dialog carries every
            // button set on the builder above.
            commentBuilder
                .setNeutralButton(getString(R.string.cancel)) { dialog, _ ->
                    dialog.dismiss()
                }.create()
            commentBuilder.show()
        }
    }

    /**
     * Passes the activity's resume, pause and destroy on to the MapView, as its lifecycle
     * requires.
     */
    override fun onResume() {
        super.onResume()
        playgroundMapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        playgroundMapView.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        playgroundMapView.onDestroy()
    }

    /****************************************************************************
     *                        helper Methods
     ***************************************************************************/
    fun showSnackbar(message:String, actionToDisplay:String?, messageLength:Int) {
        // Anchored to the activity's content view. With a null label the snackbar shows no action
        // button, so only the guest-mode call in onCreate offers the sign-up action, which opens
        // Email with isComingFromGuestMode set to true.
        Snackbar.make(findViewById(android.R.id.content), message, messageLength)
                .setAction(actionToDisplay) {
                val intent = Intent(this, Email::class.java)
                intent.putExtra("isComingFromGuestMode", true)    //Flag parameter to know where this Intent is coming from
                startActivity(intent)
            }
            .setActionTextColor(ResourcesCompat.getColor(resources, R.color.colorAccent, null))
            .show()
    }

    /**
     * The toolbar's up arrow does what the back button does, returning to the previous screen.
     */
    override fun onSupportNavigateUp(): Boolean {
        this.onBackPressed()
        return true
    }
}
