package com.jalsanor.android.Playground

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.jalsanor.android.R

/**
 * Shows one row per Photo. The list passed in is kept by reference, so later additions to it
 * appear once the view refreshes.
 */
class Adapter(context: Context, foodsList: ArrayList<Photo>) : BaseAdapter() {

    var photosList: ArrayList<Photo> = foodsList
    var context: Context? = context

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val photo = photosList[position]
        val inflator = context!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val photoView = inflator.inflate(R.layout.photos_item, null)
        return photoView
    }

    override fun getItem(position: Int): Any {
        return photosList[position]
    }

    override fun getCount(): Int {
        return photosList.size
    }

    /**
     * Ids are row positions, so an item's id shifts when earlier items are removed.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

}
