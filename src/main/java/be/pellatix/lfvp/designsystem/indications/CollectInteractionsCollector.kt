package be.pellatix.lfvp.designsystem.indications

import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import kotlinx.coroutines.flow.FlowCollector

/**
 * Prioritizes the interactions: Focused -> Hovered -> Pressed -> Normal
 */
class CollectInteractionsCollector<T>(
    private val focusInteractions: ArrayList<Interaction>,
    private val hoverInteractions: ArrayList<Interaction>,
    private val pressInteractions: ArrayList<Interaction>,
    private val block: suspend (Interaction, T) -> Unit,
    private val interactionState: InteractionStates<T>
): FlowCollector<Interaction> {
    /**
     * Each end event removes the start event it references, so the lists hold only interactions
     * still active. Event types not listed change no list but still trigger block.
     */
    override suspend fun emit(value: Interaction) {
        when (value) {
            is FocusInteraction.Focus -> focusInteractions.add(value)
            is FocusInteraction.Unfocus -> focusInteractions.remove(value.focus)
            is HoverInteraction.Enter -> hoverInteractions.add(value)
            is HoverInteraction.Exit -> hoverInteractions.remove(value.enter)
            is PressInteraction.Press -> pressInteractions.add(value)
            is PressInteraction.Release -> pressInteractions.remove(value.press)
            is PressInteraction.Cancel -> pressInteractions.remove(value.press)
        }
        when {
            // Focus outranks hover, which outranks press; last() picks the most recent active one.
            // When all lists are empty, the incoming end event is passed with the normal value.
            focusInteractions.any() -> block(focusInteractions.last(), interactionState.focused)
            hoverInteractions.any() -> block(hoverInteractions.last(), interactionState.hovered)
            pressInteractions.any() -> block(pressInteractions.last(), interactionState.pressed)
            else -> block(value, interactionState.normal)
        }
    }
}

/**
 * Follows this source's interactions and calls [block] with the newest active one and the value
 * [interactionState] gives its kind; when none is active, with the ending event and the normal
 * value.
 */
suspend fun <T> InteractionSource.collectInteractions(
    interactionState: InteractionStates<T>,
    block: suspend (Interaction, T) -> Unit,
) {
    interactions.collect(
        CollectInteractionsCollector(ArrayList(), ArrayList(), ArrayList(), block, interactionState),
    )
}
