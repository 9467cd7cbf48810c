/*
 * Drives the edit flow end to end. A playground with known fields and two stored photos is opened
 * from the map, and its details menu opens the edit screen. The form is checked to come back
 * filled from the stored document. A blank name is then refused with a snackbar, while a changed
 * name and a ticked disability box are saved. The result is handed back to the details screen, and
 * its refreshed texts, its photo list and the stored Firestore document are all checked. The
 * helpers signUp, playground, photos, openFromMap and text come from PlaygroundDetailsTest.kt in
 * the same package.
 */
package com.jalsanor.android.details

import android.widget.CheckBox
import android.widget.EditText
import com.google.firebase.firestore.FirebaseFirestore
import com.jalsanor.android.R
import com.jalsanor.android.Screens
import com.jalsanor.android.Playground.AddNewPlayground
import com.jalsanor.android.Playground.Photo
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Editing a playground from its details menu. */
@RunWith(RobolectricTestRunner::class)
class EditPlaygroundTest {

    @After
    fun letSnackbarsTimeOut() = Screens.snackbarTimesOut()

    @Test
    fun editComesBackFilledAndSaves() {
        val uid = signUp("editor@example.com")
        // Overrides the city, hours, car park and equipments. The helper's defaults leave entry
        // free and disability access off, which is what the checkbox assertion further down
        // expects.
        val id = playground("Parc Vert", 47.21, -1.55, uid, mapOf("PlaygroundCity" to "Nantes",
            "PlaygroundOpeningHour" to "9:00", "PlaygroundClosingHour" to "19:30", "PlaygroundCarPark" to true,
            "PlaygroundEquipments" to arrayListOf("Toboggan", "Balan\u00e7oire")))
        photos(id, "one.jpg", "two.jpg")
        val details = openFromMap("Parc Vert")

        shadowOf(details).clickMenuItem(R.id.edit_playground)
        val edit: AddNewPlayground = Screens.follow()
        val name = edit.findViewById<EditText>(R.id.playgroundNameTextInputEditText)
        // Each expected text comes from the stored fields. Ages "2" and "10" give "Ages 2 to 10",
        // and the two hours are joined as "9:00 - 19:30". The two stored equipment names show as
        // "Slide • Swing", and the two uploaded files give "Photos (2)".
        assertEquals(listOf("Parc Vert", "3 rue des Lilas", "Nantes", "Ages 2 to 10", "9:00 - 19:30", "Slide \u2022 Swing", "Photos (2)"),
            listOf(name, edit.findViewById(R.id.playgroundAddressTextInputEditText),
                edit.findViewById(R.id.playgroundCityTextInputEditText), edit.findViewById(R.id.playgroundAgeClickTextView),
                edit.findViewById(R.id.playgroundOpeningHoursClickTextView), edit.findViewById(R.id.playgroundEquipmentsListTextView),
                edit.findViewById<android.widget.TextView>(R.id.playgroundPhotosListTextView)).map { it.text.toString() })
        assertEquals(listOf(true, true, false), listOf(R.id.playgroundFreeCheckbox, R.id.playgroundCarParkCheckbox,
            R.id.playgroundDisabledCheckBox).map { edit.findViewById<CheckBox>(it).isChecked })

        // An emptied name is refused.
        name.setText("  ")
        // The name holds only spaces, so the test expects it to count as missing and the save to
        // stop at the snackbar.
        shadowOf(edit).clickMenuItem(R.id.done_add_playground)
        assertEquals(edit.getString(R.string.playground_name_missing), Screens.snackbar(edit))
        Screens.snackbarTimesOut()

        name.setText("Parc Vert et Bleu")
        edit.findViewById<CheckBox>(R.id.playgroundDisabledCheckBox).performClick()
        shadowOf(edit).clickMenuItem(R.id.done_add_playground)
        // The save finishes after the photo upload thread has run.
        for (i in 0 until 100) { Screens.idle(); if (edit.isFinishing) break; Thread.sleep(20) }
        Screens.returnResult(details, edit)

        assertEquals("Playground updated.", Screens.snackbar(details))
        Screens.snackbarTimesOut()
        assertEquals("Parc Vert et Bleu", text(details, R.id.playgroundName))
        assertEquals("Photos (2)", text(details, R.id.photoCountTextView))
        // The refetch lists each stored photo once for the add-photos screen.
        shadowOf(details).clickMenuItem(R.id.add_photos)
        // Two photos, not four: the refetch after saving must not append the stored photos a
        // second time.
        assertEquals(2, Screens.nextStarted()!!.getParcelableArrayListExtra<Photo>("photosList")!!.size)
        val stored = FirebaseFirestore.getInstance().collection("Playgrounds").document(id).get().result
        // The changed fields (name, disability access) are stored, the untouched ones (hours,
        // empty reporters) are kept, and the creator stays the signed-up user.
        assertEquals(listOf("Parc Vert et Bleu", true, "9:00", listOf<String>(), uid), listOf("PlaygroundName",
            "PlaygroundForDisabled", "PlaygroundOpeningHour", "PlaygroundReporters", "PlaygroundCreatedByUID").map { stored.get(it) })
    }
}
