/*
 * Retrofit description of a GET request that fetches the whole sure list as an RxJava Single.
 */
package com.renlara.namazsurelerivedualarsesli.servis

import com.renlara.namazsurelerivedualarsesli.model.Sure
import io.reactivex.Single
import retrofit2.http.GET

interface SureAPI {

    // Webserver = Sunucu - > Restfull Api
    @GET("example-user/namazsureleri/main/namazsureleri.json")
    fun getSure(): Single<List<Sure>>
}
