/*
 * Launches the app with nobody signed in and walks the onboarding pager. It checks that there are
 * three pages, that back steps one page at a time without closing the pager at page 0, and that
 * only the last page's button opens Welcome.
 */
package com.jalsanor.android.welcome

import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.jalsanor.android.R
import com.jalsanor.android.ScreenSlidePagerActivity
import com.jalsanor.android.Screens
import com.jalsanor.android.Welcome.Welcome
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** With nobody signed in the app opens the three-page onboarding, which leads to Welcome. */
@RunWith(RobolectricTestRunner::class)
class OnboardingTest {

    @Test
    fun pagerGoesBackAPageAndItsLastButtonOpensWelcome() {
        // With nobody signed in, the start of the app forwards to the pager, which follow picks
        // up.
        Screens.launch()
        val pager: ScreenSlidePagerActivity = Screens.follow()
        val viewPager = pager.findViewById<ViewPager2>(R.id.viewPager2)
        assertEquals(3, viewPager.adapter!!.itemCount)
        assertEquals(0, viewPager.currentItem)
        // ViewPager2's fragment adapter tags each page "f" plus its item id, so "f0" is the first
        // page.
        val firstPage = pager.supportFragmentManager.findFragmentByTag("f0")!!.requireView()
        assertEquals("Welcome to Jalsanor",
            firstPage.findViewById<TextView>(R.id.slideTitleTextView).text.toString())
        // The first page's button starts nothing; only the last page's button leaves the pager.
        pageButton(pager, 0).performClick()
        assertNull(Screens.nextStarted())

        viewPager.currentItem = 2
        Screens.idle()
        pager.onBackPressed()
        assertEquals(1, viewPager.currentItem)
        // Page 1 goes back to page 0, and a back press taken at page 0 leaves the pager open.
        pager.onBackPressed()
        pager.onBackPressed()
        assertEquals(0, viewPager.currentItem)
        assertFalse(pager.isFinishing)

        viewPager.currentItem = 2
        Screens.idle()
        assertEquals("Get started", pageButton(pager, 2).text.toString())
        pageButton(pager, 2).performClick()
        assertEquals(Welcome::class.java.name, Screens.nextStarted()!!.component!!.className)
    }
}
