package com.jalsanor.android.welcome

import android.app.Activity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import androidx.viewpager2.widget.ViewPager2
import com.jalsanor.android.R
import com.jalsanor.android.ScreenSlidePagerActivity
import com.jalsanor.android.Screens
import com.jalsanor.android.Welcome.Welcome

/** The onboarding page's button at [position], as the pager shows it. */
internal fun pageButton(pager: ScreenSlidePagerActivity, position: Int): Button =
    pager.supportFragmentManager.findFragmentByTag("f$position")!!.requireView().findViewById(R.id.slideButton)

/** Launches the app with nobody signed in, swipes to the last onboarding page and taps its button. */
internal fun startToWelcome(): Welcome {
    Screens.launch()
    val pager: ScreenSlidePagerActivity = Screens.follow()
    pager.findViewById<ViewPager2>(R.id.viewPager2).currentItem = 2
    Screens.idle()
    pageButton(pager, 2).performClick()
    return Screens.follow()
}

/** Types [text] into [field] and presses the keyboard's Done key. */
internal fun typeDone(field: EditText, text: String) {
    field.setText(text)
    field.onEditorAction(EditorInfo.IME_ACTION_DONE)
    Screens.idle()
}

/** The view with [id] drawn last on [activity]'s screen (the newest snackbar's part), or null. */
internal fun lastView(activity: Activity, id: Int): View? =
    Screens.views(activity.window.decorView).lastOrNull { it.id == id }
