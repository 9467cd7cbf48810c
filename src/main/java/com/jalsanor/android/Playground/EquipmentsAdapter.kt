/*
 * Shows a list of playground equipment as image cards in a RecyclerView and reports which card the
 * user taps. onCreateViewHolder inflates one card layout per holder, and onBindViewHolder fills it
 * by choosing a drawable from the item's equipmentName and storing the Equipment in the card's
 * tag. The adapter itself is the click listener for every card, so onClick reads the Equipment
 * back from that tag and passes it to the EquipmentsItemListener given at construction. The
 * adapter never changes the list; it only indexes and counts it.
 */
package com.jalsanor.android.Playground

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.jalsanor.android.R

/**
 * The list and listener are fixed for the adapter's lifetime, so a different list requires a new
 * adapter.
 */
class EquipmentsAdapter (
    private val equipmentsList: List<Equipment>,
    private val equipmentsListener: EquipmentsItemListener ): RecyclerView.Adapter<EquipmentsAdapter.ViewHolder>() , View.OnClickListener{

    /**
     * Called by RecyclerView for each visible position, often reusing a holder that earlier showed
     * another item, so every field set here is overwritten on each bind.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // The position is always below getItemCount, so this index stays inside the list.
        val equipment = equipmentsList[position]

        // The tag is the only link between a card and its item; onClick relies on it holding an
        // Equipment when the card is tapped.
        holder.equipmentCardView.tag = equipment

        // One shared listener serves all cards, and it tells them apart only by the tag set above.
        holder.equipmentCardView.setOnClickListener(this)

        // Matching is exact and case-sensitive on the stored name. A name with no branch here sets
        // no drawable, so the ImageView keeps whatever it showed before, either the layout's
        // default or the image from the holder's previous item.
        when(equipment.equipmentName){
            "Maisonnette" -> holder.equipmentImageView.setImageDrawable(ResourcesCompat.getDrawable(holder.itemView.resources, R.drawable.ic_equipment_small_house, null))
            "Terrain de basketball" -> holder.equipmentImageView.setImageDrawable(ResourcesCompat.getDrawable(holder.itemView.resources, R.drawable.ic_equipment_basketball, null))
            "Tables" -> holder.equipmentImageView.setImageDrawable(ResourcesCompat.getDrawable(holder.itemView.resources, R.drawable.ic_equipment_table, null))
            "Mobile à ressort" -> holder.equipmentImageView.setImageDrawable(ResourcesCompat.getDrawable(holder.itemView.resources, R.drawable.ic_equipment_bounce_horse, null))
            "Barbecue" -> holder.equipmentImageView.setImageDrawable(ResourcesCompat.getDrawable(holder.itemView.resources, R.drawable.ic_equipment_bbq, null))
            "Jeux d'eau" -> holder.equipmentImageView.setImageDrawable(ResourcesCompat.getDrawable(holder.itemView.resources, R.drawable.ic_equipment_playing_water, null))
            "Jeux sonores" -> holder.equipmentImageView.setImageDrawable(ResourcesCompat.getDrawable(holder.itemView.resources, R.drawable.ic_equipment_sound_games, null))
            "Toboggan" -> holder.equipmentImageView.setImageDrawable(ResourcesCompat.getDrawable(holder.itemView.resources, R.drawable.ic_equipment_slide, null))
            "Terrain de football" -> holder.equipmentImageView.setImageDrawable(ResourcesCompat.getDrawable(holder.itemView.resources, R.drawable.ic_equipment_soccer, null))
            "Pump track" -> holder.equipmentImageView.setImageDrawable(ResourcesCompat.getDrawable(holder.itemView.resources, R.drawable.ic_equipment_pump_track, null))
            "Pont de singe" -> holder.equipmentImageView.setImageDrawable(ResourcesCompat.getDrawable(holder.itemView.resources, R.drawable.ic_equipment_jungle_gym, null))
            "Bac à sable" -> holder.equipmentImageView.setImageDrawable(ResourcesCompat.getDrawable(holder.itemView.resources, R.drawable.ic_equipment_sandbox, null))
            "Cage à écureuil" -> holder.equipmentImageView.setImageDrawable(ResourcesCompat.getDrawable(holder.itemView.resources, R.drawable.ic_equipment_monkey_bars, null))
            "Balançoire" -> holder.equipmentImageView.setImageDrawable(ResourcesCompat.getDrawable(holder.itemView.resources, R.drawable.ic_equipment_swing, null))
            "Trampoline" -> holder.equipmentImageView.setImageDrawable(ResourcesCompat.getDrawable(holder.itemView.resources, R.drawable.ic_equipment_trampoline, null))
            "Glissade" -> holder.equipmentImageView.setImageDrawable(ResourcesCompat.getDrawable(holder.itemView.resources, R.drawable.ic_equipment_sleigh, null))
            "Parcours de motricité" -> holder.equipmentImageView.setImageDrawable(ResourcesCompat.getDrawable(holder.itemView.resources, R.drawable.ic_equipment_horizontal_bars, null))
            "Jeux pour enfants handicapés" -> holder.equipmentImageView.setImageDrawable(ResourcesCompat.getDrawable(holder.itemView.resources, R.drawable.ic_equipment_disabled, null))
            "Bancs" -> holder.equipmentImageView.setImageDrawable(ResourcesCompat.getDrawable(holder.itemView.resources, R.drawable.ic_equipment_bench, null))
            "Jeux d'éveil" -> holder.equipmentImageView.setImageDrawable(ResourcesCompat.getDrawable(holder.itemView.resources, R.drawable.ic_equipment_logic_games, null))
            "Point d'eau" -> holder.equipmentImageView.setImageDrawable(ResourcesCompat.getDrawable(holder.itemView.resources, R.drawable.ic_equipment_drink_bottle, null))
            "Terrain de volleyball" -> holder.equipmentImageView.setImageDrawable(ResourcesCompat.getDrawable(holder.itemView.resources, R.drawable.ic_equipment_volleyball, null))
            "Toilettes" -> holder.equipmentImageView.setImageDrawable(ResourcesCompat.getDrawable(holder.itemView.resources, R.drawable.ic_equipment_toilets, null))
            "Tyrolienne" -> holder.equipmentImageView.setImageDrawable(ResourcesCompat.getDrawable(holder.itemView.resources, R.drawable.ic_equipment_zipline, null))
            "Skate park" -> holder.equipmentImageView.setImageDrawable(ResourcesCompat.getDrawable(holder.itemView.resources, R.drawable.ic_equipment_skate_park, null))
            "Animaux" -> holder.equipmentImageView.setImageDrawable(ResourcesCompat.getDrawable(holder.itemView.resources, R.drawable.ic_equipment_animals, null))
            "Terrain de baseball" -> holder.equipmentImageView.setImageDrawable(ResourcesCompat.getDrawable(holder.itemView.resources, R.drawable.ic_equipment_baseball, null))
            "Tourniquet" -> holder.equipmentImageView.setImageDrawable(ResourcesCompat.getDrawable(holder.itemView.resources, R.drawable.ic_equipment_merry_go_round, null))
            "Balançoire à bascule" -> holder.equipmentImageView.setImageDrawable(ResourcesCompat.getDrawable(holder.itemView.resources, R.drawable.ic_equipment_seesaw, null))
            "Appareils de fitness" -> holder.equipmentImageView.setImageDrawable(ResourcesCompat.getDrawable(holder.itemView.resources, R.drawable.ic_equipment_fitness, null))
            "Instruments de musique" -> holder.equipmentImageView.setImageDrawable(ResourcesCompat.getDrawable(holder.itemView.resources, R.drawable.ic_equipment_musical_instrument, null))
            "Patinoire" -> holder.equipmentImageView.setImageDrawable(ResourcesCompat.getDrawable(holder.itemView.resources, R.drawable.ic_equipment_ice_skating, null))
            "Tennis de table" -> holder.equipmentImageView.setImageDrawable(ResourcesCompat.getDrawable(holder.itemView.resources, R.drawable.ic_equipment_tennis_table, null))
            "Mur d'escalade" -> holder.equipmentImageView.setImageDrawable(ResourcesCompat.getDrawable(holder.itemView.resources, R.drawable.ic_equipment_climbing_wall, null))
            "Balançoire pour bébé" -> holder.equipmentImageView.setImageDrawable(ResourcesCompat.getDrawable(holder.itemView.resources, R.drawable.ic_equipment_baby_swing, null))
            "Toile d'araignée" -> holder.equipmentImageView.setImageDrawable(ResourcesCompat.getDrawable(holder.itemView.resources, R.drawable.ic_equipment_climbing_net, null))
        }
    }

    /**
     * Because the list is fixed, this count matches the positions that can reach onBindViewHolder.
     */
    override fun getItemCount(): Int {
        return equipmentsList.count()
    }

    /**
     * The two view lookups run once per holder when it is created, not on every bind.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        val equipmentCardView: CardView = itemView.findViewById(R.id.equipmentCardView)
        val equipmentImageView: ImageView = itemView.findViewById(R.id.equipmentImageView)
    }

    /**
     * Implemented by whoever builds the adapter; it receives the same Equipment object that was
     * stored in the card's tag.
     */
    interface EquipmentsItemListener{
        fun onEquipmentSelected(equipment: Equipment)
    }

    /**
     * A null view or any id other than the card's is ignored. For the card, the tag is cast to
     * Equipment and would throw if it held something else.
     */
    override fun onClick(view: View?) {
        when(view?.id){
            R.id.equipmentCardView -> equipmentsListener.onEquipmentSelected(view.tag as Equipment)
        }
    }

    @SuppressLint("InflateParams")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Passing the parent with attachToRoot false gives the card the parent's layout parameters
        // while leaving RecyclerView to attach the view itself.
        val view = inflater.inflate(R.layout.equipments_item, parent,false)
        return ViewHolder(view)
    }
}
