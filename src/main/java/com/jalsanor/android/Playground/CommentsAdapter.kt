/*
 * Shows comments as cards with their text and a like count, and reports card taps to a listener.
 * The adapter itself is the click listener for every card. Each bind stores the Comment in the
 * card's tag, so a tap on a recycled card reports the comment it currently shows.
 */
package com.jalsanor.android.Playground

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.jalsanor.android.R

class CommentsAdapter(
    private val commentsList: List<Comment>,
    private val commentsListener: CommentsItemListener):
    RecyclerView.Adapter<CommentsAdapter.ViewHolder>(), View.OnClickListener {

    interface CommentsItemListener {
        fun onCommentSelected(comment: Comment)
    }

    /**
     * Looks up the row's views once per inflated row, so binding only sets values.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val commentCardView: CardView = itemView.findViewById(R.id.commentCardView)
        val commentText: TextView = itemView.findViewById(R.id.commentText)
        val commentLikeLayout: ConstraintLayout = itemView.findViewById(R.id.commentLikeLayout)
        val commentLikeNumber: TextView = itemView.findViewById(R.id.commentLikeNumber)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.comments_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val comment = commentsList[position]
        holder.commentCardView.tag = comment
        holder.commentCardView.setOnClickListener(this)
        holder.commentText.text = comment.commentText
        // The like layout and count are shown only when the comment has at least one liker.
        if (comment.commentLikers.size > 0) {
            holder.commentLikeLayout.visibility = View.VISIBLE
            holder.commentLikeNumber.text = comment.commentLikers.size.toString()
        } else {
            holder.commentLikeLayout.visibility = View.GONE
        }
    }

    override fun getItemCount() = commentsList.size

    /**
     * Only taps on views with the card's id are forwarded. The cast relies on onBindViewHolder
     * having set the tag.
     */
    override fun onClick(v: View?) {
        if (v != null) {
            when (v.id) {
                R.id.commentCardView -> {
                    commentsListener.onCommentSelected(v.tag as Comment)
                }
            }
        }
    }
}
