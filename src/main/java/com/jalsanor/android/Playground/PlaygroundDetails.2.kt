package com.jalsanor.android.Playground

import android.content.Intent
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.GeoPoint
import com.google.firebase.storage.FirebaseStorage
import com.jalsanor.android.R
import java.text.SimpleDateFormat
import java.util.Locale

class PlaygroundDetails : AppCompatActivity(), OnMapReadyCallback, EquipmentsAdapter.EquipmentsItemListener,
    CommentsAdapter.CommentsItemListener {

    /** UI Elements */
    private lateinit var playgroundDetailsAppBarLayout: AppBarLayout
    private lateinit var playgroundDetailsProgressBar: ProgressBar
    private lateinit var playgroundName: TextView
    private lateinit var playgroundWalkingTime: TextView
    private lateinit var pointSeparator: TextView
    private lateinit var walkingIcon: ImageView
    private lateinit var playgroundOpeningHours: TextView
    private lateinit var playgroundCharged: ImageButton
    private lateinit var playgroundForDisabled: ImageButton
    private lateinit var playgroundMapView: MapView
    private lateinit var playgroundPhotoCountTextView: TextView
    private lateinit var playgroundPhotoLayout: ConstraintLayout
    private lateinit var playgroundGreenSpacesImageButton: ImageButton
    private lateinit var playgroundSnackingImageButton: ImageButton
    private lateinit var playgroundCarParkImageButton: ImageButton
    private lateinit var playgroundBikeParkImageButton: ImageButton
    private lateinit var playgroundSurfaceImageButton: ImageButton
    private lateinit var playgroundFenceImageButton: ImageButton
    private lateinit var playgroundShadeImageButton: ImageButton
    private lateinit var playgroundAge: TextView
    private lateinit var equipmentsAdapter: EquipmentsAdapter
    private lateinit var equipmentsList: MutableList<Equipment>

    /** Usefull Keys, Members and constants */
    private lateinit var playgroundID: String
    private lateinit var playgroundLocation : LatLng
    private var isPlaygroundOpen: String? = null
    private lateinit var playgroundDisabledLayout: ConstraintLayout
    private lateinit var playgroundCreatedByUID: String
    private lateinit var reportersList: ArrayList<String>
    private var moreInfoCount = 0
    private var playgroundReportersCount = 0
    private var playgroundPhotosCount = 0
    private var shouldPlaygroundPhotosCountBeUpdated = true
    private val amPmCountriesArray = arrayOf("AU","BD","CA","CO","EG","SV","HN","IN","IE","JO","MY","MX","NZ","NI","PK","PH","SA","GB","US")
    private val surfaceArray = arrayOf("Sable","Gravillons","Caoutchouc gomme","Herbe","Copeaux de bois","Béton")
    private val shadeArray = arrayOf("Toute la journée","Dans la matinée","Sur l'heure de midi","En début d'après-midi","En fin d'après-midi","En soirée","Pas d'ombre")

    /** Firebase */
    private lateinit var playDB: FirebaseFirestore
    private lateinit var playAuth: FirebaseAuth
    private lateinit var playStorage: FirebaseStorage

    /** Loads the playground stored at the location passed in the intent and fills the screen with its details. */
    private fun fetchPlayground(){

        playgroundDetailsProgressBar.isIndeterminate
        playgroundDetailsProgressBar.visibility = VISIBLE

        moreInfoCount = 0

        // Without the extra, the query below looks for a playground stored exactly at (0, 0).
        playgroundLocation = intent.getParcelableExtra("playgroundLocation") as LatLng? ?: LatLng(0.0,0.0)

        // Playgrounds are matched by exact GeoPoint equality. Every matching document refills the
        // whole screen, so with several matches the last one wins. The progress bar is hidden only
        // inside this loop.
        playDB.collection("Playgrounds")
            .whereEqualTo("PlaygroundLocation", GeoPoint(playgroundLocation.latitude, playgroundLocation.longitude))
            .get()
            .addOnSuccessListener { documents ->
                for (document in documents){
                    playgroundID = document.id
                    val data = document.data
                    // Throws if PlaygroundName is missing or not a String. The same holds for the
                    // other plain `as` casts on data below.
                    val playgroundNameValue: String = data["PlaygroundName"]as String
                    // The stored default name is shown through the localized playground string
                    // instead.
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
                                playgroundPhotosCount = task.result?.items?.size?: 0
                                if (playgroundPhotosCount > 0){
                                    playgroundPhotoLayout.visibility = VISIBLE
                                    playgroundPhotoCountTextView.text = getString(R.string.photo_count, playgroundPhotosCount)
                                    playgroundPhotoLayout.setOnClickListener { view ->
                                        val photoSliderIntent = Intent(this, PhotoSlider::class.java)
                                        photoSliderIntent.putExtra("playgroundID", playgroundID)
                                        startActivity(photoSliderIntent)
                                    }
                                }
                            }
                    }

                    val playgroundStartingAge = data["PlaygroundStartingAge"]as String
                    val playgroundEndingAge = data["PlaygroundEndingAge"]as String
                    playgroundAge.text = getString(R.string.playground_age,playgroundStartingAge, playgroundEndingAge)
                    // Open ? Close ?
                    if (data["PlaygroundOpeningHour"] == null && data["PlaygroundClosingHour"] == null){
                        playgroundOpeningHours.text = getString(R.string.open_24_hours)
                        isPlaygroundOpen = "open"
                    } else {
                        // Upper-cased so it matches the two-letter codes in amPmCountriesArray.
                        val countryCode = Locale.getDefault().country.uppercase(Locale.getDefault())
                        if (amPmCountriesArray.contains(countryCode)) {
                            // Stored hours are 24-hour "HH:mm" text and are parsed with a fixed
                            // locale. They are then shown as 12-hour time in the user's locale,
                            // with spaces removed: "14:30" becomes "2:30PM" in the US locale.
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
                            // Outside the 12-hour countries the stored strings are shown
                            // unchanged.
                            playgroundOpeningHours.text = getString(R.string.playground_opening_hours,data["PlaygroundOpeningHour"] as String,data["PlaygroundClosingHour"] as String)
                        }
                        isPlaygroundOpen = isPlaygroundOpen(data["PlaygroundOpeningHour"] as String,data["PlaygroundClosingHour"] as String)
                    }
                    // Walking time section
                    val walkingTime: String = intent.getStringExtra("playgroundWalkingTime")?: ""
                    // The walking time text from the intent is matched against localized strings.
                    // Only the part before the unit's split string is kept, with spaces removed.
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
                    // The fee icon is shown only when PlaygroundFree is false.
                    if (!playgroundFree) {
                        playgroundCharged.visibility = VISIBLE
                        playgroundCharged.setOnClickListener { view ->
                            showSnackbar(getString(R.string.fee_entry), null, Snackbar.LENGTH_SHORT)
                        }
                    }
                    // Accessibility section
                    val playgroundForDisabledValue = data["PlaygroundForDisabled"]as Boolean
                    // The accessibility layout is shown only when PlaygroundForDisabled is true.
                    if (playgroundForDisabledValue) {
                        playgroundDisabledLayout.visibility = VISIBLE
                        playgroundForDisabled.setOnClickListener { view ->
                            showSnackbar(getString(R.string.accessible_for_disabled_people), null, Snackbar.LENGTH_SHORT)
                        }
                    }

                    // Surface Section

                    val playgroundSurfaceList: ArrayList<String>? = data["PlaygroundSurface"]as? ArrayList<String>
                    if (playgroundSurfaceList != null && playgroundSurfaceList.isNotEmpty()){
                        // moreInfoCount is reset at the start of each fetch. Each section below
                        // adds one only when its button is shown, and checkSeparation runs after
                        // all of them.
                        moreInfoCount++
                        playgroundSurfaceImageButton.visibility = VISIBLE
                        playgroundSurfaceImageButton.setOnClickListener { view ->
                            var resultMessage = ""
                            playgroundSurfaceList.map {
                                // surfaceArray holds the stored labels. Position i maps to entry i
                                // of R.array.surfaces, so both must keep the same order. "Herbe"
                                // at index 3 shows the fourth localized surface.
                                val indexSurface = surfaceArray.indexOf(it)
                                val surfaceType = resources.getStringArray(R.array.surfaces)[indexSurface]
                                resultMessage += "$surfaceType • "
                            }
                            // Removes the trailing " • ": "A • B • " becomes "A • B".
                            showSnackbar(resultMessage.dropLast(3), null, Snackbar.LENGTH_SHORT)
                        }
                    } else {
                        playgroundSurfaceImageButton.visibility = GONE
                    }

                    // Fence Section
                    val playgroundFence = data["PlaygroundFence"]as? String

                    if (playgroundFence != null && playgroundFence.isNotEmpty()){
                        moreInfoCount++
                        playgroundFenceImageButton.visibility = VISIBLE
                        // Matches the exact stored fence strings. Any other non-empty value shows
                        // the button with its layout icon and sets no click listener here.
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
                        playgroundShadeImageButton.setOnClickListener { view ->
                            var resultMessage = getString(R.string.shade_colon)
                            playgroundShadeList.map {
                                // Same index pairing as surfaces: shadeArray order must match
                                // R.array.shades.
                                val indexShade = shadeArray.indexOf(it)
                                val shadeType = resources.getStringArray(R.array.shades)[indexShade]
                                resultMessage += "$shadeType • "
                            }
                            // The shade_colon prefix is kept; dropLast(3) only strips the last " •
                            // ".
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
                    // One button covers both a bike park and biking nearby. Its message depends on
                    // which of the two are true.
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

                    checkSeparation()

                    // Equipments Section
                    val equipmentsList = data["PlaygroundEquipments"]as ArrayList<*>
                    // The field is cleared before refilling so a repeated fetch does not duplicate
                    // equipments.
                    this.equipmentsList.clear()
                    for (equipment in equipmentsList) {
                        this.equipmentsList.add(Equipment(equipment as String))
                    }
                    equipmentsAdapter.notifyDataSetChanged()

                    // Reported Section
                    playgroundCreatedByUID = data["PlaygroundCreatedByUID"]as String
                    // The options menu is rebuilt only when the signed-in user created this
                    // playground. With no signed-in user the uid is null and never matches.
                    if (playgroundCreatedByUID == playAuth.currentUser?.uid){
                        invalidateOptionsMenu()
                    }
                    reportersList = data["PlaygroundReporters"]as ArrayList<String>
                    playgroundReportersCount = reportersList.size
                    // A single reporter is enough to show the reported-closed message.
                    if (playgroundReportersCount > 0){
                        showSnackbar(getString(R.string.playground_reported_closed),null, Snackbar.LENGTH_LONG)
                    }

                    // Map Section
                    playgroundMapView.getMapAsync(this)

                    // Notes Section
                    fetchNotes()

                    // Comments Section
                    fetchComments()

                    playgroundDetailsProgressBar.invalidate()
                    playgroundDetailsProgressBar.visibility = GONE
                    playgroundDetailsAppBarLayout.visibility = VISIBLE

                    // Runs after the screen content is visible.
                    fetchPhotos()
                }
            }
            .addOnFailureListener {
                // On failure the loading state is cleared the same way as on success, so the
                // screen does not stay on the progress bar.
                showSnackbar(getString(R.string.error_finding_playground), null, Snackbar.LENGTH_SHORT)
                playgroundDetailsProgressBar.invalidate()
                playgroundDetailsProgressBar.visibility = GONE
                playgroundDetailsAppBarLayout.visibility = VISIBLE
            }
    }
}
