package be.pellatix.lfvp.designsystem

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import be.garnolin.streamz.R

/**
 * The full-screen onboarding layout of TV (landing page, QR login): the [background] image over the
 * dark base colour, an optional back button at the top, [content] at the start and [footer] below it.
 */
@Composable
fun OnboardingTvScaffold(
    background: String?,
    footer: (@Composable () -> Unit)? = null,
    showBack: Boolean = false,
    content: @Composable () -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(lfvpStyleDictionary.baseColorUiDark4.color),
    ) {
        // No image while the background is still unknown or absent.
        if (background != null) {
            RemoteImage(background, Modifier.fillMaxSize(), ContentScale.Crop)
        }
        Column(modifier = Modifier.fillMaxSize().padding(horizontal = 48.dp, vertical = 27.dp)) {
            if (showBack) {
                val dispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
                IconButton(onClick = { dispatcher?.onBackPressed() }) {
                    Icon(painterResource(R.drawable.ic_streamz_back), contentDescription = null)
                }
            }
            Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.CenterStart) {
                content()
            }
            footer?.invoke()
        }
    }
}
