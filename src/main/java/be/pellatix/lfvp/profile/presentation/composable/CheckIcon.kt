/*
 * Shows a 48 dp check drawable tinted with the design system's modal dark text color.
 */
package be.pellatix.lfvp.profile.presentation.composable

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import be.garnolin.streamz.R
import be.pellatix.lfvp.designsystem.color
import be.pellatix.lfvp.designsystem.designSystemResProvider
import be.pellatix.lfvp.designsystem.lfvpStyleDictionary

/**
 * Because its receiver is AnimatedVisibilityScope, this lambda can only be passed where
 * animated-visibility content is expected.
 */
val checkIcon: @Composable AnimatedVisibilityScope.() -> Unit = {
    val mathDialogResProvider = designSystemResProvider.mathDialogResProvider
    Icon(
        painterResource(R.drawable.ic_streamz_check),
        null,
        Modifier.size(48.dp),
        lfvpStyleDictionary.modalDarkTextColor.color,
    )
}
