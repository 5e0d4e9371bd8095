/*
 * Runs the real activity under Robolectric and checks the contact form and image loading against a
 * local mock HTTP server. Tests read the Compose semantics tree from the captured view root and
 * enter text and clicks through semantics actions. They then poll with until while pumping the
 * main looper, so that background work and UI updates can finish.
 */
package de.valvitor

import android.graphics.Bitmap
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.*
import androidx.compose.ui.semantics.SemanticsActions.OnClick
import androidx.compose.ui.semantics.SemanticsActions.SetText
import androidx.compose.ui.text.AnnotatedString
import coil.imageLoader
import coil.request.*
import java.util.concurrent.TimeUnit.MILLISECONDS
import okhttp3.mockwebserver.*
import okio.Buffer
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class AppTest {
    companion object { val api = System.getProperty("api.base.url") }
    /**
     * If api.base.url is already set, that endpoint is used and the mock server gets no contact
     * request. Otherwise the property points at the server's root URL.
     */
    private val server = MockWebServer().also { System.setProperty("api.base.url", api ?: it.url("/").toString()) }
    private lateinit var root: ViewRootForTest
    /**
     * This must run before the activity setup below, because property initializers run in order
     * and the callback must exist when the Compose view is created.
     */
    init { ViewRootForTest.onViewCreatedCallback = { root = it } }
    private val activity = Robolectric.setupActivity(MainActivity::class.java)

    private fun until(done: () -> Boolean) {
        // Checks up to 300 times, sleeping 9 ms and idling the main looper for 20 ms between
        // checks, then fails the test.
        repeat(300) { if (done()) return; Thread.sleep(9); ShadowLooper.idleMainLooper(20, MILLISECONDS) }
        fail()
    }

    private fun nodes() = root.semanticsOwner.getAllSemanticsNodes(false)

    private fun texts() = nodes().flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }

    private fun submit(vararg values: String) {
        // Values go to the text fields in semantics order. Fields beyond the given values stay
        // unchanged, so calling it with no values submits empty fields.
        nodes().filter { SetText in it.config }.zip(values) { n, v -> n.config[SetText].action!!(AnnotatedString(v)) }
        // The last clickable node is treated as the submit button.
        nodes().last { OnClick in it.config }.config[OnClick].action!!()
    }

    @Test
    fun startsWithContactForm() {
        assertNotNull((activity.application as HarheimerApplication).okHttpClient)
        assertTrue("Absenden" in texts())
    }

    @Test
    fun loadsImageThroughApp() {
        val png = Buffer().also { Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 0, it.outputStream()) }
        server.enqueue(MockResponse().setBody(png))
        val job = activity.imageLoader.enqueue(ImageRequest.Builder(activity).data(server.url("/")).build()).job
        until { job.isCompleted }
        val image = (job.getCompleted() as SuccessResult).drawable
        assertEquals(4 to 3, image.intrinsicWidth to image.intrinsicHeight)
    }

    @Test
    fun sendsContactForm() {
        server.enqueue(MockResponse().setResponseCode(201))
        submit("Anna", "a@b.de", "Hallo")
        until { "Nachricht gesendet." in texts() }
        // The exact JSON body is checked only when the request went to the mock server.
        if (api == null) assertEquals("""{"name":"Anna","email":"a@b.de","message":"Hallo"}""", server.takeRequest().body.readUtf8())
    }

    @Test
    fun showsFieldErrorsThenServerFailure() {
        submit()
        until { texts().containsAll(listOf("Name fehlt", "Ungültige E-Mail", "Nachricht fehlt")) }
        // Failed validation must stop the send before any request reaches the server.
        assertEquals(0, server.requestCount)
        server.enqueue(MockResponse().setResponseCode(500))
        submit("Anna", "a@b.de", "Hallo")
        until { "Senden fehlgeschlagen." in texts() }
    }
}
