/*
 * Runs each ApiModelHelper wrapper under Robolectric once and checks that the framework object it
 * returns or changes reflects the arguments. The constructors are checked through the objects'
 * getters. The BitmapFactory.Options setters are checked by reading the fields back, and the view
 * setter by reading the view's property. The two no-op calls only have to return without throwing.
 */
package androidx.tracing

import android.app.Notification
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ColorSpace
import android.security.keystore.KeyProperties
import androidx.appcompat.view.ContextThemeWrapper
import com.google.android.material.appbar.AppBarLayout
import com.jalsanor.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Every public wrapper of ApiModelHelper can be called on SDK 35 and does its call. */
@RunWith(RobolectricTestRunner::class)
class ApiModelHelperTest {

    @Test
    fun wrappersCallTheFramework() {
        // Only the type is checked, since the style has nothing else to read back.
        assertTrue(ApiModelHelper.newDecoratedMediaCustomViewStyle() is Notification.Style)
        // Only the package name and the uid are read back. The middle argument is not asserted.
        val user = ApiModelHelper.newRemoteUserInfo("com.jalsanor.android", 12, 10001)
        assertEquals("com.jalsanor.android", user.packageName)
        assertEquals(10001, user.uid)
        val spec = ApiModelHelper.newKeyGenParameterSpecBuilder("jalsanor", KeyProperties.PURPOSE_SIGN).build()
        assertEquals("jalsanor", spec.keystoreAlias)
        assertEquals(KeyProperties.PURPOSE_SIGN, spec.purposes)
        val parent = javaClass.classLoader
        // The loader made by the wrapper must keep the parent it was given.
        assertSame(parent, ApiModelHelper.newDelegateLastClassLoader("", parent).parent)
        ApiModelHelper.noOp()
        ApiModelHelper.noOpAlt()

        // A fresh Options object, so each field read below can only have been set by the matching
        // wrapper.
        val options = BitmapFactory.Options()
        val srgb = ColorSpace.get(ColorSpace.Named.SRGB)
        ApiModelHelper.setOutConfig(options, Bitmap.Config.RGB_565)
        ApiModelHelper.setInPreferredColorSpace(options, srgb)
        ApiModelHelper.setOutColorSpace(options, srgb)
        assertEquals(Bitmap.Config.RGB_565, options.outConfig)
        assertSame(srgb, options.inPreferredColorSpace)
        assertSame(srgb, options.outColorSpace)

        // Material views need an AppCompat-based theme, so the application context is wrapped with
        // the app's theme before the bar is built.
        val appBar = AppBarLayout(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))
        ApiModelHelper.setKeyboardNavigationCluster(appBar, true)
        assertTrue(appBar.isKeyboardNavigationCluster)
    }
}
