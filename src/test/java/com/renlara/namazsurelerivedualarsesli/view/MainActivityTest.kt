/*
 * Robolectric tests that launch the activity against a local mock web server serving files under
 * stubs/, then check the shown rows, Room contents, request counts, the error state and the detail
 * screen. Each test starts with an empty database and a cleared view-model factory. It waits for
 * the UI with a polling helper that also advances the paused main looper. Expected names come from
 * the same stub file the server can return.
 */
package com.renlara.namazsurelerivedualarsesli.view

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.gson.Gson
import com.renlara.namazsurelerivedualarsesli.R
import com.renlara.namazsurelerivedualarsesli.model.Sure
import com.renlara.namazsurelerivedualarsesli.servis.SureDatabase
import com.renlara.namazsurelerivedualarsesli.util.OzelSharedPreferences
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.InetAddress
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    private val server = MockWebServer()
    /**
     * The same file the dispatcher returns for the path
     * /example-user/namazsureleri/main/namazsureleri.json, so expected values match the served
     * body.
     */
    private val stub = Gson().fromJson(File("stubs/example-user/namazsureleri/main/namazsureleri.json").readText(), Array<Sure>::class.java)
    private val isimler = stub.map { it.sure_ismi }
    /**
     * A getter, so each use calls SureDatabase again with the current test's Application.
     */
    private val dao get() = SureDatabase(RuntimeEnvironment.getApplication()).sureDao()

    @Before
    fun baslat() {
        // The stand-in host: the file under stubs/ that the request asks for, 404 for any other path.
        server.setDispatcher(object : Dispatcher() {
            // A request path such as /a/b maps to the file stubs/a/b.
            override fun dispatch(request: RecordedRequest) = File("stubs" + request.path).let {
                if (it.isFile) MockResponse().setBody(it.readText()) else MockResponse().setResponseCode(404)
            }
        })
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        // Set after start, because server.port is only known once the server is bound to a free
        // port.
        System.setProperty("sure.api.url", "http://127.0.0.1:${server.port}/")
        // Singletons outlive a test: the database starts empty, and view models get this test's
        // Application (with empty SharedPreferences), not the first test's.
        runBlocking { dao.deleteAllSure() }
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
    }

    @After
    fun bitir() = server.shutdown()

    /**
     * Polls up to 500 times. Each pass checks, sleeps 10 ms of real time for background work, then
     * runs the main looper forward 20 ms so posted callbacks and LiveData deliveries happen. That
     * gives at most about 5 s before the final assert fails.
     */
    private fun bekle(kosul: () -> Boolean) {
        repeat(500) {
            if (kosul()) return
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
        assertTrue(kosul())
    }

    private fun ac() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun MainActivity.liste() = findViewById<RecyclerView>(R.id.sureListRecyclerView)

    /**
     * Reads only the rows the RecyclerView has laid out as children, so comparing them with every
     * stub name needs all rows to fit on screen.
     */
    private fun MainActivity.satirlar() = liste().run { (0 until childCount).map { getChildAt(it).findViewById<TextView>(R.id.sureIsmi).text } }

    /**
     * Compares in order, so row order must match the stub order.
     */
    private fun MainActivity.surelerGorunur() = bekle { satirlar().map { it.toString() } == isimler }

    private fun kayitliIsimler() = runBlocking { dao.getAllSure() }.map { it.sure_ismi }

    @Test
    fun ilkAcilistaSurelerSunucudanGelirVeRoomaKaydedilir() {
        ac().surelerGorunur()
        assertEquals(isimler, kayitliIsimler())
    }

    @Test
    fun onDakikaIcindekiIkinciAcilisRoomdanListeler() {
        ac().surelerGorunur()
        ac().surelerGorunur()
        // Two launches but one request: the second launch listed from Room.
        assertEquals(1, server.requestCount)
        // A saved time ahead of the clock, as one from before a reboot can be, is not fresh.
        OzelSharedPreferences(RuntimeEnvironment.getApplication()).zamaniKaydet(Long.MAX_VALUE / 2)
        ac().surelerGorunur()
        // A second request proves the saved time was not taken as fresh.
        assertEquals(2, server.requestCount)
    }

    @Test
    fun asagiCekinceSunucuyaYenidenSorarVeSatirlarDegisir() {
        val activity = ac()
        activity.surelerGorunur()
        // Robolectric draws no frames, so the spinner animation that would call the listener never ends.
        val swipe = activity.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // A request count of 2 means the pull-down reached the server. The list showing again
        // means loading has ended.
        bekle { server.requestCount == 2 && activity.liste().visibility == View.VISIBLE }
        activity.surelerGorunur()
        assertEquals(isimler, kayitliIsimler())
    }

    @Test
    fun sunucuHataVerinceHataMesajiGorunurYukleniyorGizlenir() {
        // A base path that the stubs are expected to lack, so the dispatcher answers 404.
        System.setProperty("sure.api.url", "http://127.0.0.1:${server.port}/yok/")
        val activity = ac()
        bekle { activity.findViewById<View>(R.id.sureHataMesaji).visibility == View.VISIBLE }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.sureYukleniyor).visibility)
    }

    @Test
    fun satiraDokununcaDetayEkraniOSureninMetinleriniGosterir() {
        val activity = ac()
        activity.surelerGorunur()
        // Taps the second row. Checking it against stub[1] depends on row order, which
        // surelerGorunur has just verified.
        activity.liste().getChildAt(1).performClick()
        val sure = stub[1]
        bekle {
            // With ?. the check tolerates detail views that do not exist yet, whose text becomes
            // the string "null", so it keeps failing until they appear.
            listOf(R.id.detayIsmi, R.id.detayArapca, R.id.detayOkunusu, R.id.detayAnlami).map { activity.findViewById<TextView>(it)?.text.toString() } ==
                listOf(sure.sure_ismi, sure.sure_arapca, sure.sure_okunusu, sure.sure_anlami)
        }
    }
}
