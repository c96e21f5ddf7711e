/*
 * Supplies the OK and cancel button labels for a date picker, each a RowScope lambda that renders
 * one localized string as Text.
 */
package be.pellatix.lfvp.profile.presentation.composable

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import be.garnolin.streamz.R

val okButtonContent: @Composable RowScope.() -> Unit = {
    val datePicker = profileResourceProvider.datePicker
    Text(stringResource(R.string.ok))
}

val cancelButtonContent: @Composable RowScope.() -> Unit = {
    val datePicker = profileResourceProvider.datePicker
    Text(stringResource(R.string.cancel))
}
