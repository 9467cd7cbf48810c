/*
 * Binds a list of Photo items to RecyclerView cards and loads each image from its URL with Glide,
 * showing a placeholder while it loads and an error image if loading fails. The adapter is the
 * click listener for every card: binding stores the Photo in the card's tag, and a click reads it
 * back and passes it to the PhotosItemListener supplied by the caller.
 */
package com.jalsanor.android.Playground

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.jalsanor.android.R

class PhotosAdapter(private val context: Context, private val photosList: List<Photo>, private val photosListener: PhotosItemListener) : RecyclerView.Adapter<PhotosAdapter.ViewHolder>(), View.OnClickListener {
    interface PhotosItemListener{
        fun onPhotoSelected(photo: Photo)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val photoCardView: CardView = itemView.findViewById(R.id.photosCardView)
        val photoImageView: ImageView = itemView.findViewById(R.id.photoImageView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.photos_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val photo = photosList[position]
        with(holder.photoCardView) {
            // Set on every bind, so a recycled card always reports the photo it now shows.
            tag = photo
            setOnClickListener(this@PhotosAdapter)
        }
        Glide.with(context).load(photo.photoURL)
            .placeholder(R.drawable.placeholder_image)
            .error(R.drawable.error_image)
            .into(holder.photoImageView)
    }

    override fun getItemCount(): Int {
        return photosList.size
    }

    override fun onClick(view: View?) {
        // Ignores null views and any view other than a photo card.
        if(view != null && view.id == R.id.photosCardView) {
            val selectedPhoto = view.tag as Photo
            photosListener.onPhotoSelected(selectedPhoto)
        }
    }
}
