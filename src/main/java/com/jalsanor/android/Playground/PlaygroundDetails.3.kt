package com.jalsanor.android.Playground

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.GoogleMapOptions
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.jalsanor.android.R
import java.text.SimpleDateFormat
import java.util.Date

class PlaygroundDetails: AppCompatActivity(), OnMapReadyCallback, EquipmentsAdapter.EquipmentsItemListener, CommentsAdapter.CommentsItemListener {
    private lateinit var playgroundLocation: LatLng
    private lateinit var map: GoogleMap
    private var playgroundReportersCount = 0
    private lateinit var isPlaygroundOpen: String
    private lateinit var playgroundSurfaceImageButton: ImageButton
    private lateinit var playgroundBikeParkImageButton: ImageButton
    private lateinit var playgroundCarParkImageButton: ImageButton
    private lateinit var playgroundFenceImageButton: ImageButton
    private lateinit var playgroundSnackingImageButton: ImageButton
    private lateinit var playgroundShadeImageButton: ImageButton
    private lateinit var playgroundGreenSpacesImageButton: ImageButton
    private lateinit var playgroundSeparationSurfaceFence: TextView
    private lateinit var playgroundSeparationFenceShade: TextView
    private lateinit var playgroundSeparationShadeCarPark: TextView
    private lateinit var playgroundSeparationCarBikePark: TextView
    private lateinit var playgroundSeparationBikeParkSnacking: TextView
    private lateinit var playgroundSeparationSnackingGreenSpaces: TextView

    private var moreInfoCount: Int = 0

    /**
     * Reads moreInfoCount and lowers it by one for each separator shown, so a separator only
     * appears while more than one item is still counted. With moreInfoCount 3, the first two
     * qualifying separators show and the rest are hidden. The count must be reset before calling
     * this again.
     */
    private fun checkSeparation(){

        if(playgroundSurfaceImageButton.visibility == ImageButton.VISIBLE && moreInfoCount > 1){
            println("moreInfoCount1: $moreInfoCount")
            playgroundSeparationSurfaceFence.visibility = TextView.VISIBLE
            moreInfoCount -= 1
        }
        else {
            playgroundSeparationSurfaceFence.visibility = TextView.GONE
        }

        if(playgroundFenceImageButton.visibility == ImageButton.VISIBLE && moreInfoCount > 1){
            println("moreInfoCount2: $moreInfoCount")

            playgroundSeparationFenceShade.visibility = TextView.VISIBLE
            moreInfoCount -= 1

        }
        else {
            playgroundSeparationFenceShade.visibility = TextView.GONE
        }

        if(playgroundShadeImageButton.visibility == ImageButton.VISIBLE && moreInfoCount > 1){
            println("moreInfoCount3: $moreInfoCount")

            playgroundSeparationShadeCarPark.visibility = TextView.VISIBLE
            moreInfoCount -= 1
        }
        else {
            playgroundSeparationShadeCarPark.visibility = TextView.GONE
        }

        if(playgroundCarParkImageButton.visibility == ImageButton.VISIBLE && moreInfoCount > 1){
            playgroundSeparationCarBikePark.visibility = TextView.VISIBLE
            moreInfoCount -= 1
        }
        else {
            playgroundSeparationCarBikePark.visibility = TextView.GONE
        }


        if(playgroundBikeParkImageButton.visibility == ImageButton.VISIBLE || playgroundBikeParkImageButton.visibility == ImageButton.VISIBLE){
            if (moreInfoCount > 1) {
                playgroundSeparationBikeParkSnacking.visibility = TextView.VISIBLE
                moreInfoCount -= 1
            }
        }
        else {
            playgroundSeparationBikeParkSnacking.visibility = TextView.GONE
        }

        if(playgroundSnackingImageButton.visibility == ImageButton.VISIBLE && (playgroundGreenSpacesImageButton.visibility == ImageButton.VISIBLE && moreInfoCount > 1)){
            playgroundSeparationSnackingGreenSpaces.visibility = TextView.VISIBLE
            moreInfoCount -= 1
        }
        else {
            playgroundSeparationSnackingGreenSpaces.visibility = TextView.GONE
        }

    }

    override fun onMapReady(playgroundMap: GoogleMap?) {
        MapsInitializer.initialize(this)
        if(playgroundMap == null ) {
            return
        }
        map = playgroundMap
        GoogleMapOptions().liteMode(true)
        setMapLocation()
    }

    private fun setMapLocation() {
        // onMapReady returns before setting map when the map is null, so calls made before a ready
        // map do nothing.
        if (!::map.isInitialized) return
        val mMap = map

        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(playgroundLocation, 15f))
        val options = MarkerOptions()

        // Any reporter turns the marker red, whatever the opening state. An isPlaygroundOpen value
        // outside the three listed leaves the default marker icon.
        if (playgroundReportersCount != 0) {

            options.icon(bitmapDescriptorFromVector(applicationContext, R.drawable.ic_place_red))

        } else when (isPlaygroundOpen) {

            "open" -> options.icon(bitmapDescriptorFromVector(applicationContext, R.drawable.ic_place_green))
            "almost" -> options.icon(bitmapDescriptorFromVector(applicationContext, R.drawable.ic_place_orange))
            "closed" -> options.icon(bitmapDescriptorFromVector(applicationContext, R.drawable.ic_place_gray))

        }

        options.position(playgroundLocation)
        mMap.addMarker(options)

        // Gestures are off so a tap reaches the click listener and opens the external map at this
        // location instead of panning.
        mMap.uiSettings.isAllGesturesEnabled = false
        mMap.setOnMapClickListener {
            val uri = "https://www.google.com/maps/search/?api=1&query=${playgroundLocation.latitude},${playgroundLocation.longitude}"
            val gmmIntentUri: Uri = Uri.parse(uri)
            val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
            startActivity(mapIntent)
            showSnackbar(getString(R.string.launching_google_maps), null, -1)
        }
        // Returning true consumes marker taps, so the default marker click behaviour does not run.
        mMap.setOnMarkerClickListener { true }
    }

    private fun bitmapDescriptorFromVector(context: Context, vectorResId: Int): BitmapDescriptor {
        // The vector is rendered at its intrinsic size into an ARGB_8888 bitmap for the marker.
        // The bounds must be set before draw. An unknown resource id throws at the !!.
        val vectorDrawable: Drawable? = ContextCompat.getDrawable(context, vectorResId)
        vectorDrawable?.setBounds(0, 0, vectorDrawable.intrinsicWidth, vectorDrawable.intrinsicHeight)
        val bitmap =
            Bitmap.createBitmap(vectorDrawable!!.intrinsicWidth, vectorDrawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        vectorDrawable.draw(canvas)
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }

    /**
     * Returns "open", "almost" or "closed", compared against the device's current time. Hours must
     * be "H:mm" or "HH:mm"; a value without a colon or with non-digits throws. Either hour being
     * null counts as always open.
     */
    private fun isPlaygroundOpen(playgroundOpeningHour: String?, playgroundClosingHour: String?): String {

        if(playgroundOpeningHour == null || playgroundClosingHour == null) {
            return "open"
        }

        val currentHour = SimpleDateFormat("HH").format(Date()).toInt()
        val currentMinute= SimpleDateFormat("mm").format(Date()).toInt()

        val openingNormalisedHourMinute = playgroundOpeningHour.split(":")
        val openingHour = openingNormalisedHourMinute[0].toInt()
        val openingMinute = openingNormalisedHourMinute[1].toInt()

        val closingNormalisedHourMinute = playgroundClosingHour.split(":")
        val closingHour = closingNormalisedHourMinute[0].toInt()
        val closingMinute = closingNormalisedHourMinute[1].toInt()

        // open now
        if(openingHour+1 <= currentHour && currentHour < closingHour ) return "open"

        // closed now
        // open within 1 hour (in e.g. less than xx:00)
        if(openingHour - currentHour == 1) return ("almost")
        // opening hour is the current hour: open once the opening minute has passed
        else if (openingHour == currentHour) return if(openingMinute < currentMinute) "open" else "almost"

        // closing within 1 hour (in e.g. less than xx:00)
        if(closingHour - currentHour == 1) return ("almost")
        // closing within 1 hour (in e.g. between xx:01 and xx:59 )
        else if (closingHour == currentHour) return if(closingMinute < currentMinute) "closed" else "almost"

        // closed
        return "closed"

    }
}
