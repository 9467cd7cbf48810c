/*
 * Supplies a list widget with one view per Photo. Each getView call inflates photos_item anew and
 * has Glide load the photo's URL into its image view, showing a placeholder while loading and an
 * error image on failure, while getItem, getCount and getItemId read straight from photosList.
 */
package com.jalsanor.android.Playground

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.jalsanor.android.R

class Adapter(context: Context, photos: ArrayList<Photo>) : BaseAdapter() {

    var photosList: ArrayList<Photo> = photos
    var context: Context? = context

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val photo = photosList[position]
        val inflator = context!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // convertView is never reused, so every call inflates a new view. With a null parent, the
        // layout params on the XML root are not applied.
        val photoView = inflator.inflate(R.layout.photos_item, null)
        // Loaded as PhotosAdapter does, with the same placeholder and error images.
        Glide.with(context!!).load(photo.photoURL)
            .placeholder(R.drawable.placeholder_image)
            .error(R.drawable.error_image)
            .into(photoView.findViewById<ImageView>(R.id.photoImageView))
        return photoView
    }

    override fun getItem(position: Int): Any {
        return photosList[position]
    }

    override fun getCount(): Int {
        return photosList.size
    }

    override fun getItemId(position: Int): Long {
        // The id is just the position, so ids shift whenever photosList changes.
        return position.toLong()
    }

}
