/*
 * Shows one sure's name, Arabic text, reading and meaning. When its view is created, it reads the
 * sureUuid argument, asks the view model to load that record, and then fills the four text views
 * each time the view model's live data emits.
 */
package com.renlara.namazsurelerivedualarsesli.view

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.renlara.namazsurelerivedualarsesli.R
import com.renlara.namazsurelerivedualarsesli.viewmodel.SureDetayiViewModel

class SureDetayiFragment : Fragment(R.layout.fragment_sure_detayi) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewModel = ViewModelProvider(this).get(SureDetayiViewModel::class.java)
        // requireArguments throws if the fragment has no arguments, and a missing sureUuid key
        // reads as 0.
        viewModel.roomVerisiniAl(requireArguments().getInt("sureUuid"))

        // Tied to viewLifecycleOwner, so updates stop once this view is destroyed.
        viewModel.sureLiveData.observe(viewLifecycleOwner) { sure ->
            view.findViewById<TextView>(R.id.detayIsmi).text = sure.sure_ismi
            view.findViewById<TextView>(R.id.detayArapca).text = sure.sure_arapca
            view.findViewById<TextView>(R.id.detayOkunusu).text = sure.sure_okunusu
            view.findViewById<TextView>(R.id.detayAnlami).text = sure.sure_anlami
        }
    }
}
