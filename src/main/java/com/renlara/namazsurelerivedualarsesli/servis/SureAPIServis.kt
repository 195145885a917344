/*
 * Builds one Retrofit client for SureAPI per instance, decoding JSON with Gson and returning
 * RxJava Singles. getData returns the request as a Single, which runs only when subscribed.
 */
package com.renlara.namazsurelerivedualarsesli.servis

import com.renlara.namazsurelerivedualarsesli.model.Sure
import io.reactivex.Single
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

    class SureAPIServis {

    /**
     * The sure.api.url system property overrides the base URL, and Retrofit requires the base URL
     * to end with a slash.
     */
    private val baseUrl = System.getProperty("sure.api.url", "https://raw.githubusercontent.com/")

    private val api = Retrofit.Builder()
        .baseUrl(baseUrl)
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()
        .create(SureAPI::class.java)

        fun getData() : Single<List<Sure>>{
            return api.getSure()
        }

    }
