/*
 * Shows the sure list, with loading and error states driven by the list view model. When its view
 * is created, it asks the view model to refresh, attaches the one adapter to the recycler view,
 * and observes three values: the list, an error flag and a loading flag. Pulling down asks the
 * view model to fetch from the internet.
 */
package com.renlara.namazsurelerivedualarsesli.view

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.renlara.namazsurelerivedualarsesli.R
import com.renlara.namazsurelerivedualarsesli.adapter.SureRecyclerAdapter
import com.renlara.namazsurelerivedualarsesli.viewmodel.SureListesiViewModel

class SureListesiFragment : Fragment(R.layout.fragment_sure_listesi) {

    /**
     * Belongs to the fragment rather than its view, so the same adapter is attached again if the
     * view is recreated.
     */
    private val recyclerSureAdapter = SureRecyclerAdapter(arrayListOf())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewModel = ViewModelProvider(this).get(SureListesiViewModel::class.java)
        viewModel.refreshData()

        val sureListRecyclerView = view.findViewById<RecyclerView>(R.id.sureListRecyclerView)
        val sureHataMesaji = view.findViewById<View>(R.id.sureHataMesaji)
        val sureYukleniyor = view.findViewById<View>(R.id.sureYukleniyor)
        val swipeRefreshLayout = view.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
        sureListRecyclerView.layoutManager = LinearLayoutManager(context)
        sureListRecyclerView.adapter = recyclerSureAdapter

        swipeRefreshLayout.setOnRefreshListener {
            viewModel.refreshFromInternet()
            // Hides the spinner at once instead of waiting for data, and leaves loading feedback
            // to the sureYukleniyor observer.
            swipeRefreshLayout.isRefreshing = false
        }

        viewModel.sureler.observe(viewLifecycleOwner) { sureler ->
            sureListRecyclerView.visibility = View.VISIBLE
            // Any arriving list makes the list visible, even if an error message is showing.
            recyclerSureAdapter.sureListesiniGuncelle(sureler)
        }
        viewModel.sureHataMesaji.observe(viewLifecycleOwner) { hata ->
            sureHataMesaji.visibility = if (hata) View.VISIBLE else View.GONE
        }
        viewModel.sureYukleniyor.observe(viewLifecycleOwner) { yukleniyor ->
            sureYukleniyor.visibility = if (yukleniyor) View.VISIBLE else View.GONE
            // Loading hides both the list and the error. Nothing here shows them again when
            // loading ends; the other two observers do that.
            if (yukleniyor) {
                sureListRecyclerView.visibility = View.GONE
                sureHataMesaji.visibility = View.GONE
            }
        }
    }
}
