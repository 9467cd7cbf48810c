/*
 * Builds one page of a three-page onboarding pager. The page index travels from newInstance
 * through the fragment's arguments bundle to onViewCreated, which picks the image, texts and
 * button setup. onCreateView inflates the layout and caches the child views in lateinit fields, so
 * it must run before onViewCreated, as the fragment lifecycle ensures. Only page 2 gives the
 * button an action, which starts the Welcome activity.
 */
package com.jalsanor.android

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ScrollView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment

import com.jalsanor.android.Welcome.Welcome

class ScreenSlidePageFragment : Fragment() {

    /**
     * These are assigned in onCreateView, and reading them before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var slideScrollView: ScrollView
    private lateinit var slideImage: AppCompatImageView
    private lateinit var slideTitle: AppCompatTextView
    private lateinit var slideText: TextView
    private lateinit var slideButton: Button

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(
            R.layout.fragment_screen_slide_page, container, false).apply {
            slideScrollView = findViewById(R.id.slideScrollView)
            slideImage = findViewById(R.id.slideImageView)
            slideTitle = findViewById(R.id.slideTitleTextView)
            slideText = findViewById(R.id.slideTextTextView)
            slideButton = findViewById(R.id.slideButton)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing arguments bundle yields 0, so the fragment shows the first page. getInt also
        // returns 0 when the key is absent.
        val position = arguments?.getInt(ARG_POSITION)?:0

        // Positions outside 0..2 match no branch and keep the layout's default content.
        when (position) {
            0 -> {
                slideImage.setImageDrawable(
                    ResourcesCompat.getDrawable(resources,
                        R.drawable.ic_bear_welcome,
                        null)
                )
                slideTitle.text = getString(R.string.slide_welcome_title)
                slideText.text = getString(R.string.slide_welcome_text)
                slideButton.text = getString(R.string.slide_welcome_button_title)
                // The first page shows its button label but does not react to taps.
                slideButton.isClickable = false
            }
            1 -> {
                slideImage.setImageDrawable(
                    ResourcesCompat.getDrawable(resources,
                        R.drawable.ic_relevant_details,
                        null)
                )
                slideTitle.text = getString(R.string.slide_relevant_details_title)
                slideText.text = getString(R.string.slide_relevant_details_text)
                // INVISIBLE, unlike GONE, keeps the button's space, so the layout does not shift
                // between pages.
                slideButton.visibility = View.INVISIBLE
            }
            2 -> {
                slideImage.setImageDrawable(
                    ResourcesCompat.getDrawable(resources,
                        R.drawable.ic_bear_community,
                        null)
                )
                slideTitle.text = getString(R.string.slide_community_title)
                slideText.text = getString(R.string.slide_community_text)

                // Clears any compound drawables the layout gives the button, then restyles it with
                // pixel padding and a rounded background.
                slideButton.setCompoundDrawables(null, null, null,null);
                slideButton.setPadding(64, 16, 64, 16);
                slideButton.gravity = Gravity.CENTER
                slideButton.setBackgroundResource(R.drawable.rounded_button_sign_in_up)
                slideButton.text = getString(R.string.slide_community_button_title)
                slideButton.setTextColor(resources.getColor(R.color.white))
                // Only this page sets a click handler, so the other pages' buttons have none.
                slideButton.setOnClickListener{
                    startActivity(Intent(context, Welcome::class.java))
                }
            }
        }
    }

    companion object {
        private const val ARG_POSITION  = "position"
        /**
         * Keeping the position in arguments rather than in a constructor parameter lets it survive
         * when the system recreates the fragment.
         */
        fun newInstance(position: Int) = ScreenSlidePageFragment().apply {
            arguments = Bundle().apply {
                putInt(ARG_POSITION, position)
            }
        }
    }


}
