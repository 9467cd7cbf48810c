/*
 * Hosts the onboarding ViewPager2, whose three pages come from
 * ScreenSlidePageFragment.newInstance. TabLayoutMediator links a TabLayout to the pager as a
 * position indicator. The back button steps one page left instead of leaving.
 */
package com.jalsanor.android

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class ScreenSlidePagerActivity : FragmentActivity() {

    private lateinit var viewPager: ViewPager2
    private lateinit var tabLayout: TabLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_screen_slide)

        viewPager = findViewById(R.id.viewPager2)
        tabLayout = findViewById(R.id.tabLayout)

        val pagerAdapter = ScreenSlidePagerAdapter(this)
        viewPager.adapter = pagerAdapter

        val tabConfigurationStrategy = TabLayoutMediator.TabConfigurationStrategy { tab, _ ->
            viewPager.setCurrentItem(tab.position, true)
            // Tabs act only as indicators, so pages change by swiping or by pressing back.
            tab.view.isClickable = false // disable tab onClick
        }
        // attach() must come after the adapter is set, because the mediator reads the tab count
        // from it.
        TabLayoutMediator(tabLayout, viewPager, tabConfigurationStrategy).attach()


    }

    override fun onBackPressed() {
        // On the first page the press is consumed and nothing happens.
        if (viewPager.currentItem != 0) {
            viewPager.currentItem = viewPager.currentItem - 1
        }
    }

    private inner class ScreenSlidePagerAdapter(fa: FragmentActivity) : FragmentStateAdapter(fa) {
        /**
         * This count must match the three positions handled in
         * ScreenSlidePageFragment.onViewCreated.
         */
        override fun getItemCount(): Int = 3

        override fun createFragment(position: Int): Fragment = ScreenSlidePageFragment.newInstance(position)

    }


}
