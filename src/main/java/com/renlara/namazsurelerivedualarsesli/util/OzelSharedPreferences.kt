/*
 * Saves and reads one long time value in the private sureler preferences file.
 */
package com.renlara.namazsurelerivedualarsesli.util

import android.content.Context

class OzelSharedPreferences(context: Context) {

    private val sharedPreferences = context.getSharedPreferences("sureler", Context.MODE_PRIVATE)

    fun zamaniKaydet(zaman: Long) {
        sharedPreferences.edit().putLong("zaman", zaman).apply()
    }

    /**
     * Never null: gives 0 when nothing was saved.
     */
    fun zamaniAl(): Long? = sharedPreferences.getLong("zaman", 0)
}
