/*
 * Provides accessibility and design-system helpers: it sends spoken announcements through the
 * system AccessibilityManager, and it exposes touch-exploration state as Compose state that
 * follows system changes. focusableSemantics reads that state so an element can take focus only
 * while touch exploration is on. The gradient helpers pass their colours through spreadEvenly to
 * get evenly spaced stops. currentFocusKeyHolder gets a FocusKeyHolder from the nearest
 * ViewModelStoreOwner.
 */
package be.pellatix.lfvp.designsystem

import android.content.Context
import android.os.Build
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import androidx.compose.animation.core.FloatExponentialDecaySpec
import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel

/**
 * Announce a text message to the user in an accessibility-friendly way, independent of focus.
 */
fun View.announceAccessibilityMessage(text: String) {
    // Respect accessibility.
    val am = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
    // Returns early when accessibility is off, so no event is built or sent when no service is
    // listening.
    if (!am.isEnabled) return
    // The public AccessibilityEvent constructor only exists from API 30 (R), so older devices use
    // the deprecated obtain() factory.
    val event = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
        @Suppress("DEPRECATION")
        AccessibilityEvent.obtain()
    } else {
        AccessibilityEvent()
    }
    // An announcement event speaks its text without moving focus, which is why text is added to
    // the event rather than set on the view.
    event.eventType = AccessibilityEvent.TYPE_ANNOUNCEMENT
    event.packageName = context.packageName
    event.text.add(text)
    am.sendAccessibilityEvent(event)
}

@Composable
internal fun currentFocusKeyHolder(): FocusKeyHolder {
    // Throws IllegalStateException with this message when the composition has no store owner.
    val parentStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }
    // Passes the owner's default creation extras when it offers them, so the holder is built with
    // the same inputs as a default lookup. Otherwise it uses empty extras.
    val extras = if (parentStoreOwner is HasDefaultViewModelProviderFactory) {
        parentStoreOwner.defaultViewModelCreationExtras
    } else {
        CreationExtras.Empty
    }
    // The same owner returns the same instance on every recomposition, so state kept in the holder
    // outlives recomposition.
    return viewModel(FocusKeyHolder::class, parentStoreOwner, extras = extras)
}

/**
 * Forwards both arguments unchanged to FloatExponentialDecaySpec.
 */
internal fun fillMaxWidthOrHeightContentScale(
    friction: Float,
    absVelocityThreshold: Float
): FloatExponentialDecaySpec = FloatExponentialDecaySpec(friction, absVelocityThreshold)

// Only focusable while touch exploration is enabled.
@Composable
internal fun Modifier.focusableSemantics(
    mergeDescendants: Boolean = false,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    properties: SemanticsPropertyReceiver.() -> Unit = {}
): Modifier = focusable(
    enabled = rememberIsTouchExplorationEnabled().value,
    interactionSource = interactionSource
).semantics(mergeDescendants) { properties() }

/**
 * Uses an angle of 90f here and 180f in verticalGradient, with the same evenly spread stops.
 */
internal fun horizontalGradient(
    colors: List<Color>
): Brush.LinearGradient = Brush.LinearGradient(90f, spreadEvenly(colors))

internal fun verticalGradient(
    colors: List<Color>
): Brush.LinearGradient = Brush.LinearGradient(180f, spreadEvenly(colors))

// Pairs every item with a stop spread evenly between 0 and 1.
internal fun <T> spreadEvenly(items: List<T>): ArrayList<Pair<Float, T>> {
    // The step divides 1 by the gaps between items. Three items give a step of 0.5 and stops 0,
    // 0.5 and 1. One item gets stop 0, and an empty list gives an empty result.
    val step = if (items.size > 1) 1f / (items.size - 1) else 0f
    val result = ArrayList<Pair<Float, T>>()
    items.forEachIndexed { index, item ->
        result.add(index * step to item)
    }
    return result
}

/**
 * Reads the value once and does not follow later changes, unlike
 * rememberIsTouchExplorationEnabled.
 */
internal fun isTouchExplorationEnabled(context: Context): Boolean =
    (context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager).isTouchExplorationEnabled

@Composable
internal fun rememberIsTouchExplorationEnabled(): MutableState<Boolean> {
    val am = LocalContext.current.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
    // The initial value is captured only on first composition. Later changes arrive through the
    // listener below.
    val state = remember {
        mutableStateOf(am.isTouchExplorationEnabled)
    }
    // The Unit key registers the listener once per entry into composition and removes it on
    // dispose, so no listener outlives the composable.
    DisposableEffect(Unit) {
        val cb =
            AccessibilityManager.TouchExplorationStateChangeListener { enabled ->
                state.value = enabled
            }

        am.addTouchExplorationStateChangeListener(cb)
        onDispose {
            am.removeTouchExplorationStateChangeListener(cb)
        }
    }
    return state
}
