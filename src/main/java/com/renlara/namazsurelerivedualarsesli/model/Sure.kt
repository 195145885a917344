/*
 * Describes one sure both as a Room table row and as a Gson object, with each column name matching
 * its JSON key.
 */
package com.renlara.namazsurelerivedualarsesli.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity
data class Sure(

    @ColumnInfo(name = "sure_id")
    @SerializedName("sure_id")
    val sure_id : String?,

    @ColumnInfo(name = "sure_ismi")
    @SerializedName("sure_ismi")
    val sure_ismi : String?,

    @ColumnInfo(name = "sure_arapca")
    @SerializedName("sure_arapca")
    val sure_arapca : String?,

    @ColumnInfo(name = "sure_okunusu")
    @SerializedName("sure_okunusu")
    val sure_okunusu : String?,

    @ColumnInfo(name = "sure_anlami")
    @SerializedName("sure_anlami")
    val sure_anlami : String?
    ){

    /**
     * Room's autoGenerate treats 0 as unset and assigns a new key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var uuid: Int = 0
}
