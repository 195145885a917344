/*
 * Shows a list of Sure items in data-bound rows and opens a detail screen when a row is tapped.
 * onBindViewHolder stores each row's binding in the item view's tag and writes the item's uuid
 * into a text view. sureTiklandi later reads that tag back from the clicked view, parses the uuid
 * text and passes it as the navigation argument. The adapter is itself the click listener given to
 * every row binding.
 */
package com.renlara.namazsurelerivedualarsesli.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.renlara.namazsurelerivedualarsesli.databinding.SureRecyclerRowBinding
import com.renlara.namazsurelerivedualarsesli.model.Sure
import com.renlara.namazsurelerivedualarsesli.view.SureListesiFragmentDirections

class SureRecyclerAdapter(private val sureListesi: ArrayList<Sure>) : RecyclerView.Adapter<SureRecyclerAdapter.SureViewHolder>(),
    SureClickListener {

    inner class SureViewHolder(val binding: SureRecyclerRowBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SureViewHolder {
        val binding = SureRecyclerRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SureViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return sureListesi.size
    }

    override fun onBindViewHolder(holder: SureViewHolder, position: Int) {
        holder.binding.sure = sureListesi[position]
        holder.binding.listener = this
        holder.binding.sureUuid.text = sureListesi[position].uuid.toString()
        // sureTiklandi casts the clicked view's tag to this binding, so the view it receives must
        // carry this tag.
        holder.itemView.tag = holder.binding
    }

    /**
     * Empties and refills the constructor's list in place, then redraws every row.
     */
    fun sureListesiniGuncelle(yeniDuaListesi: List<Sure>) {
        sureListesi.clear()
        sureListesi.addAll(yeniDuaListesi)
        notifyDataSetChanged()
    }

    override fun sureTiklandi(view: View) {
        val binding = view.tag as SureRecyclerRowBinding
        val uuidYazisi = binding.sureUuid.text.toString()
        // Text that is not a number gives null, and the tap then does nothing.
        val uuid = uuidYazisi.toIntOrNull()
        if (uuid != null) {
            val action = SureListesiFragmentDirections.actionSureListesiFragmentToSureDetayiFragment(uuid)
            view.findNavController().navigate(action)
        }
    }

}
