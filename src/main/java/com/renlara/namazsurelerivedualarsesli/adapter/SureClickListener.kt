/*
 * Callback for a tapped list row, receiving the clicked view.
 */
package com.renlara.namazsurelerivedualarsesli.adapter

import android.view.View

interface SureClickListener {
    fun sureTiklandi(view: View)
}
