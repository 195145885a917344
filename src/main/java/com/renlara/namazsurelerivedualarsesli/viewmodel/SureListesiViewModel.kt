/*
 * Supplies the Sure list to observers, along with loading and error flags. refreshData reuses the
 * database copy when the saved fetch time is under ten minutes old, and otherwise calls the API
 * through RxJava. A network result replaces all stored rows, gets its generated ids back, and is
 * then published; database work runs in coroutines. Both the subscriptions and the coroutines end
 * in onCleared.
 */
package com.renlara.namazsurelerivedualarsesli.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.renlara.namazsurelerivedualarsesli.model.Sure
import com.renlara.namazsurelerivedualarsesli.servis.SureAPIServis
import com.renlara.namazsurelerivedualarsesli.servis.SureDatabase
import com.renlara.namazsurelerivedualarsesli.util.OzelSharedPreferences

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

import kotlinx.coroutines.launch

class SureListesiViewModel(application: Application) : BaseViewModel(application) {

    val sureler = MutableLiveData<List<Sure>>()//liste göstermek istiyorum
    /**
     * Set to true after a failed fetch, and to false once a list is shown.
     */
    val sureHataMesaji = MutableLiveData<Boolean>()
    /**
     * Set to true when either load starts, and to false after a success or a network error.
     */
    val sureYukleniyor = MutableLiveData<Boolean>()

    /**
     * Ten minutes in milliseconds of the wall clock, which, unlike System.nanoTime, does not
     * restart when the device reboots.
     */
    private var guncellemeZamani = 10 * 60 * 1000L

    private val sureApiServis = SureAPIServis()
    private val disposable = CompositeDisposable()
    private val ozelSharedPreferences = OzelSharedPreferences(getApplication())


    fun refreshData() {
        // Example: a save made 5 minutes ago gives a difference of 300000, which is inside 0 until
        // 600000, so the database is used. A save 11 minutes old, or one ahead of the clock, goes
        // to the network.
        val kaydedilmeZamani = ozelSharedPreferences.zamaniAl()
        // A missing or zero saved time counts as never fetched; otherwise a save under ten minutes
        // old, and not ahead of the clock, is read from the database.
        if (kaydedilmeZamani != null && kaydedilmeZamani != 0L && System.currentTimeMillis() - kaydedilmeZamani in 0 until guncellemeZamani)  {
            // sqlite den cekecegiz
            verileriSQLitetanAl()
        }
        else {
            // internetten cekecegiz
            verileriInternettenAl()
        }
    }

    fun refreshFromInternet() {
        verileriInternettenAl()
    }

    private fun verileriSQLitetanAl() {
        sureYukleniyor.value = true
        launch {
            val dao = SureDatabase(getApplication()).sureDao()  // getApplication --> context bilgisi
            val veriler = dao.getAllSure()
            surelariGoster(veriler)
        }
    }

    private fun verileriInternettenAl() {

        sureYukleniyor.value = true

        // Runs the request on a new thread and delivers the result on the main thread, where
        // LiveData values can be set directly. The CompositeDisposable holds the subscription so
        // that onCleared can drop it.
        disposable.add(
                sureApiServis.getData()
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(object : DisposableSingleObserver<List<Sure>>() {
                            override fun onSuccess(t: List<Sure>) {
                                //basarili  - sqlite'a kaydetcez
                                sqliteSakla(t)
                            }

                            override fun onError(e: Throwable) {
                                //basarisiz
                                sureHataMesaji.value = true
                                sureYukleniyor.value = false
                                e.printStackTrace()
                            }
                        })
        )

    }

    override fun onCleared() {
        super.onCleared()
        // Disposes pending subscriptions; the base class cancels the coroutine job.
        disposable.clear()
    }

    private fun surelariGoster(surelarListesi: List<Sure>) {

        sureler.value = surelarListesi
        sureHataMesaji.value = false
        sureYukleniyor.value = false

    }

    private fun sqliteSakla(sureListesi: List<Sure>) {

        launch {

            val dao = SureDatabase(getApplication()).sureDao()  // getApplication --> context bilgisi
            dao.deleteAllSure()
            // Each returned id is copied into the item at the same index, converted from Long to
            // Int.
            val uuidListesi = dao.insertAll(*sureListesi.toTypedArray())
            for (i in sureListesi.indices) {
                sureListesi[i].uuid = uuidListesi[i].toInt()
            }


            surelariGoster(sureListesi)
        }

        // This runs right after the launch, without waiting for the database writes, so the
        // timestamp is stored even if those writes fail.
        ozelSharedPreferences.zamaniKaydet(System.currentTimeMillis()) //Kaydetme zamanını kaydediyor
    }
}
