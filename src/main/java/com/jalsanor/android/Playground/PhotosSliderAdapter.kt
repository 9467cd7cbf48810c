package com.jalsanor.android.Playground

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.jalsanor.android.R
import com.jalsanor.android.databinding.PhotosSliderItemBinding

/**
 * One page per Photo. The list is kept by reference, so photos PhotoSlider adds show after its
 * notifyDataSetChanged.
 */
class PhotosSliderAdapter(private val context: Context, private val photosList: List<Photo>) : PagerAdapter() {

    override fun getCount(): Int {
        return photosList.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val binding = PhotosSliderItemBinding.inflate(LayoutInflater.from(context), container, false)
        Glide.with(context).load(photosList[position].photoURL)
            .placeholder(R.drawable.placeholder_image)
            .error(R.drawable.error_image)
            .into(binding.playgroundPhotoImageView)
        container.addView(binding.root)
        return binding.root
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    /**
     * PhotoSlider re-sorts the list as photos arrive, so every page is rebuilt on
     * notifyDataSetChanged rather than kept at its old position.
     */
    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }
}
