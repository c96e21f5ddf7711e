/*
 * Shows a map of feature toggle names to enabled flags as tappable rows, using a compose view
 * whose state is that map. Each row seeds its own remembered flag from the map, flips it on tap
 * and passes the key and new value to a callback. An empty map shows a single message instead.
 */
package be.pellatix.lfvp.devsettings

import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Switch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import be.pellatix.lfvp.designsystem.Gap
import be.pellatix.lfvp.designsystem.LfvpStateComposeView
import be.pellatix.lfvp.designsystem.Text
import be.pellatix.lfvp.designsystem.lfvpStyleDictionary

class FeatureTogglesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LfvpStateComposeView<Map<String, Boolean>>(context, attrs, defStyleAttr) {

    /**
     * Set by the host; while null, taps still flip the row but nothing is reported.
     */
    var onFeatureToggleChanged: ((String, Boolean) -> Unit)? = null

    @Composable
    override fun Content(state: Map<String, Boolean>, modifier: Modifier) {
        Column(
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start
        ) {
            if (state.isEmpty()) {
                Text(text = Text.Str("No feature toggles available \uD83D\uDE29"))
            } else {
                // Each entry keeps a flag remembered under its key, so it survives recomposition;
                // a later map with a new value for the same key does not reset it.
                state.forEach { (key, isEnabled) ->
                    val toggleState = remember(key) { mutableStateOf(isEnabled) }
                    Row(
                        modifier = Modifier
                            .clip(RoundedCornerShape(8.dp))
                            .clickable {
                                // Flip the local state and report the new value
                                val newValue = !toggleState.value
                                // The local flag changes first, so the row redraws without waiting
                                // for the host to supply a new map.
                                toggleState.value = newValue
                                onFeatureToggleChanged?.invoke(key, newValue)
                            }
                            .padding(4.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The leading mark follows the local flag, not the map value.
                        val emoji = if (toggleState.value) "\u2705" else "\u274C"
                        Text(
                            text = Text.Str("$emoji $key"),
                            modifier = Modifier.weight(1f),
                            style = lfvpStyleDictionary.baseTypographyTextRegularMedium,
                        )

                        // With no change handler the switch only displays the flag; the row's
                        // click handler does all toggling, so each tap flips the flag once.
                        Switch(
                            checked = toggleState.value,
                            onCheckedChange = null,
                        )
                    }
                }
            }

            // Added after either branch, so the empty message gets the same trailing space.
            Gap(8.dp)
        }
    }
}
