/*
 * Holds three private composable fragments for the profile screen. Two are text labels that need a
 * RowScope receiver and one is a full-width lazy-list item that centers a progress indicator. The
 * label with the intern text and the indicator share the primary600 color.
 */
package de.valvitor.ui.screens.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import de.valvitor.ui.theme.primary600

@Composable
private fun RowScope.InternButtonLabel() {
    Text(
        text = "<  Intern",
        color = primary600,
        fontWeight = FontWeight.SemiBold,
    )
}

@Composable
private fun LazyItemScope.ProfileLoadingItem() {
    // Padding comes after fillMaxWidth, so the column keeps the full item width while the
    // indicator sits 28 dp in from every edge.
    Column(
        modifier = Modifier.fillMaxWidth().padding(28.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        CircularProgressIndicator(color = primary600)
    }
}

@Composable
private fun RowScope.RemoveButtonLabel() {
    Text(text = "Entfernen")
}
