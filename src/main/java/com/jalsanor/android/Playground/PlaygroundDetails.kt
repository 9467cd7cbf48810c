package com.jalsanor.android.Playground

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.storage.FirebaseStorage
import com.jalsanor.android.R

/**
 * Screen showing one playground's details. It is also the map-ready callback and the item listener
 * for both the equipment and comment adapters.
 */
class PlaygroundDetails : AppCompatActivity(),
    OnMapReadyCallback,
    EquipmentsAdapter.EquipmentsItemListener,
    CommentsAdapter.CommentsItemListener {

    private lateinit var playgroundDetailsProgressBar: ProgressBar
    private lateinit var playgroundDetailsAppBarLayout: AppBarLayout
    private lateinit var playgroundName: TextView
    private var playgroundPhotosCount = 0

    /**
     * This is not private and is lateinit, so reading it before onCreate runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var playgroundPhotoList: ArrayList<Photo>
    private lateinit var playgroundPhotoLayout: ConstraintLayout

    private lateinit var firstStarImageView: ImageView
    private lateinit var secondStarImageView: ImageView
    private lateinit var thirdStarImageView: ImageView
    private lateinit var fourthStarImageView: ImageView
    private lateinit var fifthStarImageView: ImageView
    private var shouldPlaygroundPhotosCountBeUpdated = true
    private lateinit var playgroundPhotoCountTextView: TextView

    private lateinit var playgroundNoteLayout: ConstraintLayout
    private lateinit var playgroundNoteRateTextView: TextView
    private lateinit var playgroundNoteCountTextView: TextView
    private var noteIDForEditing = ""

    private lateinit var playgroundDisabledLayout: ConstraintLayout
    private lateinit var playgroundForDisabled: ImageButton
    private lateinit var playgroundChargedLayout: ConstraintLayout
    private lateinit var playgroundCharged: ImageButton
    private lateinit var playgroundAge: TextView

    private lateinit var playgroundOpeningHours: TextView
    private lateinit var pointSeparator: TextView
    private lateinit var walkingIcon: ImageView
    private lateinit var playgroundWalkingTime: TextView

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
    private lateinit var equipmentsList: MutableList<Equipment>

    private lateinit var noCommentLayout: ConstraintLayout
    private lateinit var commentsRecyclerView: RecyclerView
    private lateinit var commentsAdapter: CommentsAdapter
    private lateinit var commentsList: MutableList<Comment>
    private var isPlaygroundOpen: String? = null

    private lateinit var notesList: MutableList<Note>
    private var commentIDForEditing = ""

    private lateinit var playgroundMapView: MapView
    /**
     * Reading this before it has been assigned throws. It is never set in onCreate.
     */
    private lateinit var map: GoogleMap
    /**
     * This is null until a location is assigned, so readers have to handle the missing case.
     */
    private var playgroundLocation: LatLng? = null

    private lateinit var playAuth: FirebaseAuth
    private lateinit var playDB: FirebaseFirestore
    private lateinit var playStorage: FirebaseStorage
    private var playgroundID: String? = null
    private var playgroundReportersCount: Int = 0
    private var playgroundCreatedByUID: String? = null

    /**
     * Request codes tell returning results apart, so each value must stay unique.
     */
    private val playgroundAddCommentCode = 1
    private val playgroundEditCommentCode = 2
    private val playgroundEditCode = 3
    private val playgroundAddNoteCode = 4
    private val playgroundEditNoteCode = 5
    private val playgroundAddPhotoCode = 6

    private lateinit var sharedPrefs: SharedPreferences

    private var moreInfoCount = 0
    private lateinit var reportersList: ArrayList<String>

    /**
     * Upper-case two-letter ISO 3166 country codes, so lookups must use the same case.
     */
    private val amPmCountriesArray = arrayOf(
        "AU", "BD", "CA", "CO", "EG", "SV", "HN", "IN", "IE", "JO", "MY", "MX",
        "NZ", "NI", "PK", "PH", "SA", "GB", "US"
    )
    private val equipmentsArray = arrayOf(
        "Animaux", "Appareils de fitness", "Bac \u00e0 sable", "Balan\u00e7oire",
        "Balan\u00e7oire \u00e0 bascule", "Balan\u00e7oire pour b\u00e9b\u00e9", "Bancs", "Barbecue",
        "Cage \u00e0 \u00e9cureuil", "Glissade", "Instruments de musique", "Jeux d'\u00e9veil", "Jeux d'eau",
        "Jeux pour enfants handicap\u00e9s", "Jeux sonores", "Maisonnette", "Mobile \u00e0 ressort",
        "Mur d'escalade", "Parcours de motricit\u00e9", "Patinoire", "Point d'eau", "Pont de singe", "Pump track",
        "Skate park", "Tables", "Tennis de table", "Terrain de baseball", "Terrain de basketball",
        "Terrain de football", "Terrain de volleyball", "Toboggan", "Toile d'araign\u00e9e", "Toilettes",
        "Tourniquet", "Trampoline", "Tyrolienne"
    )
    private val surfaceArray = arrayOf(
        "Sable", "Gravillons", "Caoutchouc gomme", "Herbe", "Copeaux de bois",
        "B\u00e9ton"
    )
    private val shadeArray = arrayOf(
        "Toute la journ\u00e9e", "Dans la matin\u00e9e", "Sur l'heure de midi",
        "En d\u00e9but d'apr\u00e8s-midi", "En fin d'apr\u00e8s-midi", "En soir\u00e9e", "Pas d'ombre"
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.playground_details)

        findViewById<Toolbar>(R.id.playgroundDetailsToolbar).apply {
            title = getString(R.string.playground_title)
            // Zero removes the extra gap between the up arrow and the title.
            contentInsetStartWithNavigation = 0
            setSupportActionBar(this)
            // supportActionBar is non-null here because setSupportActionBar has just installed
            // this toolbar.
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setDisplayShowHomeEnabled(true)
        }

        playAuth = FirebaseAuth.getInstance()
        playDB = FirebaseFirestore.getInstance()
        playStorage = FirebaseStorage.getInstance()

        // This private preferences file also stores "remainingPlaygrounds", which is read for
        // guests below.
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
        // MapView must receive the host's lifecycle calls, and onCreate has to be forwarded here
        // with the same saved state so the map can restore itself.
        playgroundMapView.onCreate(savedInstanceState)

        // The lists are created before initRecyclerViews because the adapters keep these same
        // instances. Later updates must change the lists in place; assigning new lists would leave
        // the adapters showing the old ones.
        equipmentsList = ArrayList()
        commentsList = ArrayList()
        notesList = ArrayList()
        playgroundPhotoList = ArrayList()

        // The adapters must exist before fetchPlayground runs, so results that arrive can be shown
        // through them.
        initRecyclerViews()
        fetchPlayground()

        // Guests only see how many playgrounds they have left, with 10 shown when nothing has been
        // stored yet. Only signed-in users add to the viewed count.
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

    private fun initRecyclerViews() {
        equipmentsRecyclerView = findViewById<RecyclerView>(R.id.equipmentsRecyclerView).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // This tells the list that adding or removing items never changes its own size, so it
            // can skip a full layout pass.
            setHasFixedSize(true)
        }

        commentsRecyclerView = findViewById<RecyclerView>(R.id.commentsRecyclerView).apply {
            // No orientation is given, so this list scrolls vertically. The equipment list above
            // scrolls horizontally.
            layoutManager = LinearLayoutManager(context)
            setHasFixedSize(true)
        }

        // The divider follows the layout manager's orientation, which is vertical for
        // LinearLayoutManager(context), so lines are drawn between stacked comments.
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

}
