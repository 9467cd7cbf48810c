/*
 * Shows playground photos full-screen in a swipeable ViewPager, opened at the page given by the
 * "selectedPosition" extra. The photos come from a "photosList" extra, or from the playground's
 * Firebase Storage folder when only a "playgroundID" extra is present. Both paths fill the shared
 * photosList that the PhotosSliderAdapter was built with, then notify the adapter. Storage results
 * arrive one download URL at a time, so on each arrival the list is re-sorted and the pager is
 * positioned again.
 */
package com.jalsanor.android.Playground

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageReference
import com.jalsanor.android.R

class PhotoSlider(): AppCompatActivity(){
    lateinit var photoViewPager: ViewPager
    private lateinit var playStorage: FirebaseStorage
    /**
     * Filled after the adapter is built, and every change to it is followed by
     * notifyDataSetChanged so the pager shows it.
     */
    var photosList = ArrayList<Photo>()
    private lateinit var playgroundID: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.photos_slider)

        val appbar: Toolbar = findViewById(R.id.playground_photos_toolbar)
        appbar.title = getString(R.string.add_playground_photos_title)
        appbar.setContentInsetStartWithNavigation(0)
        setSupportActionBar(appbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)

        photoViewPager = findViewById(R.id.photosViewPager)
        playStorage = FirebaseStorage.getInstance()

        val photosSliderAdapter = PhotosSliderAdapter(this, photosList)
        photoViewPager.adapter = photosSliderAdapter

        // Falls back to 0, the first page, when the extra is absent.
        val selected = intent.getIntExtra("selectedPosition", 0)

        //No photo list was passed but a playground ID was - load the playground photos from storage
        if (intent.getParcelableArrayListExtra<Photo>("photosList") == null && intent.getStringExtra("playgroundID") != null) {
            playgroundID = intent.getStringExtra("playgroundID")!!
            val storageRef: StorageReference = playStorage.reference
            val playgroundPhotosRef = storageRef.child("Playgrounds/$playgroundID")

            //Listing through every photo in the playground folder and retrieve photo's download url
            playgroundPhotosRef.listAll().addOnCompleteListener {
                // Stops quietly when the listing fails or gives no result, leaving the pager empty.
                if (!it.isSuccessful || it.result == null || it.result.items == null)
                    return@addOnCompleteListener

                for (photo in it.result.items) {
                    val download_Url = photo.downloadUrl
                    // Each download URL resolves on its own and in no fixed order, and a failed
                    // lookup adds nothing, so the pager may show fewer pages than listed items.
                    download_Url.addOnSuccessListener { downloadURL ->
                        val newPhoto = Photo(downloadURL.toString())
                        photosList.add(newPhoto)
                        sortPhotosList()
                        photosSliderAdapter.notifyDataSetChanged()
                        // Set again on each arrival, because the chosen index may not exist until
                        // enough photos have loaded.
                        photoViewPager.currentItem = selected
                    }
                }
            }

            //Otherwise show the photo list passed with the intent
        } else {
            // The passed photos are shown in the order given, without sorting.
            photosList.addAll(intent.getParcelableArrayListExtra<Photo>("photosList")!!)
            photosSliderAdapter.notifyDataSetChanged()
            photoViewPager.currentItem = selected
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up navigation acts like Back and closes this screen.
        onBackPressed()
        return true
    }

    /**
     * Orders the photos by URL string so the pages keep the same order however the downloads
     * complete; lists of zero or one item are left as they are.
     */
    fun sortPhotosList() {
        if (photosList.size > 1)
            photosList.sortBy {it.photoURL}
    }
}
