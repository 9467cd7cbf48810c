package com.jalsanor.android

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import org.robolectric.RuntimeEnvironment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/**
 * Drives the app as Android would under Robolectric: starts an activity from an intent, runs the
 * main looper, follows the activities the app starts and hands results back to their callers.
 */
object Screens {

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Lets the snackbar shown now time out (a long one lasts 2.75 s) and slide away. Material's
     * SnackbarManager is static and holds a snackbar waiting behind the shown one only weakly, so
     * tests do this after each message they read and at their end: the next one then shows at once.
     */
    fun snackbarTimesOut() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))

    /** [view] and every view inside it, in drawing order. */
    fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.children?.flatMap { views(it) }?.toList() ?: listOf())

    /** The texts of the snackbars on [activity]'s screen, the newest last. */
    fun snackbars(activity: Activity): List<String> {
        idle()
        return views(activity.window.decorView).filter { it.id == com.google.android.material.R.id.snackbar_text }
            .map { (it as TextView).text.toString() }
    }

    /** What the newest snackbar on [activity]'s screen says, or null. */
    fun snackbar(activity: Activity): String? = snackbars(activity).lastOrNull()

    /** Starts MainActivity from the launcher intent, as the home screen does. */
    fun launch(): MainActivity {
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClass(RuntimeEnvironment.getApplication(), MainActivity::class.java)
        return start(intent)
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> start(intent: Intent): T {
        val type = Class.forName(intent.component!!.className) as Class<T>
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        idle()
        return activity
    }

    /** The intent of the next activity the app started, or null. */
    fun nextStarted(): Intent? =
        shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    /** Starts the next activity the app asked for, as Android would. */
    fun <T : Activity> follow(): T = start(nextStarted() ?: error("no activity was started"))

    /** Follows started activities until none is left and returns the last one (or [from]). */
    fun followAll(from: Activity): Activity {
        var current = from
        while (true) current = start(nextStarted() ?: return current)
    }

    /** Hands the result that [callee] set back to [caller], as Android does when it finishes. */
    fun returnResult(caller: Activity, callee: Activity) {
        shadowOf(caller).receiveResult(callee.intent, shadowOf(callee).resultCode, shadowOf(callee).resultIntent)
        idle()
    }

    fun savePng(activity: Activity, name: String): File {
        val view: View = activity.window.decorView
        val width = if (view.width > 0) view.width else 1080
        val height = if (view.height > 0) view.height else 1920
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, width, height)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File("target/screens/$name.png")
        file.parentFile!!.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}
