package be.pellatix.lfvp.designsystem.buttons

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import be.pellatix.lfvp.designsystem.designSystemResProvider

/**
 * The primary play button with the design system's play icon; [label] turns [text] into the
 * shown label (e.g. with a countdown appended).
 */
@Composable
fun PlayButton(
    text: String,
    modifier: Modifier = Modifier,
    label: (String) -> String = { it },
    onClick: () -> Unit,
) {
    val icon = designSystemResProvider.playButton.icon
    Button(
        text = label(text),
        onClick = onClick,
        modifier = modifier,
        icon = { Image(painterResource(icon.resId), contentDescription = null, modifier = it) },
    )
}
