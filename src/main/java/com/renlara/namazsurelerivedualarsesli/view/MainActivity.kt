/*
 * Hosts the activity_main layout and adds nothing beyond it.
 */
package com.renlara.namazsurelerivedualarsesli.view

import androidx.fragment.app.FragmentActivity
import com.renlara.namazsurelerivedualarsesli.R

class MainActivity : FragmentActivity(R.layout.activity_main)
