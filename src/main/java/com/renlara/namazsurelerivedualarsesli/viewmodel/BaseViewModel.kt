/*
 * Gives view models a coroutine scope bound to their lifetime: launches run on the main thread
 * under one job, which is cancelled when the view model is cleared.
 */
package com.renlara.namazsurelerivedualarsesli.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

open class BaseViewModel(application: Application) : AndroidViewModel(application), CoroutineScope {

    private val job = Job()

    /**
     * Each read builds a new context, but it always reuses the same job.
     */
    override val coroutineContext: CoroutineContext
        get() = job+ Dispatchers.Main


    override fun onCleared() {
        super.onCleared() //öldürdüğümüzde de iptal et
        job.cancel()
    }
}
