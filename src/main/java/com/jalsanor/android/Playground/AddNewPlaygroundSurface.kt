/*
 * Lets the user pick playground surface types with six check boxes and returns the choice to the
 * calling screen as an activity result. onCreate sets up the toolbar and binds the boxes. When the
 * starting intent carries a "surfaceList" extra, it ticks the boxes named there. The toolbar's
 * done item rebuilds the list from the boxes, returns it under the same key with RESULT_OK and
 * finishes.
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

class AddNewPlaygroundSurface : AppCompatActivity() {

    private lateinit var sandCheckBox: AppCompatCheckBox
    private lateinit var gravelCheckBox: AppCompatCheckBox
    private lateinit var rubberCheckBox: AppCompatCheckBox
    private lateinit var grassCheckBox: AppCompatCheckBox
    private lateinit var woodChipsCheckBox: AppCompatCheckBox
    private lateinit var concreteCheckBox: AppCompatCheckBox
    /**
     * Holds the selection as fixed label strings. The same six literals must match exactly in
     * updateSurfaceCheckBoxes and buildSurfaceList, or a preselected surface stays unticked.
     */
    private var surfaceList = mutableListOf<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.add_new_playground_surface)

        // Initialisation de la Toolbar
        val myToolbar: Toolbar = findViewById(R.id.add_playground_surfaces_toolbar)
        val myTitle = getString(R.string.add_playground_surface_title)
        myToolbar.title =  myTitle
        myToolbar.setContentInsetStartWithNavigation(0)
        setSupportActionBar(myToolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true);
        supportActionBar!!.setDisplayShowHomeEnabled(true);

        sandCheckBox = findViewById(R.id.sandCheckBox)
        gravelCheckBox = findViewById(R.id.gravelCheckBox)
        rubberCheckBox = findViewById(R.id.rubberCheckBox)
        grassCheckBox = findViewById(R.id.grassCheckBox)
        woodChipsCheckBox = findViewById(R.id.woodChipsCheckBox)
        concreteCheckBox = findViewById(R.id.concreteCheckBox)

        surfaceList = mutableListOf()

        // The extra is optional; without it every box keeps the state set by the layout.
        if (intent.getStringArrayListExtra("surfaceList") != null) {
            surfaceList = intent.getStringArrayListExtra("surfaceList")!!
            updateSurfaceCheckBoxes()
        }

    }

    /**
     * Only ever ticks boxes and never unticks them. Labels matching none of the six are ignored.
     */
    private fun updateSurfaceCheckBoxes() {
        if (surfaceList.contains("Sable")) {
            sandCheckBox.isChecked = true
        }
        if (surfaceList.contains("Gravillons")) {
            gravelCheckBox.isChecked = true
        }
        if (surfaceList.contains("Caoutchouc gomme")) {
            rubberCheckBox.isChecked = true
        }
        if (surfaceList.contains("Herbe")) {
            grassCheckBox.isChecked = true
        }
        if (surfaceList.contains("Copeaux de bois")) {
            woodChipsCheckBox.isChecked = true
        }
        if (surfaceList.contains("Béton")) {
            concreteCheckBox.isChecked = true
        }
    }

    private fun buildSurfaceList() {
        // Cleared first because the list may still hold the entries received from the intent,
        // which would otherwise be repeated. Output order follows the box order, not the input
        // order: receiving ["Béton", "Sable"] with no change returns ["Sable", "Béton"].
        surfaceList.clear()
        if (sandCheckBox.isChecked) {
            surfaceList.add("Sable")
        }
        if (gravelCheckBox.isChecked) {
            surfaceList.add("Gravillons")
        }
        if (rubberCheckBox.isChecked) {
            surfaceList.add("Caoutchouc gomme")
        }
        if (grassCheckBox.isChecked) {
            surfaceList.add("Herbe")
        }
        if (woodChipsCheckBox.isChecked) {
            surfaceList.add("Copeaux de bois")
        }
        if (concreteCheckBox.isChecked) {
            surfaceList.add("Béton")
        }
        // Renvoyer la liste des surfaces et fermer la page
        val returnIntent = Intent(this, AddNewPlayground::class.java)
        // Sent back under the same "surfaceList" key that onCreate reads.
        returnIntent.putExtra("surfaceList", ArrayList(surfaceList))
        setResult(Activity.RESULT_OK, returnIntent)
        this.finish()
    }


    // Pour afficher le bouton 'cocher' dans la Toolbar
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_add_new_playground_surface, menu)
        return true
    }

    // Pour gérer le 'Done' - Bouton cocher" dans la Toolbar
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.done_add_surface -> {
                // Only the done item returns a result; other items, including home, go to the
                // superclass.
                buildSurfaceList()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    // Return to previous activity
    override fun onSupportNavigateUp(): Boolean {
            // Leaves without calling setResult, so the caller gets no surface list and changes
            // made here are dropped.
            onBackPressed()
            return true
    }


}
