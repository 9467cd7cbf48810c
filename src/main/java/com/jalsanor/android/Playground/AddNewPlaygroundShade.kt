/*
 * Lets the user mark when a playground is shaded and returns that choice to the screen that opened
 * it. onCreate binds the checkboxes, pre-checks them from the "shadeList" string list in the
 * launching intent, and only then attaches the two listeners that keep "all day" and "no shade"
 * apart from the five time-slot boxes. Pressing the done menu item rebuilds the list from the
 * boxes, sets it as the activity result and closes the screen. Leaving by back or up sets no
 * result.
 */
package com.jalsanor.android.Playground

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.Toolbar

import com.jalsanor.android.R

import java.util.ArrayList

class AddNewPlaygroundShade : AppCompatActivity() {

    /**
     * Holds the stored shade labels. It is replaced by the intent's list in onCreate and cleared
     * and refilled in buildShadeList.
     */
    private var shadeList = ArrayList<String>()

    // Déclaration des CheckBox
    private lateinit var allDayLongCheckBox: AppCompatCheckBox
    private lateinit var morningCheckBox: AppCompatCheckBox
    private lateinit var middayCheckBox: AppCompatCheckBox
    private lateinit var earlyAfternoonCheckBox: AppCompatCheckBox
    private lateinit var lateAfternoonCheckBox: AppCompatCheckBox
    private lateinit var eveningCheckBox: AppCompatCheckBox
    private lateinit var noShadeCheckBox: AppCompatCheckBox

    /**
     * These labels are the stored values themselves, matched with contains, so changing their text
     * stops lists saved with the old text from restoring.
     */
    private companion object {
        const val SHADE_LIST_EXTRA = "shadeList"
        const val ALL_DAY_LONG = "Toute la journée"
        const val NO_SHADE = "Pas d'ombre"
        const val MORNING = "Dans la matinée"
        const val MIDDAY = "Sur l'heure de midi"
        const val EARLY_AFTERNOON = "En début d'après-midi"
        const val LATE_AFTERNOON = "En fin d'après-midi"
        const val EVENING = "En soirée"
    }

    // Initialisation de l'activité
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.add_new_playground_shade)

        val toolbar = findViewById<Toolbar>(R.id.add_playground_shade_toolbar)
        toolbar.title = getString(R.string.add_playground_shade_title)
        toolbar.setContentInsetStartWithNavigation(0)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)

        // Initialiser les CheckBox
        allDayLongCheckBox = findViewById(R.id.allDayLongCheckBox)
        morningCheckBox = findViewById(R.id.morningCheckBox)
        middayCheckBox = findViewById(R.id.middayCheckBox)
        earlyAfternoonCheckBox = findViewById(R.id.earlyAfternoonCheckBox)
        lateAfternoonCheckBox = findViewById(R.id.lateAfternoonCheckBox)
        eveningCheckBox = findViewById(R.id.eveningCheckBox)
        noShadeCheckBox = findViewById(R.id.noShadeCheckBox)

        // Starts from an empty list, so an absent extra means no box is pre-checked.
        shadeList = ArrayList()

        // Restaure la liste des ombres depuis l'intention, le cas échéant
        if (intent.getStringArrayListExtra(SHADE_LIST_EXTRA) != null) {
            shadeList = intent.getStringArrayListExtra(SHADE_LIST_EXTRA)!!
            // This runs before any listener is attached, so checking boxes here fires no listener.
            // That is why updateShadeCheckBoxes disables the dependent boxes itself.
            updateShadeCheckBoxes()
        }

        // The listeners are attached after restoring, so restoring the saved state does not
        // trigger their cascades.
        setupAllDayLongListener()
        setupNoShadeListener()
    }

    // Configuration de l'écouteur pour "ALL_DAY_LONG"
    private fun setupAllDayLongListener() {
        // Checking "all day" checks and locks all five slots and also locks "no shade". Unchecking
        // it clears all five slots as well, so any slots picked before are lost.
        allDayLongCheckBox.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                morningCheckBox.isChecked = true
                middayCheckBox.isChecked = true
                earlyAfternoonCheckBox.isChecked = true
                lateAfternoonCheckBox.isChecked = true
                eveningCheckBox.isChecked = true

                morningCheckBox.isEnabled = false
                middayCheckBox.isEnabled = false
                earlyAfternoonCheckBox.isEnabled = false
                lateAfternoonCheckBox.isEnabled = false
                eveningCheckBox.isEnabled = false
                noShadeCheckBox.isEnabled = false
            } else {
                morningCheckBox.isChecked = false
                middayCheckBox.isChecked = false
                earlyAfternoonCheckBox.isChecked = false
                lateAfternoonCheckBox.isChecked = false
                eveningCheckBox.isChecked = false

                morningCheckBox.isEnabled = true
                middayCheckBox.isEnabled = true
                earlyAfternoonCheckBox.isEnabled = true
                lateAfternoonCheckBox.isEnabled = true
                eveningCheckBox.isEnabled = true
                noShadeCheckBox.isEnabled = true
            }
        }
    }

    // Configuration de l'écouteur pour "NO_SHADE"
    private fun setupNoShadeListener() {
        // Checking "no shade" unchecks and locks "all day" and every slot. Unchecking it only
        // unlocks them and leaves every box unchecked.
        noShadeCheckBox.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                allDayLongCheckBox.isChecked = false
                morningCheckBox.isChecked = false
                middayCheckBox.isChecked = false
                earlyAfternoonCheckBox.isChecked = false
                lateAfternoonCheckBox.isChecked = false
                eveningCheckBox.isChecked = false

                allDayLongCheckBox.isEnabled = false
                morningCheckBox.isEnabled = false
                middayCheckBox.isEnabled = false
                earlyAfternoonCheckBox.isEnabled = false
                lateAfternoonCheckBox.isEnabled = false
                eveningCheckBox.isEnabled = false
            } else {
                allDayLongCheckBox.isEnabled = true
                morningCheckBox.isEnabled = true
                middayCheckBox.isEnabled = true
                earlyAfternoonCheckBox.isEnabled = true
                lateAfternoonCheckBox.isEnabled = true
                eveningCheckBox.isEnabled = true
            }
        }
    }

    // Mise à jour des cases à cocher en fonction de la liste des ombres
    private fun updateShadeCheckBoxes() {
        // Priority is ALL_DAY_LONG, then NO_SHADE, then the individual slots, and unknown strings
        // are ignored. For example, ["Dans la matinée", "En soirée"] checks only morning and
        // evening. A list holding both ALL_DAY_LONG and NO_SHADE restores as all day.
        if (shadeList.contains(ALL_DAY_LONG)) {
            allDayLongCheckBox.isChecked = true
            // In this branch the slot boxes are locked but not checked. The saved result still
            // comes out as the single ALL_DAY_LONG entry.
            morningCheckBox.isEnabled = false
            middayCheckBox.isEnabled = false
            earlyAfternoonCheckBox.isEnabled = false
            lateAfternoonCheckBox.isEnabled = false
            eveningCheckBox.isEnabled = false
            noShadeCheckBox.isEnabled = false
        } else if (shadeList.contains(NO_SHADE)) {
            allDayLongCheckBox.isChecked = false
            noShadeCheckBox.isChecked = true
            morningCheckBox.isEnabled = false
            middayCheckBox.isEnabled = false
            earlyAfternoonCheckBox.isEnabled = false
            lateAfternoonCheckBox.isEnabled = false
            eveningCheckBox.isEnabled = false
            noShadeCheckBox.isEnabled = true
        } else {
            if (shadeList.contains(MORNING)) {
                morningCheckBox.isChecked = true
            }
            if (shadeList.contains(MIDDAY)) {
                middayCheckBox.isChecked = true
            }
            if (shadeList.contains(EARLY_AFTERNOON)) {
                earlyAfternoonCheckBox.isChecked = true
            }
            if (shadeList.contains(LATE_AFTERNOON)) {
                lateAfternoonCheckBox.isChecked = true
            }
            if (shadeList.contains(EVENING)) {
                eveningCheckBox.isChecked = true
            }
        }
    }

    // Construction de la liste des ombres à partir des cases à cocher sélectionnées
    private fun buildShadeList() {
        // The list is rebuilt from scratch with the same priority as updateShadeCheckBoxes. "All
        // day" yields exactly one entry whatever the slot boxes show. If nothing is checked, an
        // empty list is returned.
        shadeList.clear()

        if (allDayLongCheckBox.isChecked) {
            shadeList.add(ALL_DAY_LONG)
        } else if (noShadeCheckBox.isChecked) {
            shadeList.add(NO_SHADE)
        } else {
            if (morningCheckBox.isChecked) {
                shadeList.add(MORNING)
            }
            if (middayCheckBox.isChecked) {
                shadeList.add(MIDDAY)
            }
            if (earlyAfternoonCheckBox.isChecked) {
                shadeList.add(EARLY_AFTERNOON)
            }
            if (lateAfternoonCheckBox.isChecked) {
                shadeList.add(LATE_AFTERNOON)
            }
            if (eveningCheckBox.isChecked) {
                shadeList.add(EVENING)
            }
        }

        // Envoyer la liste des ombres à l'activité parent
        val data = Intent(this, AddNewPlayground::class.java)
        data.putExtra(SHADE_LIST_EXTRA, ArrayList(shadeList))
        setResult(RESULT_OK, data)
        // Closing here hands the RESULT_OK intent back to the calling activity.
        finish()
    }

    // Création du menu d'options
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // The inflated menu supplies the done_add_shade item that saves the selection.
        menuInflater.inflate(R.menu.menu_add_new_playground_shade, menu)
        return true
    }

    // Gestion des éléments de menu sélectionnés
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.done_add_shade -> {
                // Only this item saves and closes. Any other item is left to the superclass.
                buildShadeList()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    // Gestion de la navigation vers le haut
    override fun onSupportNavigateUp(): Boolean {
        // The up arrow behaves like back. No result is set, so the caller receives the default
        // RESULT_CANCELED and no list.
        onBackPressed()
        return true
    }
}
