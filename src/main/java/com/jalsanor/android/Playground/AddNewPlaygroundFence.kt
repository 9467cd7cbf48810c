/*
 * Lets the user pick one of three fence options and returns that choice to the calling activity as
 * a result. An incoming "_fenceData" extra pre-checks the matching box. When the done menu item is
 * chosen, buildFenceData maps the checked box to two values: a fixed French value (_fenceData) and
 * a localized resource string (fenceData). It puts both into the result intent and finishes.
 */
package com.jalsanor.android.Playground

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.Toolbar
import com.jalsanor.android.R

class AddNewPlaygroundFence : AppCompatActivity() {

    /**
     * _fenceData is the fixed French value, matched when reading the extra and written back as the
     * result. fenceData is the display text taken from resources.
     */
    private var _fenceData: String = ""
    private var fenceData: String = ""

    /**
     * These are assigned in onCreate before updateFenceCheckBoxes or the listeners run; touching
     * them earlier throws.
     */
    private lateinit var fullyFencedCheckbox: AppCompatCheckBox
    private lateinit var parkFencedCheckbox: AppCompatCheckBox
    private lateinit var notFencedCheckbox: AppCompatCheckBox

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.add_new_playground_fence)

        val toolbar: Toolbar = findViewById(R.id.add_playground_fence_toolbar)
        toolbar.title = getString(R.string.add_playground_fence_title)
        toolbar.setContentInsetStartWithNavigation(0)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)

        fullyFencedCheckbox = findViewById(R.id.fullyFencedCheckBox)
        parkFencedCheckbox = findViewById(R.id.parkFencedCheckBox)
        notFencedCheckbox = findViewById(R.id.notFencedCheckBox)

        // This if for when user coming to check back this activity, to edit his data.
        if (intent.getStringExtra("_fenceData") != null) {
            _fenceData = intent.getStringExtra("_fenceData") ?: ""
            // This runs before the listeners are attached, so checking a box here clears nothing
            // else. A value that matches none of the three literals leaves all boxes unchecked.
            updateFenceCheckBoxes()
        }
        setupCheckboxesListeners()
    }

    // To be able to select only one of the checkBoxes.
    private fun setupCheckboxesListeners() {
        // Checking a box clears the other two. Those clears reach the other listeners with b
        // false, which do nothing, so there is no loop. Unchecking is allowed, so zero boxes can
        // end up checked.
        fullyFencedCheckbox.setOnCheckedChangeListener { compoundButton, b ->
            if (b) {
                parkFencedCheckbox.isChecked = false
                notFencedCheckbox.isChecked = false
            }
        }
        parkFencedCheckbox.setOnCheckedChangeListener { compoundButton, b ->
            if (b) {
                fullyFencedCheckbox.isChecked = false
                notFencedCheckbox.isChecked = false
            }
        }
        notFencedCheckbox.setOnCheckedChangeListener { compoundButton, b ->
            if (b) {
                fullyFencedCheckbox.isChecked = false
                parkFencedCheckbox.isChecked = false
            }
        }
    }

    /**
     * The literals must match those written in buildFenceData exactly, or a returned value won't
     * re-check its box when passed back in.
     */
    private fun updateFenceCheckBoxes() {
        // Following strings are in French.
        when (_fenceData) {
            "Enti\u00e8rement cl\u00f4tur\u00e9e (avec une porte d'entr\u00e9e)" -> fullyFencedCheckbox.isChecked = true
            "Aire de jeux non s\u00e9curis\u00e9e mais le parc est cl\u00f4tur\u00e9" -> parkFencedCheckbox.isChecked = true
            "Aucune barri\u00e8re" -> notFencedCheckbox.isChecked = true
        }
    }

    // This method is intended to add the chosen Fence data to the AddNewPlayground activity.
    private fun buildFenceData() {

        // Following strings are in French.
        if (fullyFencedCheckbox.isChecked) {
            // The boxes are tested in the order fully, park, not. The listeners keep at most one
            // checked, so at most one branch matches.
            _fenceData = "Enti\u00e8rement cl\u00f4tur\u00e9e (avec une porte d'entr\u00e9e)"
            fenceData = resources.getString(R.string.playground_fence_fully_fenced)
        } else {
            if (parkFencedCheckbox.isChecked) {
                _fenceData = "Aire de jeux non s\u00e9curis\u00e9e mais le parc est cl\u00f4tur\u00e9"
                fenceData = resources.getString(R.string.playground_fence_park_fenced)
            } else {
                if (notFencedCheckbox.isChecked) {
                    _fenceData = "Aucune barri\u00e8re"
                    fenceData = resources.getString(R.string.playground_fence_not_fenced)
                } else {
                    _fenceData = ""
                    fenceData = ""
                }
            }
        }

        // With no box checked, both extras are empty, also when an earlier choice was unchecked.
        val intent = Intent(this@AddNewPlaygroundFence, AddNewPlayground::class.java)
        // Under setResult, this intent only carries the extras back to the caller; it does not
        // start AddNewPlayground.
        intent.putExtra("fenceData", fenceData)
        intent.putExtra("_fenceData", _fenceData)
        setResult(Activity.RESULT_OK, intent)
        // setResult comes before finish so the result is delivered when the activity closes.
        finish()
    }

    // Inflating the menu
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_add_new_playground_fence, menu)
        return true
    }

    // Adding menu items functionality
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the done item builds and returns the data; home/up and any other item go to super.
        return if (item.itemId == R.id.done_add_fence) {
            buildFenceData()
            true
        } else super.onOptionsItemSelected(item)
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up acts like Back: the activity closes without setResult, so the caller gets
        // RESULT_CANCELED and no fence data.
        onBackPressed()
        return true
    }
}
