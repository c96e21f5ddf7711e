package be.pellatix.lfvp.designsystem

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

/** A length in pixels as dp, at the current density. */
@Composable
fun pxToDp(px: Int): Dp = with(LocalDensity.current) { px.toDp() }
