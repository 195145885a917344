package com.renlara.namazsurelerivedualarsesli.view

import android.os.Bundle
import androidx.navigation.NavDirections
import com.renlara.namazsurelerivedualarsesli.R

/**
 * Written by hand in place of the class that Safe Args would make from nav_graph.xml.
 */
object SureListesiFragmentDirections {
    fun actionSureListesiFragmentToSureDetayiFragment(sureUuid: Int): NavDirections = object : NavDirections {
        override fun getActionId() = R.id.action_sureListesiFragment_to_sureDetayiFragment
        override fun getArguments() = Bundle().apply { putInt("sureUuid", sureUuid) }
    }
}
