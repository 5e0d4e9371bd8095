/*
 * Wraps an outlined text field that shows an error state whenever a message is given. A null
 * message leaves it in its normal state with no text below, while any message marks it as an error
 * and shows that message beneath the field.
 */
package de.valvitor.ui.components

import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
fun ValidatedTextField(
    value: String,
    onValueChange: (String) -> Unit,
    label: String,
    errorMessage: String?,
    singleLine: Boolean = true,
    minLines: Int = 1
) {
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        label = { Text(label) },
        isError = errorMessage != null,
        supportingText = errorMessage?.let { { Text(it) } },
        singleLine = singleLine,
        minLines = minLines
    )
}
