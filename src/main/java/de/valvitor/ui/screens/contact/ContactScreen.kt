/*
 * Renders a contact form whose state is held entirely in ContactViewModel. Each field, the sending
 * flag, the result text and the per-field errors are collected as Compose state, so any change in
 * the view model recomposes the screen. Edits flow back through the view model's change handlers,
 * and the button calls send(). Error messages are looked up by the keys "name", "email" and
 * "message".
 */
package de.valvitor.ui.screens.contact

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import de.valvitor.ui.components.ValidatedTextField

@Composable
fun ContactScreen(vm: ContactViewModel = hiltViewModel()) {
    val name by vm.name.collectAsState()
    val email by vm.email.collectAsState()
    val message by vm.message.collectAsState()
    val sending by vm.sending.collectAsState()
    val result by vm.result.collectAsState()

    // A field whose key is absent from the map gets null as its errorMessage.
    val fieldErrors by vm.fieldErrors.collectAsState()

    Surface(modifier = Modifier.padding(16.dp)) {
        Column {
            ValidatedTextField(
                value = name,
                onValueChange = vm::onNameChange,
                label = "Name",
                errorMessage = fieldErrors["name"]
            )

            ValidatedTextField(
                value = email,
                onValueChange = vm::onEmailChange,
                label = "E-Mail",
                errorMessage = fieldErrors["email"]
            )

            ValidatedTextField(
                value = message,
                onValueChange = vm::onMessageChange,
                label = "Nachricht",
                errorMessage = fieldErrors["message"],
                singleLine = false,
                minLines = 4
            )

            // The button is disabled while sending is true, so another send cannot start until the
            // view model clears the flag.
            Button(
                onClick = { vm.send() },
                enabled = !sending,
                modifier = Modifier.padding(top = 8.dp)
            ) {
                Text(if (sending) "Sende…" else "Absenden")
            }
            // When result is null, no result line is shown at all.
            result?.let { Text(text = it, modifier = Modifier.padding(top = 8.dp)) }
        }
    }
}
