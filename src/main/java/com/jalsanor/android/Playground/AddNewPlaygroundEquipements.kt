/*
 * Lets the user tick which equipment a playground has and returns the ticked set to the screen
 * that opened it. The caller may pass a string list under the "equipmentsList" extra, and onCreate
 * copies it into the check boxes. Tapping the done menu item turns the box states back into
 * strings and finishes with RESULT_OK and the new list under the same key. Each piece of equipment
 * uses one fixed French label in both directions, so a label must be spelled the same in
 * updateEquipmentsCheckBoxes and buildEquipmentsList or a saved item will not tick its box when it
 * comes back.
 */
package com.jalsanor.android.Playground

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.Toolbar
import com.jalsanor.android.R

/**
 * The screen is only a form: the label strings are the data that is passed in and out, and the
 * check boxes hold the state while the screen is open.
 */
class AddNewPlaygroundEquipements : AppCompatActivity() {
    /**
     * Each check box below is paired with exactly one label in updateEquipmentsCheckBoxes and one
     * in buildEquipmentsList, and is bound in onCreate; touching any of them before that binding
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var animalsCheckBox: AppCompatCheckBox
    private lateinit var fitnessCheckBox: AppCompatCheckBox
    private lateinit var sandBoxCheckBox: AppCompatCheckBox
    private lateinit var swingCheckBox: AppCompatCheckBox
    private lateinit var seesawCheckBox: AppCompatCheckBox
    private lateinit var babySwingCheckBox: AppCompatCheckBox
    private lateinit var benchCheckBox: AppCompatCheckBox
    private lateinit var bbqCheckBox: AppCompatCheckBox
    private lateinit var monkeyBarsCheckBox: AppCompatCheckBox
    private lateinit var sleighCheckBox: AppCompatCheckBox
    private lateinit var musicalInstrumentsCheckBox: AppCompatCheckBox
    private lateinit var playingWaterCheckBox: AppCompatCheckBox
    private lateinit var logicCheckBox: AppCompatCheckBox
    private lateinit var disabledCheckBox: AppCompatCheckBox
    private lateinit var soundCheckBox: AppCompatCheckBox
    private lateinit var smallHouseCheckBox: AppCompatCheckBox
    private lateinit var bounceHorseCheckBox: AppCompatCheckBox
    private lateinit var climbingWallCheckBox: AppCompatCheckBox
    private lateinit var obstaclesRaceCheckBox: AppCompatCheckBox
    private lateinit var iceSkatingCheckBox: AppCompatCheckBox
    private lateinit var waterCheckBox: AppCompatCheckBox
    private lateinit var jungleGymCheckBox: AppCompatCheckBox
    private lateinit var pumpTrackCheckBox: AppCompatCheckBox
    private lateinit var skateParkCheckBox: AppCompatCheckBox
    private lateinit var tableCheckBox: AppCompatCheckBox
    private lateinit var tennisTableCheckBox: AppCompatCheckBox
    private lateinit var baseballCheckBox: AppCompatCheckBox
    private lateinit var basketballCheckBox: AppCompatCheckBox
    private lateinit var soccerCheckBox: AppCompatCheckBox
    private lateinit var volleyballCheckBox: AppCompatCheckBox
    private lateinit var slideCheckBox: AppCompatCheckBox
    private lateinit var climbingNetCheckBox: AppCompatCheckBox
    private lateinit var toiletsCheckBox: AppCompatCheckBox
    private lateinit var merryGoRoundCheckBox: AppCompatCheckBox
    private lateinit var trampolineCheckBox: AppCompatCheckBox
    private lateinit var ziplineCheckBox: AppCompatCheckBox

    /**
     * Holds the labels passed in at start and is refilled with the checked labels on save; after
     * setup it is never null, though it may be empty.
     */
    private lateinit var equipmentsList: MutableList<String>

    /**
     * The order matters: the layout is set, then every box is bound, and only after that are boxes
     * ticked from the incoming list, because updateEquipmentsCheckBoxes uses the lateinit fields.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.add_new_playground_equipments)
        val myToolbar: Toolbar = findViewById(R.id.add_playground_equipments_toolbar)
        myToolbar.title = getString(R.string.add_playground_equipments_title)
        // A start inset of zero puts the title right after the up arrow instead of leaving the
        // default gap.
        myToolbar.setContentInsetStartWithNavigation(0)
        setSupportActionBar(myToolbar)
        // The action bar is not null here because setSupportActionBar has just been called with
        // the toolbar.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        animalsCheckBox = findViewById(R.id.animalsCheckBox)
        fitnessCheckBox = findViewById(R.id.fitnessCheckBox)
        sandBoxCheckBox = findViewById(R.id.sandBoxCheckBox)
        swingCheckBox = findViewById(R.id.swingCheckBox)
        seesawCheckBox = findViewById(R.id.seesawCheckBox)
        babySwingCheckBox = findViewById(R.id.babySwingCheckBox)
        benchCheckBox = findViewById(R.id.benchCheckBox)
        bbqCheckBox = findViewById(R.id.bbqCheckBox)
        monkeyBarsCheckBox = findViewById(R.id.monkeyBarsCheckBox)
        sleighCheckBox = findViewById(R.id.sleighCheckBox)
        musicalInstrumentsCheckBox = findViewById(R.id.musicalInstrumentsCheckBox)
        playingWaterCheckBox = findViewById(R.id.playingWaterCheckBox)
        // This field is bound to the view id logicGamesCheckBox, not a logicCheckBox id, so a
        // rename in the layout must follow that id.
        logicCheckBox = findViewById(R.id.logicGamesCheckBox)
        disabledCheckBox = findViewById(R.id.disabledCheckBox)
        soundCheckBox = findViewById(R.id.soundCheckBox)
        smallHouseCheckBox = findViewById(R.id.smallHouseCheckBox)
        bounceHorseCheckBox = findViewById(R.id.bounceHorseCheckBox)
        climbingWallCheckBox = findViewById(R.id.climbingWallCheckBox)
        obstaclesRaceCheckBox = findViewById(R.id.obstaclesRaceCheckBox)
        iceSkatingCheckBox = findViewById(R.id.iceSkatingCheckBox)
        waterCheckBox = findViewById(R.id.waterCheckBox)
        jungleGymCheckBox = findViewById(R.id.jungleGymCheckBox)
        pumpTrackCheckBox = findViewById(R.id.pumpTrackCheckBox)
        skateParkCheckBox = findViewById(R.id.skateParkCheckBox)
        tableCheckBox = findViewById(R.id.tableCheckBox)
        tennisTableCheckBox = findViewById(R.id.tennisTableCheckBox)
        baseballCheckBox = findViewById(R.id.baseballCheckBox)
        basketballCheckBox = findViewById(R.id.basketballCheckBox)
        soccerCheckBox = findViewById(R.id.soccerCheckBox)
        volleyballCheckBox = findViewById(R.id.volleyballCheckBox)
        slideCheckBox = findViewById(R.id.slideCheckBox)
        climbingNetCheckBox = findViewById(R.id.climbingNetCheckBox)
        toiletsCheckBox = findViewById(R.id.toiletsCheckBox)
        merryGoRoundCheckBox = findViewById(R.id.merryGoRoundCheckBox)
        trampolineCheckBox = findViewById(R.id.trampolineCheckBox)
        ziplineCheckBox = findViewById(R.id.ziplineCheckBox)

        // With no extra, the list stays empty and every box keeps the checked state set in its
        // layout.
        equipmentsList = mutableListOf()
        if (intent.getStringArrayListExtra("equipmentsList") != null) {
            // The field then holds the list taken from the intent extra itself, so the clear in
            // buildEquipmentsList empties that list object.
            equipmentsList = intent.getStringArrayListExtra("equipmentsList")!!
            updateEquipmentsCheckBoxes()
        }
    }

    /**
     * Only ever sets boxes to checked and never unchecks them, so a box whose label is absent
     * keeps its layout default. Labels that match no check below are ignored, and duplicates just
     * tick the same box twice.
     */
    private fun updateEquipmentsCheckBoxes() {
        // For example, the incoming list ["Bancs", "Animaux", "Bancs"] ticks benchCheckBox and
        // animalsCheckBox and leaves every other box as it is.
        if (equipmentsList.contains("Animaux")) {
            animalsCheckBox.isChecked = true
        }
        if (equipmentsList.contains("Appareils de fitness")) {
            fitnessCheckBox.isChecked = true
        }
        if (equipmentsList.contains("Bac \u00e0 sable")) {
            sandBoxCheckBox.isChecked = true
        }
        if (equipmentsList.contains("Balan\u00e7oire")) {
            swingCheckBox.isChecked = true
        }
        if (equipmentsList.contains("Balan\u00e7oire \u00e0 bascule")) {
            seesawCheckBox.isChecked = true
        }
        if (equipmentsList.contains("Balan\u00e7oire pour b\u00e9b\u00e9")) {
            babySwingCheckBox.isChecked = true
        }
        if (equipmentsList.contains("Bancs")) {
            benchCheckBox.isChecked = true
        }
        if (equipmentsList.contains("Barbecue")) {
            bbqCheckBox.isChecked = true
        }
        if (equipmentsList.contains("Cage \u00e0 \u00e9cureuil")) {
            monkeyBarsCheckBox.isChecked = true
        }
        if (equipmentsList.contains("Glissade")) {
            sleighCheckBox.isChecked = true
        }
        if (equipmentsList.contains("Instruments de musique")) {
            musicalInstrumentsCheckBox.isChecked = true
        }
        if (equipmentsList.contains("Jeux d'eau")) {
            playingWaterCheckBox.isChecked = true
        }
        if (equipmentsList.contains("Jeux d'\u00e9veil")) {
            logicCheckBox.isChecked = true
        }
        if (equipmentsList.contains("Jeux pour enfants handicap\u00e9s")) {
            disabledCheckBox.isChecked = true
        }
        if (equipmentsList.contains("Jeux sonores")) {
            soundCheckBox.isChecked = true
        }
        if (equipmentsList.contains("Maisonnette")) {
            smallHouseCheckBox.isChecked = true
        }
        if (equipmentsList.contains("Mobile \u00e0 ressort")) {
            bounceHorseCheckBox.isChecked = true
        }
        if (equipmentsList.contains("Mur d'escalade")) {
            climbingWallCheckBox.isChecked = true
        }
        if (equipmentsList.contains("Parcours de motricit\u00e9")) {
            obstaclesRaceCheckBox.isChecked = true
        }
        if (equipmentsList.contains("Patinoire")) {
            iceSkatingCheckBox.isChecked = true
        }
        if (equipmentsList.contains("Point d'eau")) {
            waterCheckBox.isChecked = true
        }
        if (equipmentsList.contains("Pont de singe")) {
            jungleGymCheckBox.isChecked = true
        }
        if (equipmentsList.contains("Pump track")) {
            pumpTrackCheckBox.isChecked = true
        }
        if (equipmentsList.contains("Skate park")) {
            skateParkCheckBox.isChecked = true
        }
        if (equipmentsList.contains("Tables")) {
            tableCheckBox.isChecked = true
        }
        if (equipmentsList.contains("Tennis de table")) {
            tennisTableCheckBox.isChecked = true
        }
        if (equipmentsList.contains("Terrain de baseball")) {
            baseballCheckBox.isChecked = true
        }
        if (equipmentsList.contains("Terrain de basketball")) {
            basketballCheckBox.isChecked = true
        }
        if (equipmentsList.contains("Terrain de football")) {
            soccerCheckBox.isChecked = true
        }
        if (equipmentsList.contains("Terrain de volleyball")) {
            volleyballCheckBox.isChecked = true
        }
        if (equipmentsList.contains("Toboggan")) {
            slideCheckBox.isChecked = true
        }
        if (equipmentsList.contains("Toile d'araign\u00e9e")) {
            climbingNetCheckBox.isChecked = true
        }
        if (equipmentsList.contains("Toilettes")) {
            toiletsCheckBox.isChecked = true
        }
        if (equipmentsList.contains("Tourniquet")) {
            merryGoRoundCheckBox.isChecked = true
        }
        if (equipmentsList.contains("Trampoline")) {
            trampolineCheckBox.isChecked = true
        }
        if (equipmentsList.contains("Tyrolienne")) {
            ziplineCheckBox.isChecked = true
        }
    }

    /**
     * Rebuilds the list from scratch, so the result holds only labels whose box is checked. Labels
     * in the incoming list that no box matches are dropped, and the order follows the checks
     * below, not the order of the input. Continuing the example, saving ["Bancs", "Animaux",
     * "Bancs"] without changes gives ["Animaux", "Bancs"].
     */
    private fun buildEquipmentsList() {
        // Clearing first stops the incoming labels from being returned a second time next to the
        // freshly added ones.
        equipmentsList.clear()
        if (animalsCheckBox.isChecked) {
            equipmentsList.add("Animaux")
        }
        if (fitnessCheckBox.isChecked) {
            equipmentsList.add("Appareils de fitness")
        }
        if (sandBoxCheckBox.isChecked) {
            equipmentsList.add("Bac \u00e0 sable")
        }
        if (swingCheckBox.isChecked) {
            equipmentsList.add("Balan\u00e7oire")
        }
        if (seesawCheckBox.isChecked) {
            equipmentsList.add("Balan\u00e7oire \u00e0 bascule")
        }
        if (babySwingCheckBox.isChecked) {
            equipmentsList.add("Balan\u00e7oire pour b\u00e9b\u00e9")
        }
        if (benchCheckBox.isChecked) {
            equipmentsList.add("Bancs")
        }
        if (bbqCheckBox.isChecked) {
            equipmentsList.add("Barbecue")
        }
        if (monkeyBarsCheckBox.isChecked) {
            equipmentsList.add("Cage \u00e0 \u00e9cureuil")
        }
        if (sleighCheckBox.isChecked) {
            equipmentsList.add("Glissade")
        }
        if (musicalInstrumentsCheckBox.isChecked) {
            equipmentsList.add("Instruments de musique")
        }
        if (playingWaterCheckBox.isChecked) {
            equipmentsList.add("Jeux d'eau")
        }
        if (logicCheckBox.isChecked) {
            equipmentsList.add("Jeux d'\u00e9veil")
        }
        if (disabledCheckBox.isChecked) {
            equipmentsList.add("Jeux pour enfants handicap\u00e9s")
        }
        if (soundCheckBox.isChecked) {
            equipmentsList.add("Jeux sonores")
        }
        if (smallHouseCheckBox.isChecked) {
            equipmentsList.add("Maisonnette")
        }
        if (bounceHorseCheckBox.isChecked) {
            equipmentsList.add("Mobile \u00e0 ressort")
        }
        if (climbingWallCheckBox.isChecked) {
            equipmentsList.add("Mur d'escalade")
        }
        if (obstaclesRaceCheckBox.isChecked) {
            equipmentsList.add("Parcours de motricit\u00e9")
        }
        if (iceSkatingCheckBox.isChecked) {
            equipmentsList.add("Patinoire")
        }
        if (waterCheckBox.isChecked) {
            equipmentsList.add("Point d'eau")
        }
        if (jungleGymCheckBox.isChecked) {
            equipmentsList.add("Pont de singe")
        }
        if (pumpTrackCheckBox.isChecked) {
            equipmentsList.add("Pump track")
        }
        if (skateParkCheckBox.isChecked) {
            equipmentsList.add("Skate park")
        }
        if (tableCheckBox.isChecked) {
            equipmentsList.add("Tables")
        }
        if (tennisTableCheckBox.isChecked) {
            equipmentsList.add("Tennis de table")
        }
        if (baseballCheckBox.isChecked) {
            equipmentsList.add("Terrain de baseball")
        }
        if (basketballCheckBox.isChecked) {
            equipmentsList.add("Terrain de basketball")
        }
        if (soccerCheckBox.isChecked) {
            equipmentsList.add("Terrain de football")
        }
        if (volleyballCheckBox.isChecked) {
            equipmentsList.add("Terrain de volleyball")
        }
        if (slideCheckBox.isChecked) {
            equipmentsList.add("Toboggan")
        }
        if (climbingNetCheckBox.isChecked) {
            equipmentsList.add("Toile d'araign\u00e9e")
        }
        if (toiletsCheckBox.isChecked) {
            equipmentsList.add("Toilettes")
        }
        if (merryGoRoundCheckBox.isChecked) {
            equipmentsList.add("Tourniquet")
        }
        if (trampolineCheckBox.isChecked) {
            equipmentsList.add("Trampoline")
        }
        if (ziplineCheckBox.isChecked) {
            equipmentsList.add("Tyrolienne")
        }
        // The component class in this intent is not used to start anything; the intent only
        // carries the result back to whichever activity started this one for a result.
        val intent = Intent(this, AddNewPlayground::class.java)
        // The extra is a new ArrayList copy of the field, and the caller reads it under the same
        // key used for the input.
        intent.putExtra("equipmentsList", ArrayList(equipmentsList))
        // setResult must come before finish so the caller sees RESULT_OK with this intent, not the
        // default cancelled result.
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Returning true makes the inflated menu, including the done item, show on the toolbar.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_add_new_playground_equipements, menu)
        return true
    }

    /**
     * Only the done item is handled here. Any other item, such as the home button, goes to the
     * superclass so the up navigation still reaches onSupportNavigateUp.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.done_add_equipments -> {
                // The method finishes the activity itself, so nothing else runs after it in this
                // branch.
                buildEquipmentsList()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Up navigation acts like back: the activity closes without calling setResult, so the caller
     * gets RESULT_CANCELED and no list, and it keeps the equipment it had before.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * Reports whether there is an active network that is currently connected. It returns false if
     * the system service is missing or is not a ConnectivityManager, and also when there is no
     * active network.
     */
    private fun isNetworkAvailable(): Boolean {
        var isConnected = false
        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE)
        if (connectivityManager is ConnectivityManager) {
            val networkInfo = connectivityManager.activeNetworkInfo
            // A null networkInfo, meaning there is no active network, makes the safe call produce
            // null, and comparing that with true gives false.
            isConnected = networkInfo?.isConnected == true
        }
        return isConnected
    }
}
