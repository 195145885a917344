/*
 * Room queries on the Sure table, all declared suspend so they are called from coroutines.
 */
package com.renlara.namazsurelerivedualarsesli.servis

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.renlara.namazsurelerivedualarsesli.model.Sure

@Dao
interface SureDAO {

//DATA ACCESS OBJECT

    @Insert
    suspend fun insertAll(vararg sure: Sure) : List<Long>

    @Query("SELECT * FROM Sure")
    suspend fun getAllSure() : List<Sure>

    @Query("SELECT * FROM Sure WHERE uuid = :sureId")
    suspend fun getSure(sureId:Int) : Sure

    /**
     * Empties the table, which Room's autoGenerate uuid values come from.
     */
    @Query("DELETE FROM Sure")
    suspend fun deleteAllSure()
}
