package com.jalsanor.android

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The README's start command: starts MainActivity from the launcher intent, runs its main looper,
 * follows the screens it opens, prints the one that shows and saves its picture in target/screens.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val shown = Screens.followAll(Screens.launch())
        val png = Screens.savePng(shown, "start")
        println("Screen shown: ${shown.javaClass.name}; picture: ${png.absolutePath}")
    }
}
