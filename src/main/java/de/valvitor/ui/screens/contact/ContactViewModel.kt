/*
 * Holds the contact form state in flows, checks it on send and posts the fields as JSON over the
 * injected HTTP client. Input reaches the three text flows through the change handlers. send first
 * fills fieldErrors, and only when that map is empty does it set sending, post in the background,
 * then write result and clear sending.
 */
package de.valvitor.ui.screens.contact

import android.util.Patterns
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.valvitor.BuildConfig
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

@HiltViewModel
class ContactViewModel @Inject constructor(private val client: OkHttpClient) : ViewModel() {
    val name = MutableStateFlow("")
    val email = MutableStateFlow("")
    val message = MutableStateFlow("")
    val sending = MutableStateFlow(false)
    val result = MutableStateFlow<String?>(null)
    /**
     * Keys are "name", "email" and "message", each mapped to the text shown under that field, and
     * an empty map means the last check passed.
     */
    val fieldErrors = MutableStateFlow(mapOf<String, String>())

    fun onNameChange(value: String) { name.value = value }
    fun onEmailChange(value: String) { email.value = value }
    fun onMessageChange(value: String) { message.value = value }

    fun send() {
        fieldErrors.value = buildMap {
            if (name.value.isBlank()) put("name", "Name fehlt")
            if (!Patterns.EMAIL_ADDRESS.matcher(email.value).matches()) put("email", "Ungültige E-Mail")
            if (message.value.isBlank()) put("message", "Nachricht fehlt")
        }
        // Any error stops here before a request is built, so sending and result keep their earlier
        // values.
        if (fieldErrors.value.isNotEmpty()) return
        val json = JSONObject(mapOf("name" to name.value, "email" to email.value, "message" to message.value))
        val request = Request.Builder().url(System.getProperty("api.base.url", BuildConfig.API_BASE_URL) + "contact")
            .post(json.toString().toRequestBody("application/json".toMediaType())).build()
        sending.value = true
        viewModelScope.launch(Dispatchers.IO) {
            // runCatching turns a thrown network error into false, so any exception or non-2xx
            // status shows the failure text. use closes the response.
            val sent = runCatching { client.newCall(request).execute().use { it.isSuccessful } }.getOrDefault(false)
            result.value = if (sent) "Nachricht gesendet." else "Senden fehlgeschlagen."
            sending.value = false
        }
    }
}
