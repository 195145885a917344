/*
 * Room database holding the Sure table, built lazily as one shared instance. SureDatabase(context)
 * goes through the invoke operator. The volatile field and the check repeated inside
 * synchronized(lock) mean concurrent first calls still build only one database.
 */
package com.renlara.namazsurelerivedualarsesli.servis

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.renlara.namazsurelerivedualarsesli.model.Sure

@Database(entities = [Sure::class], version = 1)
abstract class SureDatabase : RoomDatabase() {
    abstract fun sureDao() : SureDAO

    //Singeleton
    companion object {

        @Volatile
        private var instance : SureDatabase? = null

        private val lock = Any()

        operator fun invoke(context: Context) = instance ?: synchronized(lock){
            instance ?: databaseOlustur(context).also {
                instance = it
            }
        }

        /**
         * Uses the application context, so the shared instance does not hold an Activity.
         */
        private fun databaseOlustur(context: Context) = Room.databaseBuilder(
            context.applicationContext, SureDatabase::class.java,"suredatabase",
        ).build()
    }
}
