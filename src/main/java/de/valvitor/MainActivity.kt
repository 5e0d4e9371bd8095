/*
 * Starts the app by showing the contact screen as the activity's Compose content, with Hilt
 * injection enabled through the entry point annotation.
 */
package de.valvitor

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import dagger.hilt.android.AndroidEntryPoint
import de.valvitor.ui.screens.contact.ContactScreen

@AndroidEntryPoint(ComponentActivity::class)
class MainActivity : Hilt_MainActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { ContactScreen() }
    }
}
