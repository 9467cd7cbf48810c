/*
 * Shows each Favorite as a card in a RecyclerView and passes taps and long presses on a card to a
 * listener. Each bound card keeps its Favorite as its view tag. The adapter itself handles every
 * card's clicks, so its handlers read the tag back to find which record was touched. The adapter
 * only reads the list it is given.
 */
package com.jalsanor.android.Favorites

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.jalsanor.android.R

//RecyclerView adapter

class FavoritesAdapter(private val favoritesList: List<Favorite>,
                       private val favoritesListener: FavoritesItemListener) :
    RecyclerView.Adapter<FavoritesAdapter.ViewHolder>(),
    View.OnClickListener, View.OnLongClickListener {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val favoriteCardView : CardView = view.findViewById(R.id.favoriteCardView)
        val favoriteNameTextView : TextView = view.findViewById(R.id.favoriteNameTextView)
        val favoriteCityTextView : TextView = view.findViewById(R.id.favoriteCityTextView)

    }

    interface FavoritesItemListener {

        fun onFavoriteSelected(favorite: Favorite)

        fun onFavoriteLongSelected(favorite: Favorite)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.favorites_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return favoritesList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val favorite = favoritesList[position]
        // The tag is set on every bind because recycled holders would otherwise report an earlier
        // row's favorite.
        holder.favoriteCardView.tag = favorite
        holder.favoriteCardView.setOnClickListener(this)
        holder.favoriteCardView.setOnLongClickListener(this)
        holder.favoriteNameTextView.setText(favorite.favoritePlaygroundName)
        holder.favoriteCityTextView.setText(favorite.favoritePlaygroundCity)



    }

    /**
     * Only a click on the card view reaches the listener; a null view or any other id is ignored.
     */
    override fun onClick(favoriteView: View?) {
        if(favoriteView != null) {

            when(favoriteView.id) {
                R.id.favoriteCardView -> {
                    favoritesListener.onFavoriteSelected(favoriteView.tag as Favorite)
                }
            }
        }


    }

    /**
     * This mirrors onClick and reads the same tag set in onBindViewHolder.
     */
    override fun onLongClick(favoriteView: View?): Boolean {
        if(favoriteView != null) {

            when(favoriteView.id) {
                R.id.favoriteCardView -> {
                    favoritesListener.onFavoriteLongSelected(favoriteView.tag as Favorite)
                }
            }
        }
        // Returning true consumes the long press for any view, so no ordinary click follows it.
        return true
    }
}
