/*
 * Holds the views of one list row, looked up once from the inflated layout, and fills them through
 * property setters. Setting sure copies its name into the name text, and setting listener makes a
 * tap anywhere on the row report the row's root view. inflate builds the row view and wraps it.
 */
package com.renlara.namazsurelerivedualarsesli.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.renlara.namazsurelerivedualarsesli.R
import com.renlara.namazsurelerivedualarsesli.adapter.SureClickListener
import com.renlara.namazsurelerivedualarsesli.model.Sure

/**
 * Written by hand in place of the class that data binding would make from sure_recycler_row.xml.
 */
class SureRecyclerRowBinding(val root: View) {

    val sureUuid: TextView = root.findViewById(R.id.sureUuid)
    private val sureIsmi: TextView = root.findViewById(R.id.sureIsmi)

    var sure: Sure? = null
        set(value) {
            field = value
            sureIsmi.text = value?.sure_ismi
        }

    var listener: SureClickListener? = null
        set(value) {
            field = value
            // The lambda captures the new value, so setting null leaves a click handler that does
            // nothing rather than removing it.
            root.setOnClickListener { value?.sureTiklandi(root) }
        }

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            SureRecyclerRowBinding(inflater.inflate(R.layout.sure_recycler_row, parent, attachToParent))
    }
}
