package com.jalsanor.android.details

import android.view.View
import androidx.viewpager.widget.ViewPager
import com.jalsanor.android.R
import com.jalsanor.android.Screens
import com.jalsanor.android.Playground.AddNewPlaygroundPhotos
import com.jalsanor.android.Playground.PhotoSlider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The photo slider, from a playground's stored photos or from a passed list. */
@RunWith(RobolectricTestRunner::class)
class PhotoSliderTest {

    private fun pages(slider: PhotoSlider) =
        slider.findViewById<ViewPager>(R.id.photosViewPager).let { it.adapter!!.count to it.currentItem }

    @Test
    fun sliderShowsStoredOrPassedPhotos() {
        signUp("photos@example.com")
        val id = playground("Photo Park", 50.63, 3.06, "x")
        photos(id, "c.jpg", "a.jpg", "b.jpg")
        val details = openFromMap("Photo Park")

        // The photo count opens the stored photos, in name order, from the first.
        details.findViewById<View>(R.id.playgroundPhotoLayout).performClick()
        val stored: PhotoSlider = Screens.follow()
        assertEquals(3 to 0, pages(stored))
        assertEquals(listOf("a.jpg", "b.jpg", "c.jpg"), stored.photosList.map { it.photoURL.substringAfterLast('/') })

        // The add-photos screen gets the stored photos once each; a tap opens them at that photo.
        shadowOf(details).clickMenuItem(R.id.add_photos)
        val grid: AddNewPlaygroundPhotos = Screens.follow()
        val cells = recyclerItems(grid, R.id.photosRecyclerView)
        assertEquals(3, cells.size)
        cells[1].findViewById<View>(R.id.photosCardView).performClick()
        val passed: PhotoSlider = Screens.follow()
        assertEquals(3 to 1, pages(passed))
        assertEquals(stored.photosList, passed.photosList)
    }
}
