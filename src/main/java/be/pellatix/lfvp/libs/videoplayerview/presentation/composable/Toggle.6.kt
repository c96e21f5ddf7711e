package be.pellatix.lfvp.libs.videoplayerview.presentation.composable

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import be.pellatix.lfvp.designsystem.FormFactor
import be.pellatix.lfvp.designsystem.FormFactorAware
import be.pellatix.lfvp.designsystem.LocalFormFactor
import be.pellatix.lfvp.designsystem.color
import be.pellatix.lfvp.designsystem.lfvpStyleDictionary
import be.pellatix.lfvp.designsystem.buttons.Size
import be.pellatix.lfvp.designsystem.buttons.Style
import be.pellatix.lfvp.libs.videoplayerview.viewstate.PlayerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.math.PI
import kotlin.math.sin

@Composable
fun ResolutionsButton(
    resolutions: Set<PlayerState.Resolution>,
    resolution: PlayerState.Resolution?,
    onOpen: () -> Unit,
    onDismiss: () -> Unit,
    onSelect: (PlayerState.Resolution) -> Unit,
) {
    Box(contentAlignment = Alignment.TopStart) {
        // The menu's open flag lives here and the same MutableState is handed to whichever menu
        // variant is shown.
        val showMenu = remember { mutableStateOf(false) }
        IconButtonWithTooltip(
            iconResId = playerControlsResourceProvider.settingsIcon,
            contentDescription = playerControlsResourceProvider.resolutionsButtonContentDescription,
            style = if (LocalFormFactor.current == FormFactor.Tv) Style.Transparent else Style.Naked,
            size = Size.Medium,
            onClick = remember(onOpen) {
                {
                    // onOpen runs before the flag is set, so the caller is notified before the
                    // menu becomes visible.
                    onOpen()
                    showMenu.value = true
                }
            },
        )
        FormFactorAware(
            mobile = {
                ResolutionsMenu(
                    resolutions = resolutions,
                    selectedResolution = resolution,
                    expanded = showMenu,
                    onSelect = onSelect,
                    onDismiss = onDismiss,
                )
            },
            tv = {
                ResolutionsTVMenu(
                    selectedResolution = resolution,
                    resolutions = resolutions,
                    onDismiss = onDismiss,
                    onSelect = onSelect,
                    expanded = showMenu,
                )
            },
        )
    }
}

/**
 * Renders a single [SelectableItem] either as a radio button or as a switch, depending on its type.
 *
 * @param modifier The modifier to apply to this layout
 */
@Composable
fun SelectableItem(
    item: SelectableItem,
    onSelect: ((item: PlayerState.Resolution?) -> Unit)?,
    onSwitch: ((item: SelectableItem, checked: Boolean) -> Unit)?,
    modifier: Modifier,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    // The caller's modifier comes first, and both item types get a full-width row of 36 dp.
    val itemModifier = modifier
        .fillMaxWidth()
        .height(36.dp)
    when (item.type) {
        SelectableItem.Type.Switch ->
            SwitchSelectableItem(item, onSwitch, itemModifier, interactionSource)
        SelectableItem.Type.RadioButton ->
            RadioSelectableItem(item, onSelect, interactionSource, itemModifier)
    }
}
