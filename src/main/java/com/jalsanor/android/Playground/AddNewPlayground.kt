/*
 * Builds the Firestore data for one playground from a form and writes it to the Playgrounds
 * collection, either under a new ID or over the document whose ID came in the intent. Text fields
 * and checkboxes are read from the views only at save time. Location, ages, hours and the list
 * choices live in fields; dialogs, the location lookup and onActivityResult set those fields and
 * then refresh the matching label. In edit mode, fetchPlayground fills both views and fields and
 * lists the stored photos at the same time. savePlayground validates, merges, writes, uploads
 * through uploadPhotos and only then sets the result, with different extras for a new and an
 * edited playground.
 */
package com.jalsanor.android.Playground

import android.Manifest
import android.app.AlertDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Geocoder
import android.os.Build
import android.os.Bundle
import android.text.format.DateFormat
import android.util.Log
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.GeoPoint
import com.google.firebase.storage.FirebaseStorage
import com.jalsanor.android.R
import com.jalsanor.android.databinding.AddNewPlaygroundBinding
import java.io.IOException
import java.util.Locale
import kotlin.concurrent.thread

/**
 * Screen for adding a playground, or editing one when a "playgroundID" extra is passed. Equipment,
 * fence, shade, surface and photos are chosen on their own screens and come back as French stored
 * values (photos as a list). Save writes the Playgrounds document, uploads the photos added here,
 * then returns to the caller.
 */
class AddNewPlayground : AppCompatActivity() {
    private lateinit var binding: AddNewPlaygroundBinding

    /**
     * Both are set in onCreate, and any use before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var playAuth: FirebaseAuth
    lateinit var playDB: FirebaseFirestore
    private lateinit var playStorage: FirebaseStorage

    /**
     * Every photo shown, stored ones included. FetchedPhotoAdder appends the stored ones when
     * editing, so the list is changed in place and never replaced.
     */
    lateinit var playgroundPhotoList: ArrayList<Photo>
    /**
     * Only photos added on this screen, the ones that are uploaded on save.
     */
    private lateinit var photosToAddList: ArrayList<Photo>

    /**
     * Set only when editing. Null means a new playground.
     */
    private var playgroundID: String? = null
    /**
     * The edited document's data. Saving starts from it, so fields this screen does not show
     * (PlaygroundReporters, PlaygroundCreatedByUID) keep their values.
     */
    private var playgroundData: Map<String, Any> = HashMap()

    /**
     * Null until the map screen, locateMe or a loaded document sets it, and savePlayground refuses
     * to save while it is null.
     */
    private var playgroundLatLng: LatLng? = null
    /**
     * Holds stored values, not display names, and showList turns them into labels; each result
     * from a sub-screen replaces the whole list rather than editing it.
     */
    private var equipmentsList = ArrayList<String>()
    /**
     * One stored fence value. Empty means none chosen, so the fence screen then gets no extra and
     * an empty string is saved.
     */
    private var _fenceData: String = ""
    private var shadeList = ArrayList<String>()
    private var surfaceList = ArrayList<String>()
    /**
     * Kept as strings, the way they are stored; showAgeDialog parses them with toIntOrNull, so a
     * non-numeric value opens its picker at 0 or 18.
     */
    private var playgroundStartingAge = "1"
    private var playgroundEndingAge = "12"
    /**
     * Both "H:mm", and always set or cleared together. Null means open all day.
     */
    private var playgroundOpeningHour: String? = null
    private var playgroundClosingHour: String? = null

    /**
     * The code below is matched in onRequestPermissionsResult and the others in onActivityResult,
     * so every value must stay distinct.
     */
    private val locationRequestCode = 1
    private val addLocationCode = 2
    private val addEquipmentsCode = 3
    private val addFenceCode = 4
    private val addShadeCode = 5
    private val addSurfaceCode = 6
    private val addPhotosCode = 7

    /**
     * The Firebase handles and both photo lists are created before fetchPlayground runs, because
     * its callbacks write to them. showAge and showOpeningHours put the defaults on screen first,
     * and a loaded document later overwrites them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AddNewPlaygroundBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A null extra selects add mode, which also picks the toolbar title, the save target and
        // the kind of result sent back.
        playgroundID = intent.getStringExtra("playgroundID")

        val toolbar = binding.addNewPlaygroundToolbar
        toolbar.title = if (playgroundID == null) getString(R.string.add_new_playground_title) else getString(R.string.edit_playground_title)
        toolbar.setContentInsetStartWithNavigation(0)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)

        playAuth = FirebaseAuth.getInstance()
        playDB = FirebaseFirestore.getInstance()
        playStorage = FirebaseStorage.getInstance()

        playgroundPhotoList = ArrayList()
        photosToAddList = ArrayList()

        showAge()
        showOpeningHours()
        setupListeners()

        if (playgroundID != null) {
            fetchPlayground(playgroundID!!)
        }
    }

    /**
     * Each sub-screen gets the current choice so it can start from it, and its answer comes back
     * through onActivityResult under the matching request code.
     */
    private fun setupListeners() {
        binding.mapImageView.setOnClickListener {
            val mapIntent = Intent(this, AddNewPlaygroundMap::class.java)
            // The map opens on the location already chosen, or else on the playground added before.
            val previousPlaygroundLatLng = playgroundLatLng ?: intent.getParcelableExtra<LatLng>("previousPlaygroundLatLng")
            if (previousPlaygroundLatLng != null) {
                mapIntent.putExtra("previousPlaygroundLatLng", previousPlaygroundLatLng)
            }
            startActivityForResult(mapIntent, addLocationCode)
        }
        binding.locateMeImageView.setOnClickListener {
            locateMe()
        }
        binding.playgroundAgeClickTextView.setOnClickListener {
            showAgeDialog()
        }
        binding.playgroundOpeningHoursClickTextView.setOnClickListener {
            showOpeningHourDialog()
        }
        binding.playgroundEquipmentsLayout.setOnClickListener {
            val equipmentsIntent = Intent(this, AddNewPlaygroundEquipements::class.java)
            equipmentsIntent.putStringArrayListExtra("equipmentsList", ArrayList(equipmentsList))
            startActivityForResult(equipmentsIntent, addEquipmentsCode)
        }
        binding.playgroundFenceLayout.setOnClickListener {
            val fenceIntent = Intent(this, AddNewPlaygroundFence::class.java)
            // An empty value is left out, so the fence screen sees no extra rather than an empty
            // string.
            if (_fenceData.isNotEmpty()) {
                fenceIntent.putExtra("_fenceData", _fenceData)
            }
            startActivityForResult(fenceIntent, addFenceCode)
        }
        binding.playgroundShadeLayout.setOnClickListener {
            val shadeIntent = Intent(this, AddNewPlaygroundShade::class.java)
            shadeIntent.putStringArrayListExtra("shadeList", ArrayList(shadeList))
            startActivityForResult(shadeIntent, addShadeCode)
        }
        binding.playgroundSurfaceLayout.setOnClickListener {
            val surfaceIntent = Intent(this, AddNewPlaygroundSurface::class.java)
            surfaceIntent.putStringArrayListExtra("surfaceList", ArrayList(surfaceList))
            startActivityForResult(surfaceIntent, addSurfaceCode)
        }
        binding.playgroundPhotosLayout.setOnClickListener {
            val photosIntent = Intent(this, AddNewPlaygroundPhotos::class.java)
            // Every shown photo is sent, stored ones included; onActivityResult depends on getting
            // them all back to tell the new ones apart.
            photosIntent.putParcelableArrayListExtra("photosList", ArrayList(playgroundPhotoList))
            startActivityForResult(photosIntent, addPhotosCode)
        }
    }

    /**
     * Fills the screen with the stored playground. Its stored photos are added to
     * playgroundPhotoList by FetchedPhotoAdder as their download URLs arrive.
     */
    private fun fetchPlayground(playgroundID: String) {
        // The progress bar covers only the document read. The photo listing below has no bar and
        // no failure handler.
        binding.addPlaygroundProgressBar.visibility = View.VISIBLE
        playDB.collection("Playgrounds").document(playgroundID).get()
            .addOnSuccessListener { document ->
                binding.addPlaygroundProgressBar.visibility = View.GONE
                // When the document is missing the form keeps its defaults and playgroundData
                // stays empty.
                val data = document.data ?: return@addOnSuccessListener
                playgroundData = data

                binding.playgroundNameTextInputEditText.setText(data["PlaygroundName"] as? String ?: "")
                binding.playgroundAddressTextInputEditText.setText(data["PlaygroundAddress"] as? String ?: "")
                binding.playgroundCityTextInputEditText.setText(data["PlaygroundCity"] as? String ?: "")
                (data["PlaygroundLocation"] as? GeoPoint)?.let {
                    playgroundLatLng = LatLng(it.latitude, it.longitude)
                }

                // A missing or non-string value keeps the current default, so a document without
                // PlaygroundEndingAge still shows "12".
                playgroundStartingAge = data["PlaygroundStartingAge"] as? String ?: playgroundStartingAge
                playgroundEndingAge = data["PlaygroundEndingAge"] as? String ?: playgroundEndingAge
                showAge()
                // Read with no fallback, so an absent field gives null. A document that has only
                // one of the two shows open all day, and saving it then drops both.
                playgroundOpeningHour = data["PlaygroundOpeningHour"] as? String
                playgroundClosingHour = data["PlaygroundClosingHour"] as? String
                showOpeningHours()

                // Each flag is unchecked when its field is missing or not a Boolean.
                binding.playgroundFreeCheckbox.isChecked = data["PlaygroundFree"] as? Boolean ?: false
                binding.playgroundDisabledCheckBox.isChecked = data["PlaygroundForDisabled"] as? Boolean ?: false
                binding.playgroundCarParkCheckbox.isChecked = data["PlaygroundCarPark"] as? Boolean ?: false
                binding.playgroundBikeParkCheckbox.isChecked = data["PlaygroundBikePark"] as? Boolean ?: false
                binding.playgroundBikingNearbyCheckbox.isChecked = data["PlaygroundBikingNearby"] as? Boolean ?: false
                binding.playgroundSnackingCheckbox.isChecked = data["PlaygroundSnacking"] as? Boolean ?: false
                binding.playgroundGreenSpacesCheckbox.isChecked = data["PlaygroundGreenSpaces"] as? Boolean ?: false
                binding.playgroundDogsCheckbox.isChecked = data["PlaygroundDogs"] as? Boolean ?: false
                binding.playgroundNoSkateboardingCheckbox.isChecked = data["PlaygroundNoSkateboarding"] as? Boolean ?: false

                // Entries that are not strings are dropped, and a missing field gives an empty
                // list.
                equipmentsList = ArrayList((data["PlaygroundEquipments"] as? List<*>)?.filterIsInstance<String>() ?: listOf())
                showList(binding.playgroundEquipmentsListTextView, equipmentsList, PlaygroundDetails.equipmentsArray, R.array.equipments)
                // A missing fence becomes an empty string, which fenceLabel shows as blank.
                _fenceData = data["PlaygroundFence"] as? String ?: ""
                binding.playgroundFenceListTextView.text = fenceLabel(_fenceData)
                shadeList = ArrayList((data["PlaygroundShade"] as? List<*>)?.filterIsInstance<String>() ?: listOf())
                showList(binding.playgroundShadeListTextView, shadeList, PlaygroundDetails.shadeArray, R.array.shades)
                surfaceList = ArrayList((data["PlaygroundSurface"] as? List<*>)?.filterIsInstance<String>() ?: listOf())
                showList(binding.playgroundSurfaceListTextView, surfaceList, PlaygroundDetails.surfaceArray, R.array.surfaces)
            }
            .addOnFailureListener {
                binding.addPlaygroundProgressBar.visibility = View.GONE
                showSnackbar(getString(R.string.error_finding_playground))
            }

        // This runs alongside the document read, so the two results can arrive in either order.
        // listAll returns only files directly under this folder, not those in subfolders.
        playStorage.reference.child("Playgrounds/$playgroundID").listAll()
            .addOnSuccessListener { result ->
                showPhotosCount(result.items.size)
                for (item in result.items) {
                    // One download-URL request per file, and only successful ones reach
                    // FetchedPhotoAdder. The photos therefore arrive in completion order, and
                    // failed requests add nothing.
                    item.downloadUrl.addOnSuccessListener(FetchedPhotoAdder(this))
                }
            }
    }

    /**
     * Fills the location, and when possible the address, from the device's last known fix. Without
     * permission it asks and returns, and onRequestPermissionsResult calls it again once access is
     * granted.
     */
    private fun locateMe() {
        // Before Android 6.0 the permission is granted at install time, so no runtime check is
        // made.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                requestPermissions(
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                    locationRequestCode
                )
                return
            }
        }
        // Passing the activity ties the listener to its lifecycle, so the listener is removed when
        // the activity stops.
        LocationServices.getFusedLocationProviderClient(this).lastLocation.addOnSuccessListener(this) { location ->
            if (location != null) {
                // The location is kept even if the address lookup below fails, so the playground
                // can still be saved.
                playgroundLatLng = LatLng(location.latitude, location.longitude)
                try {
                    // Asks for at most one address. An IOException is only logged and leaves the
                    // address fields as they were.
                    val addresses = Geocoder(this).getFromLocation(location.latitude, location.longitude, 1)
                    if (!addresses.isNullOrEmpty()) {
                        val address = addresses[0]
                        // Street number and street go to the address field. The town goes to the
                        // city field, or the region when no town is known, or nothing.
                        showAddress(
                            address.subThoroughfare ?: "",
                            address.thoroughfare ?: "",
                            address.locality ?: address.adminArea ?: ""
                        )
                    }
                } catch (e: IOException) {
                    Log.e("Locate me", "Geocoder failed", e)
                }
            } else {
                // The last location is null when the device has no recent fix.
                showSnackbar(getString(R.string.location_unavailable))
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            locationRequestCode -> {
                // An empty result array means the request was interrupted, and it is treated as a
                // refusal.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    locateMe()
                } else {
                    showSnackbar(getString(R.string.location_not_granted))
                }
            }
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    private fun showAddress(subThoroughfare: String, thoroughfare: String, locality: String) {
        // The trim removes the joining space when either part is empty, so "" and "Rue Haute" give
        // "Rue Haute", and two empty parts give "".
        binding.playgroundAddressTextInputEditText.setText("$subThoroughfare $thoroughfare".trim())
        binding.playgroundCityTextInputEditText.setText(locality)
    }

    /**
     * Two pickers from 0 to 18 set the age range, and the chosen values are stored as strings only
     * when OK is pressed.
     */
    private fun showAgeDialog() {
        val startingAgePicker = NumberPicker(this)
        startingAgePicker.minValue = 0
        startingAgePicker.maxValue = 18
        // A stored value that is not a number opens this picker at 0.
        startingAgePicker.value = playgroundStartingAge.toIntOrNull() ?: 0
        val endingAgePicker = NumberPicker(this)
        // The lower bound follows the starting value from the start, so a loaded range such as 3
        // to 10 opens with 3 as the lowest ending age.
        endingAgePicker.minValue = startingAgePicker.value
        endingAgePicker.maxValue = 18
        endingAgePicker.value = playgroundEndingAge.toIntOrNull() ?: 18
        // The ending age can never be set below the starting age.
        startingAgePicker.setOnValueChangedListener { _, _, newValue ->
            endingAgePicker.minValue = newValue
        }
        val pickersLayout = LinearLayout(this)
        pickersLayout.orientation = LinearLayout.HORIZONTAL
        pickersLayout.gravity = Gravity.CENTER
        pickersLayout.addView(startingAgePicker)
        pickersLayout.addView(endingAgePicker)

        // Cancel dismisses the dialog and keeps the earlier range and label.
        AlertDialog.Builder(this, android.R.style.Theme_Material_Light_Dialog_Alert)
            .setTitle(getString(R.string.add_playground_age_title))
            .setView(pickersLayout)
            .setPositiveButton(getString(R.string.ok)) { dialog, _ ->
                playgroundStartingAge = startingAgePicker.value.toString()
                playgroundEndingAge = endingAgePicker.value.toString()
                showAge()
                dialog.dismiss()
            }
            .setNegativeButton(getString(R.string.cancel)) { dialog, _ ->
                dialog.dismiss()
            }
            .create()
            .show()
    }

    /**
     * For example, the defaults "1" and "12" are passed as the two format arguments of
     * playground_age.
     */
    private fun showAge() {
        binding.playgroundAgeClickTextView.text = getString(R.string.playground_age, playgroundStartingAge, playgroundEndingAge)
    }

    /**
     * The opening time is kept only once a closing time is picked too. The neutral button clears
     * both, which means open all day.
     */
    private fun showOpeningHourDialog() {
        // Opens at the stored time or 8:00. The split expects "H:mm", so "8:00" gives hour 8 and
        // minute 0.
        val openingHour = (playgroundOpeningHour ?: "8:00").split(":")
        val openingDialog = TimePickerDialog(
            this,
            android.R.style.Theme_Material_Light_Dialog_Alert,
            { _, hourOfDay, minute ->
                showClosingHourDialog(formatHour(hourOfDay, minute))
            },
            openingHour[0].toInt(),
            openingHour[1].toInt(),
            DateFormat.is24HourFormat(this)
        )
        openingDialog.setTitle(getString(R.string.add_playground_opening_hour_title))
        openingDialog.setButton(DialogInterface.BUTTON_NEUTRAL, getString(R.string.open_24_hours)) { dialog, _ ->
            playgroundOpeningHour = null
            playgroundClosingHour = null
            showOpeningHours()
            dialog.dismiss()
        }
        // Choosing a time here only opens the closing dialog. Dismissing either dialog without a
        // time keeps the earlier hours.
        openingDialog.show()
    }

    /**
     * Called from the opening dialog's time callback, which carries the chosen opening time in
     * openingHour.
     */
    private fun showClosingHourDialog(openingHour: String) {
        // Opens at the stored closing time or 20:00, split the same way as the opening time.
        val closingHour = (playgroundClosingHour ?: "20:00").split(":")
        val closingDialog = TimePickerDialog(
            this,
            android.R.style.Theme_Material_Light_Dialog_Alert,
            { _, hourOfDay, minute ->
                playgroundOpeningHour = openingHour
                playgroundClosingHour = formatHour(hourOfDay, minute)
                showOpeningHours()
            },
            closingHour[0].toInt(),
            closingHour[1].toInt(),
            DateFormat.is24HourFormat(this)
        )
        closingDialog.setTitle(getString(R.string.add_playground_closing_hour_title))
        closingDialog.show()
    }

    /**
     * Stored hours read "H:mm", e.g. 9:05 or 18:30, as MainActivity and PlaygroundDetails parse
     * them.
     */
    private fun formatHour(hourOfDay: Int, minute: Int): String {
        // Locale.US keeps ASCII digits whatever the device language. Only the minute is padded, so
        // (14, 0) gives "14:00" and (7, 30) gives "7:30".
        return String.format(Locale.US, "%d:%02d", hourOfDay, minute)
    }

    private fun showOpeningHours() {
        // Either value being null shows open all day, the same rule savePlayground uses to drop
        // both fields.
        if (playgroundOpeningHour == null || playgroundClosingHour == null) {
            binding.playgroundOpeningHoursClickTextView.text = getString(R.string.open_24_hours)
        } else {
            binding.playgroundOpeningHoursClickTextView.text =
                getString(R.string.playground_opening_hours, playgroundOpeningHour, playgroundClosingHour)
        }
    }

    /**
     * Shows stored values by their localized names, or as they are when the array lacks them.
     */
    private fun showList(textView: TextView, list: List<String>, storedArray: Array<String>, namesArrayID: Int) {
        // Matching is by position, so storedArray[i] must line up with names[i]. A value at index
        // 2 shows names[2]; a value not found, or found past the end of names, shows as stored.
        val names = resources.getStringArray(namesArrayID)
        textView.text = list.joinToString(" • ") {
            val index = storedArray.indexOf(it)
            if (index != -1 && index < names.size) names[index] else it
        }
    }

    /**
     * Turns the three stored fence values into localized labels. Any other value, the empty one
     * included, is shown as it is.
     */
    private fun fenceLabel(fence: String): String {
        return when (fence) {
            "Entièrement clôturée (avec une porte d'entrée)" -> getString(R.string.playground_fence_fully_fenced)
            "Aire de jeux non sécurisée mais le parc est clôturé" -> getString(R.string.playground_fence_park_fenced)
            "Aucune barrière" -> getString(R.string.playground_fence_not_fenced)
            else -> fence
        }
    }

    private fun showPhotosCount(photosCount: Int) {
        // A count of zero clears the label instead of showing a zero count.
        binding.playgroundPhotosListTextView.text =
            if (photosCount > 0) getString(R.string.photo_count, photosCount) else ""
    }

    /**
     * A cancelled sub-screen or a missing result intent leaves every choice unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK || data == null) return
        when (requestCode) {
            addLocationCode -> {
                // The map screen's coordinates default to 0.0 if absent. Its address parts always
                // overwrite the fields, as empty strings when not sent.
                playgroundLatLng = LatLng(
                    data.getDoubleExtra("selectedLocationLatitude", 0.0),
                    data.getDoubleExtra("selectedLocationLongitude", 0.0)
                )
                showAddress(
                    data.getStringExtra("selectedSubThoroughfare") ?: "",
                    data.getStringExtra("selectedThoroughfare") ?: "",
                    data.getStringExtra("selectedLocality") ?: ""
                )
            }
            addEquipmentsCode -> {
                // The returned list replaces the whole choice, and a missing extra empties it.
                equipmentsList = data.getStringArrayListExtra("equipmentsList") ?: ArrayList()
                showList(binding.playgroundEquipmentsListTextView, equipmentsList, PlaygroundDetails.equipmentsArray, R.array.equipments)
            }
            addFenceCode -> {
                _fenceData = data.getStringExtra("_fenceData") ?: ""
                binding.playgroundFenceListTextView.text = fenceLabel(_fenceData)
            }
            addShadeCode -> {
                shadeList = data.getStringArrayListExtra("shadeList") ?: ArrayList()
                showList(binding.playgroundShadeListTextView, shadeList, PlaygroundDetails.shadeArray, R.array.shades)
            }
            addSurfaceCode -> {
                surfaceList = data.getStringArrayListExtra("surfaceList") ?: ArrayList()
                showList(binding.playgroundSurfaceListTextView, surfaceList, PlaygroundDetails.surfaceArray, R.array.surfaces)
            }
            addPhotosCode -> {
                // The photos screen hands back every photo, old and new. Those not shown before
                // are the ones to upload.
                val returnedPhotosList = data.getParcelableArrayListExtra<Photo>("photosList") ?: ArrayList()
                // contains uses Photo's equals, so a photo returned twice is added once. Photos
                // missing from the returned list are not removed here.
                for (photo in returnedPhotosList) {
                    if (!playgroundPhotoList.contains(photo)) {
                        playgroundPhotoList.add(photo)
                        photosToAddList.add(photo)
                    }
                }
                showPhotosCount(playgroundPhotoList.size)
            }
        }
    }

    /**
     * Inflates the menu that holds the done item handled in onOptionsItemSelected.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_add_new_playground, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.done_add_playground -> {
                savePlayground()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * A non-blank name and a location are required. If either is missing a message is shown and
     * nothing is written.
     */
    private fun savePlayground() {
        val playgroundName = binding.playgroundNameTextInputEditText.text.toString().trim()
        if (playgroundName.isEmpty()) {
            showSnackbar(getString(R.string.playground_name_missing))
            return
        }
        val latLng = playgroundLatLng
        if (latLng == null) {
            showSnackbar(getString(R.string.playground_location_missing))
            return
        }

        // The copy means a failed write leaves playgroundData exactly as it was loaded.
        val newPlaygroundData = HashMap(playgroundData)
        newPlaygroundData["PlaygroundName"] = playgroundName
        newPlaygroundData["PlaygroundLocation"] = GeoPoint(latLng.latitude, latLng.longitude)
        newPlaygroundData["PlaygroundAddress"] = binding.playgroundAddressTextInputEditText.text.toString().trim()
        newPlaygroundData["PlaygroundCity"] = binding.playgroundCityTextInputEditText.text.toString().trim()
        newPlaygroundData["PlaygroundStartingAge"] = playgroundStartingAge
        newPlaygroundData["PlaygroundEndingAge"] = playgroundEndingAge
        // No hours means open all day, and then the fields are absent.
        if (playgroundOpeningHour != null && playgroundClosingHour != null) {
            newPlaygroundData["PlaygroundOpeningHour"] = playgroundOpeningHour!!
            newPlaygroundData["PlaygroundClosingHour"] = playgroundClosingHour!!
        } else {
            newPlaygroundData.remove("PlaygroundOpeningHour")
            newPlaygroundData.remove("PlaygroundClosingHour")
        }
        newPlaygroundData["PlaygroundFree"] = binding.playgroundFreeCheckbox.isChecked
        newPlaygroundData["PlaygroundForDisabled"] = binding.playgroundDisabledCheckBox.isChecked
        newPlaygroundData["PlaygroundCarPark"] = binding.playgroundCarParkCheckbox.isChecked
        newPlaygroundData["PlaygroundBikePark"] = binding.playgroundBikeParkCheckbox.isChecked
        newPlaygroundData["PlaygroundBikingNearby"] = binding.playgroundBikingNearbyCheckbox.isChecked
        newPlaygroundData["PlaygroundSnacking"] = binding.playgroundSnackingCheckbox.isChecked
        newPlaygroundData["PlaygroundGreenSpaces"] = binding.playgroundGreenSpacesCheckbox.isChecked
        newPlaygroundData["PlaygroundDogs"] = binding.playgroundDogsCheckbox.isChecked
        newPlaygroundData["PlaygroundNoSkateboarding"] = binding.playgroundNoSkateboardingCheckbox.isChecked
        newPlaygroundData["PlaygroundEquipments"] = ArrayList(equipmentsList)
        // An empty fence is stored as an empty string, not left out.
        newPlaygroundData["PlaygroundFence"] = _fenceData
        newPlaygroundData["PlaygroundShade"] = ArrayList(shadeList)
        newPlaygroundData["PlaygroundSurface"] = ArrayList(surfaceList)
        // An edited playground keeps its creator and reporters from the stored data.
        if (playgroundID == null) {
            newPlaygroundData["PlaygroundCreatedByUID"] = "${playAuth.currentUser?.uid}"
            newPlaygroundData["PlaygroundReporters"] = ArrayList<String>()
        }

        // document() with no argument creates a new random ID on the device, so the ID is known
        // before the write and can name the Storage folder.
        val playgroundReference = if (playgroundID == null) {
            playDB.collection("Playgrounds").document()
        } else {
            playDB.collection("Playgrounds").document(playgroundID!!)
        }

        binding.addPlaygroundProgressBar.visibility = View.VISIBLE
        // set replaces the whole document, which is why the data is built on top of
        // playgroundData.
        playgroundReference.set(newPlaygroundData)
            .addOnSuccessListener {
                // Photos are uploaded only after the document write succeeds, so a failed write
                // uploads nothing.
                uploadPhotos(playgroundReference.id) {
                    binding.addPlaygroundProgressBar.visibility = View.GONE
                    // This is the field, still null for a new playground, not the ID just created.
                    if (playgroundID == null) {
                        // Asks for a rating every 5th playground, then goes back to the map.
                        playDB.collection("Users").document("${playAuth.currentUser?.uid}").get()
                            .addOnSuccessListener(
                                DocumentSnapshotHandler(this, playgroundName, playgroundOpeningHour, playgroundClosingHour)
                            )
                            .addOnFailureListener {
                                // When the user lookup fails the rating step is skipped and the
                                // result is still returned.
                                transitionToMainActivity(playgroundName, playgroundOpeningHour, playgroundClosingHour)
                            }
                    } else {
                        // The count covers stored and newly added photos together. Only the extra
                        // and RESULT_OK matter to the caller.
                        val returnIntent = Intent(this, PlaygroundDetails::class.java)
                        returnIntent.putExtra("newPhotoCount", playgroundPhotoList.size)
                        setResult(RESULT_OK, returnIntent)
                        finish()
                    }
                }
            }
            .addOnFailureListener {
                // The form keeps what was entered, so the user can press done again.
                binding.addPlaygroundProgressBar.visibility = View.GONE
                showSnackbar(getString(R.string.error_saving_playground))
            }
    }

    /**
     * Uploads the photos added on this screen under Playgrounds/<id>/, as AddNewPlaygroundPhotos
     * does, on a background thread; onUploaded then runs on the UI thread.
     */
    private fun uploadPhotos(playgroundID: String, onUploaded: () -> Unit) {
        val storage = playStorage.reference
        thread {
            // The loop reads photosToAddList by index from the worker thread, and the list is
            // cleared only afterwards on the UI thread.
            for (i in 0 until photosToAddList.size) {
                val photo = photosToAddList[i]
                // Photos that isLocalPhoto rejects are skipped and never uploaded.
                if (isLocalPhoto(photo)) {
                    // The index keeps two photos done within the same millisecond apart.
                    uploadLocalPhoto(this, storage.child("Playgrounds/${playgroundID}/${System.currentTimeMillis()}_$i.jpg"), photo)
                }
            }
            // Clearing means a later save does not upload the same photos again.
            runOnUiThread {
                photosToAddList.clear()
                onUploaded()
            }
        }
    }

    /**
     * Hands the new playground to MainActivity, which adds its marker, and closes the screen.
     */
    fun transitionToMainActivity(playgroundName: String, playgroundOpeningHour: String?, playgroundClosingHour: String?) {
        // The location comes from the field, while the name and hours come in as arguments.
        val returnIntent = Intent()
        returnIntent.putExtra("newPlaygroundName", playgroundName)
        returnIntent.putExtra("newPlaygroundLocation", playgroundLatLng)
        returnIntent.putExtra("newPlaygroundOpeningHour", playgroundOpeningHour)
        returnIntent.putExtra("newPlaygroundClosingHour", playgroundClosingHour)
        // The map bounds the caller sent are handed back unchanged, and only when present.
        intent.getParcelableExtra<LatLngBounds>("currentlatlngbounds")?.let {
            returnIntent.putExtra("currentlatlngbounds", it)
        }
        setResult(RESULT_OK, returnIntent)
        finish()
    }

    private fun showSnackbar(message: String) {
        Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG)
            .show()
    }

    /**
     * Up acts like back, so no result is set and the caller receives RESULT_CANCELED.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}
