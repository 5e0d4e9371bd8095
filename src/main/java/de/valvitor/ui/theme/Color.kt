/*
 * Defines a single fixed theme color constant, given as ARGB hex.
 */
package de.valvitor.ui.theme

import androidx.compose.ui.graphics.Color

val primary600 = Color(0xFF1E5AA8)
