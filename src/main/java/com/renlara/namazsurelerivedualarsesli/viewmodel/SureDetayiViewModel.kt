/*
 * Fetches one Sure by id from the local database in a main-thread coroutine and publishes it to a
 * LiveData for observers.
 */
package com.renlara.namazsurelerivedualarsesli.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.renlara.namazsurelerivedualarsesli.model.Sure
import com.renlara.namazsurelerivedualarsesli.servis.SureDatabase

import kotlinx.coroutines.launch

class SureDetayiViewModel(application: Application) : BaseViewModel(application) {


     val sureLiveData = MutableLiveData<Sure>()


     fun  roomVerisiniAl(uuid: Int) {
                launch {
                    val dao = SureDatabase(getApplication()).sureDao()
                    val sure = dao.getSure(uuid)
                    // The scope's dispatcher is Main, so setting the value directly is allowed
                    // here.
                    sureLiveData.value = sure
                }
        }
}
