/*
 * Collects new photos for a playground from the camera or the system photo picker, shows them in a
 * three-column grid and, when done is tapped, either hands the whole list back to the caller or
 * uploads the newly added local photos to Firebase Storage. photosList holds every photo shown,
 * photosToAddList holds only those added on this screen, and photosListCount records how many
 * arrived through the intent, so the difference tells what is new. The camera path runs in order:
 * permission check, createImageFile sets currentPhotoPath, the camera writes into that file, then
 * onActivityResult reads the path. Uploads run on a worker thread through uploadLocalPhoto, which
 * blocks on each upload in turn.
 */
package com.jalsanor.android.Playground

import android.Manifest
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.gms.tasks.Tasks
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageMetadata
import com.google.firebase.storage.StorageReference
import com.jalsanor.android.R
import com.jalsanor.android.databinding.AddNewPlaygroundPhotosBinding
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.concurrent.thread

/**
 * Implements PhotosAdapter.PhotosItemListener so the adapter can report taps back through
 * onPhotoSelected.
 */
class AddNewPlaygroundPhotos : AppCompatActivity(), PhotosAdapter.PhotosItemListener {
    private lateinit var binding: AddNewPlaygroundPhotosBinding
    /**
     * The adapter receives this same list instance, so adding to it and then calling
     * notifyDataSetChanged is how the grid is refreshed.
     */
    private lateinit var photosList: ArrayList<Photo>
    /**
     * Only photos picked or taken on this screen; the upload loop reads this list, not photosList,
     * so photos passed in are never uploaded again.
     */
    private lateinit var photosToAddList: ArrayList<Photo>
    private lateinit var photosAdapter: PhotosAdapter
    private lateinit var playStorage: FirebaseStorage
    /**
     * Only assigned when the intent carries "playgroundID"; the upload path builds its storage
     * location from it, so that flow needs the extra.
     */
    private lateinit var playgroundID: String

    /**
     * Written by createImageFile just before the camera starts and read back in onActivityResult
     * to find the file the camera filled.
     */
    private var currentPhotoPath: String? = null
    private val TAKE_PHOTO_REQUEST_CODE = 1001

    private val REQUEST_CAMERA_PERMISSION_CODE = 200
    /**
     * Baseline size after the passed-in photos load; buildPhotosList compares photosList.size
     * against it to decide whether anything was added.
     */
    private var photosListCount = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AddNewPlaygroundPhotosBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val toolbar = binding.addPlaygroundPhotosToolbar
        toolbar.title = getString(R.string.add_playground_photos_title)
        toolbar.setContentInsetStartWithNavigation(0)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        photosList = ArrayList()
        photosToAddList = ArrayList()
        playStorage = FirebaseStorage.getInstance()

        if (intent.getStringExtra("playgroundID") != null) {
            playgroundID = intent.getStringExtra("playgroundID")!!
        }

        // Runs before the grid is set up so an empty screen shows the placeholder;
        // initRecyclerView calls it again once passed-in photos are loaded.
        checkIfNoPhotoShouldAppear()
        setupListeners()
        initRecyclerView()
    }

    private fun checkIfNoPhotoShouldAppear()
    {
        if (photosList.isEmpty())
        {
            binding.photosRecyclerView.visibility = View.GONE
            binding.noPhotosLayout.visibility = View.VISIBLE
        }
        else
        {
            binding.photosRecyclerView.visibility = View.VISIBLE
            binding.noPhotosLayout.visibility = View.GONE
        }
    }

    private fun setupListeners() {
        binding.addPhotosFAB.setOnClickListener {
            AlertDialog.Builder(this, android.R.style.Theme_Material_Light_Dialog_Alert)
                .setTitle(getString(R.string.what_do_you_want_to_do))
                .setPositiveButton(getString(R.string.take_a_photo)) { dialog, which ->
                    openCamera()
                    dialog.dismiss()
                }
                .setNegativeButton(getString(R.string.choose_in_library)) { dialog, which ->
                    openPhotoPicker()
                    dialog.dismiss()
                }
                .setNeutralButton(getString(R.string.cancel)) { dialog, which ->
                    dialog.dismiss()
                }
                .create()
                .show()
        }
    }

    /**
     * Registered as a property initializer so registration happens during construction, before the
     * activity is started, as the Activity Result API requires.
     */
    private val photoPickerLauncher = registerForActivityResult(
        ActivityResultContracts.PickMultipleVisualMedia()
    ) { uris ->
        if (uris.isNotEmpty()) {
            // Each URI is probed first; ones that cannot be opened are skipped with a message,
            // while the rest go into both lists.
            uris.forEach { uri ->
                Log.d("PhotoPicker", "Selected URI: $uri")
                if (isValidUri(uri)) {
                    photosList.add(Photo(uri.toString()))
                    photosToAddList.add(Photo(uri.toString()))
                } else {
                    showSnackbar("Invalid URI selected")
                }
            }
            // Sorting happens only here, so photos added by the camera stay at the end until the
            // next picker selection re-sorts the whole list.
            sortPhotosList()
            photosAdapter.notifyDataSetChanged()
            checkIfNoPhotoShouldAppear()
        } else {
            // Show snackbar
            showSnackbar(getString(R.string.no_photos_selected))
        }
    }

    private fun openCamera() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            TODO("VERSION.SDK_INT < M")
        }

        // Check if the permission has already been granted
        if (checkSelfPermission(Manifest.permission.CAMERA)
            != PackageManager.PERMISSION_GRANTED) {

            // Request the permission
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(
                    arrayOf(Manifest.permission.CAMERA),
                    REQUEST_CAMERA_PERMISSION_CODE)
            }
        } else {
            // Permission is already granted; launch the camera
            launchCamera()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the camera request is handled; other codes are left to the superclass call above.
        if (requestCode == REQUEST_CAMERA_PERMISSION_CODE) {
            // An empty result array, as when the request is interrupted, is treated the same as a
            // denial.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                launchCamera()
            } else {
                showSnackbar("Camera permission is required to take photos.")
            }
        }
    }

    private fun launchCamera() {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        var photoFile: File? = null

        try {
            // On IOException photoFile stays null and the else branch below reports the failure
            // instead of starting the camera.
            photoFile = createImageFile()
        } catch (ex: IOException) {
            // Error occurred while creating the File
            Log.e("CameraError", "File creation failed", ex)
        }

        if (photoFile != null) {
            // The authority string must match the FileProvider declared in the manifest, or
            // getUriForFile throws instead of returning a content URI.
            val photoURI: Uri = FileProvider.getUriForFile(
                this,
                "com.jalsanor.android.fileprovider",
                photoFile
            )
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
            try {
                // The result returns through onActivityResult with TAKE_PHOTO_REQUEST_CODE; the
                // photo itself is written to the EXTRA_OUTPUT URI, not returned in the intent.
                startActivityForResult(takePictureIntent, TAKE_PHOTO_REQUEST_CODE)
            } catch (e: ActivityNotFoundException) {
                showSnackbar("No camera application found.")
            }
        } else {
            showSnackbar("Error creating image file.")
        }
    }

    // Method to create a temporary file for the photo
    private fun createImageFile(): File {
        // Locale.US keeps the digits in the file name ASCII whatever the device language;
        // createTempFile then appends its own random part to the prefix.
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
        val storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        // The apply block stores the absolute path as a side effect, which is the only link
        // between this file and the later camera result.
        return File.createTempFile("JPEG_${timeStamp}_", ".jpg", storageDir).apply {
            currentPhotoPath = absolutePath
        }
    }

    private fun initRecyclerView() {
        // Three columns, matching the span count given to the spacing decoration on the next line.
        binding.photosRecyclerView.layoutManager = GridLayoutManager(this, 3)
        // Set the custom spacing item decoration
        binding.photosRecyclerView.addItemDecoration(GridSpacingItemDecoration(3, 20, true))
        photosAdapter = PhotosAdapter(this, photosList, this)

        binding.photosRecyclerView.adapter = photosAdapter

        // photosListCount is set only here, so when no list is passed it stays 0 and every photo
        // in the grid counts as added.
        if (intent.getParcelableArrayListExtra<Photo>("photosList") != null) {
            val passedPhotoList = intent.getParcelableArrayListExtra<Photo>("photosList") ?: ArrayList<Photo>()
            photosList.addAll(passedPhotoList)
            photosListCount = photosList.size
            checkIfNoPhotoShouldAppear()
            photosAdapter.notifyDataSetChanged()
        }
    }

    private fun openPhotoPicker() {
        photoPickerLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
    }

    private fun isValidUri(uri: Uri): Boolean {
        return try {
            // Only an exception marks the URI invalid; a null stream from the resolver still
            // returns true.
            val inputStream = contentResolver.openInputStream(uri)
            inputStream?.close()
            true
        } catch (e: Exception) {
            Log.e("PhotoPicker", "Invalid URI: $uri", e)
            false
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == TAKE_PHOTO_REQUEST_CODE && resultCode == RESULT_OK) {
            println("currentPhotoPath: $currentPhotoPath")
            // The returned data intent is ignored because the camera wrote into the file created
            // earlier; the stored path is added as a plain file path, which isLocalPhoto later
            // treats as local.
            currentPhotoPath?.let { path ->
                Log.d("Camera", "Photo taken: $path")
                photosList.add(Photo(path))
                photosToAddList.add(Photo(path))
                checkIfNoPhotoShouldAppear()
                photosAdapter.notifyDataSetChanged()
            } ?: run {
                // Handle the case where currentPhotoPath is null
                showSnackbar(getString(R.string.error_fetching_current_path))
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_add_new_playground_photos, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.done_add_photos -> {
                buildPhotosList()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun buildPhotosList() {
        val fromDetailsMenu = intent.getBooleanExtra("fromDetailsMenu", false)
        if (fromDetailsMenu) {
            // Example: 4 photos passed in and 2 added gives photosList.size 6 and photosAddedCount
            // 2, returned below as newPhotoCount 6 and photosAdded 2.
            val photosAddedCount = photosList.size - photosListCount
            if (photosList.size != photosListCount) {
                val storage = playStorage.reference

                // A worker thread is needed because uploadLocalPhoto blocks on Tasks.await, which
                // throws if called on the main thread; UI changes are posted back with
                // runOnUiThread.
                thread {
                    runOnUiThread {
                        binding.addNewPhotosProgressBarLayout.visibility = View.VISIBLE
                        binding.addNewPhotosProgressBar.visibility = View.VISIBLE
                        binding.addNewPhotosProgressBar.isIndeterminate = true // Optional: use indeterminate mode
                    }

                    // Iterate over photosToAddList and upload only new photos
                    val failedPhotos = ArrayList<Photo>()
                    // Uploads run one after another, each awaited before the next photo starts;
                    // remote http or https entries are skipped.
                    for (i in 0 until photosToAddList.size) {
                        val photo = photosToAddList[i]
                        if (isLocalPhoto(photo)) { // Check if the photo is not a remote URL
                            // Each object is named by the current time in milliseconds under the
                            // playground's folder, taken just before that upload starts.
                            if (!uploadLocalPhoto(this, storage.child("Playgrounds/${playgroundID}/${System.currentTimeMillis()}.jpg"), photo)) {
                                failedPhotos.add(photo)
                            }
                        } else {
                            Log.d("PhotoProcessing", "Skipping remote URL: ${photo.photoURL}")
                        }
                    }

                    runOnUiThread {
                        binding.addNewPhotosProgressBarLayout.visibility = View.GONE
                        binding.addNewPhotosProgressBar.visibility = View.GONE
                        binding.addNewPhotosProgressBar.invalidate()
                    }

                    // A failed upload keeps the screen open with a message; only the photos not
                    // stored are left to upload when done is tapped again.
                    if (failedPhotos.isNotEmpty()) {
                        photosToAddList.retainAll(failedPhotos)
                        runOnUiThread { showSnackbar(getString(R.string.error_uploading_photos)) }
                        return@thread
                    }

                    // The caller gets the new total and how many were added; the uploaded storage
                    // locations themselves are not returned.
                    val returnIntent = Intent(this, PlaygroundDetails::class.java).apply {
                        putExtra("newPhotoCount", photosList.size)
                        putExtra("photosAdded", photosAddedCount)
                    }

                    setResult(RESULT_OK, returnIntent)
                    finish()
                }
            } else {
                // No photos were added
                onBackPressed()
            }
        } else {
            // Outside the details flow nothing is uploaded here; the whole list, including
            // passed-in photos, is copied into the result for the caller.
            val intent = Intent(this, AddNewPlayground::class.java)
            intent.putExtra("photosList", ArrayList(photosList))

            setResult(RESULT_OK, intent)
            finish()
        }
    }

    override fun onPhotoSelected(photo: Photo) {
        // indexOf relies on Photo equality, so a tapped item matches the first entry equal to it.
        val index = photosList.indexOf(photo)
        if (index != -1) {
            val intent = Intent(this, PhotoSlider::class.java).apply {
                // The viewer receives the full list plus the tapped index so it can open on that
                // photo.
                putParcelableArrayListExtra("photosList", photosList)
                putExtra("selectedPosition", index)
            }
            startActivity(intent)
        } else {
            showSnackbar("Photo not found")
        }
    }

    private fun showSnackbar(message: String) {
        Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG)
            .show()
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    private fun sortPhotosList() {
        if (photosList.size > 1) {
            // Ordering is plain string comparison of photoURL, so content URIs, file paths and web
            // URLs sort by their text, not by when they were added.
            photosList.sortBy { it.photoURL }
        }
    }
}

/**
 * Reads a local photo (a picker content URI or a camera file path), turns it upright by its EXIF
 * orientation and uploads it to photoRef as JPEG. Called on a background thread, it waits for the
 * upload and returns whether the photo was stored.
 */
internal fun uploadLocalPhoto(context: Context, photoRef: StorageReference, photo: Photo): Boolean {
    val photoURLString = photo.photoURL
    val fileMetaData = StorageMetadata.Builder()
        .setContentType("image/jpeg")
        .build()
    // A camera path such as "/storage/.../JPEG_x.jpg" parses with no scheme and goes to the file
    // branch below; picker results have the "content" scheme and are opened through the resolver.
    val photoURI = Uri.parse(photoURLString)

    try {
        // 1. Read photo bytes
        val inputStream: InputStream? = when (photoURI.scheme) {
            "content" -> context.contentResolver.openInputStream(photoURI)
            else -> FileInputStream(File(photoURI.path!!))
        }

        // If the resolver returns null this block is skipped and the function falls through to
        // return false.
        inputStream?.use { stream ->
            // 2. Create a temporary file
            val tempFile = File.createTempFile("temp_image", ".jpg", context.cacheDir)
            tempFile.outputStream().use { fileOutputStream ->
                stream.copyTo(fileOutputStream)
            }

            // 3. Read EXIF data from the temporary file
            val exifInterface = ExifInterface(tempFile.absolutePath)
            // A photo without an orientation tag reads as ORIENTATION_NORMAL and is uploaded as
            // decoded.
            val orientation = exifInterface.getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL
            )

            // 4. Decode bitmap
            val bitmap = BitmapFactory.decodeFile(tempFile.absolutePath)
            // Only the three rotation values are corrected; mirrored or transposed orientations
            // pass through unchanged.
            val rotatedBitmap = when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> rotateBitmap(bitmap, 90f)
                ExifInterface.ORIENTATION_ROTATE_180 -> rotateBitmap(bitmap, 180f)
                ExifInterface.ORIENTATION_ROTATE_270 -> rotateBitmap(bitmap, 270f)
                else -> bitmap
            }

            // 5. Convert bitmap to byte array
            val byteArrayOutputStream = ByteArrayOutputStream()
            // Quality 50 of 100 trades image detail for a smaller upload.
            rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 50, byteArrayOutputStream)
            val data = byteArrayOutputStream.toByteArray()

            // 6. Upload byte array to Firebase Storage
            try {
                // Blocks this thread until the storage task finishes; a failed task surfaces as an
                // exception, is logged, and leads to the false return below.
                Tasks.await(photoRef.putBytes(data, fileMetaData))
                Log.d("PhotoUpload", "Successfully uploaded photo")
                return true
            } catch (e: Exception) {
                Log.e("PhotoUpload", "Failed to upload photo", e)
            }
        }
    } catch (e: Exception) {
        // Any failure while opening, copying, decoding or compressing lands here and the photo
        // counts as not stored.
        Log.e("PhotoProcessing", "Error processing photo: $photoURI", e)
    }
    return false
}

internal fun isLocalPhoto(photo: Photo): Boolean {
    println (!photo.photoURL.startsWith("http://") && !photo.photoURL.startsWith("https://"))
    return !photo.photoURL.startsWith("http://") && !photo.photoURL.startsWith("https://")
}

private fun rotateBitmap(source: Bitmap, angle: Float): Bitmap {
    val matrix = Matrix().apply { postRotate(angle) }
    // Example: a 4000x3000 bitmap rotated by 90 comes back 3000x4000; the final true enables
    // filtering when the pixels are transformed.
    return Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true)
}
