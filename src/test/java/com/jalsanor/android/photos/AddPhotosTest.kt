package com.jalsanor.android.photos

import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.DialogInterface.BUTTON_NEGATIVE
import android.content.DialogInterface.BUTTON_POSITIVE
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageMetadata
import com.jalsanor.android.R
import com.jalsanor.android.Screens
import com.jalsanor.android.notes.DetailsSeed
import com.jalsanor.android.Playground.AddNewPlayground
import com.jalsanor.android.Playground.AddNewPlaygroundPhotos
import com.jalsanor.android.Playground.Photo
import com.jalsanor.android.Playground.PhotoSlider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.fakes.RoboMenuItem
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.OutputStream
import java.awt.image.BufferedImage
import javax.imageio.ImageIO

/** Adding photos from the details menu (uploaded) or from the add screen (handed back). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AddPhotosTest {
    private val app = RuntimeEnvironment.getApplication()

    private val pictures get() = app.getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!

    /** A small JPEG of one colour, as the photo picker's media provider serves it. */
    private fun image(name: String, color: Int): Uri {
        val file = File(pictures, name)
        file.outputStream().use { jpeg(color, it) }
        val uri = Uri.parse("content://media/picker/0/com.android.providers.media.photopicker/media/${name.hashCode()}")
        shadowOf(app.contentResolver).registerInputStreamSupplier(uri) { file.inputStream() }
        return uri
    }

    private fun jpeg(color: Int, out: OutputStream) = ImageIO.write(
        BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB).apply { graphics.apply { this.color = java.awt.Color(color) }.fillRect(0, 0, 8, 6) },
        "jpg", out)

    private fun stored(playground: String) =
        FirebaseStorage.getInstance().reference.child("Playgrounds/$playground").listAll().result.items.size

    /** The photo cards of the grid, in the order shown. */
    private fun grid(screen: AddNewPlaygroundPhotos): List<View> {
        val list = screen.findViewById<RecyclerView>(R.id.photosRecyclerView)
        if (list.visibility != View.VISIBLE) return listOf()
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        return (0 until list.adapter!!.itemCount).map {
            list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById(R.id.photosCardView)
        }
    }

    private fun urls(screen: AddNewPlaygroundPhotos) = grid(screen).map { (it.tag as Photo).photoURL }

    /** The add button, then one of the dialog's choices; returns the intent the screen started. */
    private fun add(screen: AddNewPlaygroundPhotos, choice: Int): Intent {
        screen.findViewById<View>(R.id.addPhotosFAB).performClick()
        DetailsSeed.press(choice)
        return shadowOf(screen).nextStartedActivityForResult.intent
    }

    /** The photo picker hands back what the user chose. */
    private fun pick(screen: AddNewPlaygroundPhotos, vararg chosen: Uri) {
        val picker = add(screen, BUTTON_NEGATIVE)
        val result = Intent()
        if (chosen.isNotEmpty()) result.clipData = ClipData.newRawUri(null, chosen[0]).apply {
            chosen.drop(1).forEach { addItem(ClipData.Item(it)) }
        }
        shadowOf(screen).receiveResult(picker, if (chosen.isEmpty()) Activity.RESULT_CANCELED else Activity.RESULT_OK, result)
        Screens.idle()
    }

    /** Done, then waits for the uploads to end in the screen closing or saying they failed. */
    private fun done(screen: AddNewPlaygroundPhotos) {
        screen.onOptionsItemSelected(RoboMenuItem(R.id.done_add_photos))
        val end = System.currentTimeMillis() + 20_000
        val failed = screen.getString(R.string.error_uploading_photos)
        while (!screen.isFinishing && Screens.snackbar(screen) != failed && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            Screens.idle()
        }
        Screens.idle()
    }

    @After
    fun letSnackbarsTimeOut() = Screens.snackbarTimesOut()

    @Test
    fun photosAddedFromTheDetailsAreUploaded() {
        val place = DetailsSeed.playground("phot1", 46.10)
        FirebaseStorage.getInstance().reference.child("Playgrounds/phot1/1000.jpg").putBytes(
            ByteArrayOutputStream().also { jpeg(Color.BLUE, it) }.toByteArray(), StorageMetadata.Builder().build())
        DetailsSeed.signIn("alice@example.com")
        val details = DetailsSeed.open(place)
        assertEquals("Photos (1)", details.findViewById<TextView>(R.id.photoCountTextView).text.toString())

        // The stored photo is shown; picking nothing is no change.
        shadowOf(details).clickMenuItem(R.id.add_photos)
        var screen = Screens.follow<AddNewPlaygroundPhotos>()
        assertEquals(1, grid(screen).size)
        pick(screen)
        assertTrue(Screens.snackbars(screen).contains("No photos selected."))
        Screens.snackbarTimesOut()

        // Two photos from the picker, one from the camera.
        pick(screen, image("red.jpg", Color.RED), image("green.jpg", Color.GREEN))
        assertEquals(3, grid(screen).size)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val camera = add(screen, BUTTON_POSITIVE)
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.action)
        // The camera writes the photo where the app's FileProvider uri points.
        File(pictures, camera.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!.lastPathSegment!!)
            .outputStream().use { jpeg(Color.YELLOW, it) }
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null)
        Screens.idle()
        val shown = urls(screen)
        assertEquals(4, shown.size)

        // A tap opens the slider at that photo.
        grid(screen)[2].performClick()
        val slider = Screens.follow<PhotoSlider>()
        assertEquals(shown, slider.photosList.map { it.photoURL })
        assertEquals(2, slider.photoViewPager.currentItem)

        done(screen)
        assertTrue(screen.isFinishing)
        Screens.returnResult(details, screen)
        assertEquals(4, stored("phot1"))
        assertEquals("Photos (4)", details.findViewById<TextView>(R.id.photoCountTextView).text.toString())
        assertTrue(Screens.snackbars(details).contains("Photos added."))
        Screens.snackbarTimesOut()

        // Opened again, the screen lists the four stored photos once each.
        shadowOf(details).clickMenuItem(R.id.add_photos)
        screen = Screens.follow()
        assertEquals(4, urls(screen).toSet().size)
        assertEquals(4, urls(screen).size)

        // A camera app that answers OK but leaves its file empty: nothing is stored, and the
        // screen says so instead of reporting the photo added.
        shadowOf(screen).receiveResult(add(screen, BUTTON_POSITIVE), Activity.RESULT_OK, null)
        Screens.idle()
        done(screen)
        assertEquals(listOf(false, screen.getString(R.string.error_uploading_photos), 4),
            listOf(screen.isFinishing, Screens.snackbar(screen), stored("phot1")))
    }

    @Test
    fun photosChosenOnTheAddScreenAreHandedBack() {
        DetailsSeed.signIn("bob@example.com")
        val add = Screens.start<AddNewPlayground>(Intent(app, AddNewPlayground::class.java))
        add.findViewById<View>(R.id.playgroundPhotosLayout).performClick()
        val screen = Screens.follow<AddNewPlaygroundPhotos>()
        pick(screen, image("one.jpg", Color.RED), image("two.jpg", Color.GREEN))
        done(screen)

        Screens.returnResult(add, screen)
        assertEquals("Photos (2)", add.findViewById<TextView>(R.id.playgroundPhotosListTextView).text.toString())

        // Back on the photos screen, both are shown again.
        add.findViewById<View>(R.id.playgroundPhotosLayout).performClick()
        assertEquals(2, urls(Screens.follow()).size)
    }
}
