/*
 * Draws one of two parts of a TV side-navigation menu item, chosen by classId: 0 draws the round
 * icon of an IconAndLabel item, and any other value draws the text label of a Text. Both branches
 * pick a resting color from the style dictionary according to selected, then let the captured
 * interaction source swap in the focus color. Compose calls invoke with a scope, the composer and
 * the changed mask, in that order. The icon branch can skip its body, while the label branch has
 * no skip check and remembers its semantics lambda across recompositions.
 */
package be.pellatix.lfvp.common.presentation.tv

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSourceImpl
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.core.os.backgroundIndication
import androidx.navigation.`Navigator$$ExternalSyntheticLambda2`

import app.cash.zipline.`Call$$ExternalSyntheticOutline0`

import be.pellatix.lfvp.designsystem.Text
import be.pellatix.lfvp.designsystem.getColor
import be.pellatix.lfvp.designsystem.getLfvpStyleDictionary
import be.pellatix.lfvp.designsystem.indications.ColorInteractionState
import be.pellatix.lfvp.designsystem.resolveColorVariant
import be.pellatix.lfvp.designsystem.resolveVariant

import io.ktor.utils.io.core.painterResource

/**
 * item is cast to TvMenuView.MenuItem.IconAndLabel when classId is 0 and to Text otherwise, so a
 * mismatched pair fails with a ClassCastException inside invoke.
 */
class MenuItemContentLambda(
    private val interactionSource: MutableInteractionSourceImpl,
    private val selected: Boolean,
    private val item: Any?,
    private val classId: Int,
) : Function3<Any?, Any?, Any?, Unit> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when(classId) {
            0 -> {
                val item = item as TvMenuView.MenuItem.IconAndLabel
                p1 as MutableInteractionSourceImpl
                val composer = p2 as ComposerImpl
                val i = p3 as Int

                // The body runs unless bits 0x11 of the mask read exactly 16 and the composer
                // allows skipping. With i = 16, i and 0x11 is 16, so the first argument is false
                // and the group may be skipped; with i = 17 it is 17, and the body runs.
                if (composer.shouldExecute(i and 0x11 != 16, i and 0x1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            "be.pellatix.lfvp.common.presentation.tv.IconAndLabelMenuItem.<anonymous> (menuItems.kt:251)"
                        )
                    }
                    // Icon tint for the active or inactive state, replaced by the focus color when focused
                    val unfocusedIconFilter: Color = if (selected) {
                        // Each branch opens a replace group with its own key and closes it right
                        // after reading the color, so toggling selected swaps the group instead of
                        // reusing slots from the other branch.
                        composer.startReplaceGroup(1246544258)
                        val color = getColor(getLfvpStyleDictionary(composer).tvSideNavigationItemActiveIconColor)
                        composer.end(false)
                        color
                    } else {
                        composer.startReplaceGroup(1246642528)
                        val color = getColor(getLfvpStyleDictionary(composer).tvSideNavigationItemInactiveIconColor)
                        composer.end(false)
                        color
                    }
                    val focusedIconFilter: Color =
                        getColor(getLfvpStyleDictionary(composer).tvSideNavigationItemFocusIconColor)
                    // Resolves the icon tint from the interaction source with only the resting and
                    // focus colors supplied; the result is cast to Color before it feeds the SrcIn
                    // filter below.
                    val iconFilter: Color =
                        interactionSource
                            .resolveVariant(
                                unfocusedIconFilter,
                                focusedIconFilter,
                                null,
                                null,
                                composer,
                                0,
                                12
                            ) as Color
                    // And now the tint for the background
                    val rawMenuItemBackgroundColor: Color = if (selected) {
                        composer.startReplaceGroup(1247077892)
                        val color = getColor(getLfvpStyleDictionary(composer).tvSideNavigationItemActiveBackgroundColor)
                        composer.end(false)
                        color
                    } else {
                        composer.startReplaceGroup(1247205922)
                        val color = getColor(getLfvpStyleDictionary(composer).tvSideNavigationItemInactiveBackgroundColor)
                        composer.end(false)
                        color
                    }
                    // Neither background color is resolved here; both are handed to
                    // ColorInteractionState, so the choice between them is left to the background
                    // indication.
                    val focusedBackgroundColor: Color =
                        getColor(getLfvpStyleDictionary(composer).tvSideNavigationItemFocusBackgroundColor)
                    // Modifier order sets the geometry: clipping to CircleShape first bounds the
                    // background to a circle, and the indication comes before padding so it fills
                    // the whole item. padding(8.dp) around size(16.dp) gives a 16 dp icon inside a
                    // 32 dp circle (8 + 16 + 8). BlendMode.SrcIn keeps the icon's shape but
                    // replaces its colors with the tint.
                    Image(
                        painterResource(item.icon, 0, composer),
                        null,
                        Modifier
                            .clip(CircleShape)
                            .backgroundIndication(
                                interactionSource,
                                ColorInteractionState(12, rawMenuItemBackgroundColor, focusedBackgroundColor)
                            )
                            .padding(8.dp)
                            .size(16.dp),
                        null,
                        null,
                        0.0f,
                        BlendModeColorFilter(iconFilter, BlendMode.SrcIn),
                        composer,
                        56,
                        56,
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    // When the body is skipped, the composer keeps the output of the previous run
                    // for this group.
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                // Any classId other than 0 lands here, treating item as the label Text and p1 as
                // the AnimatedVisibilityScope the label is shown in.
                val text = item as Text
                val animatedVisibilityScope = p1 as AnimatedVisibilityScope
                val composer = p2 as ComposerImpl
                if (`Call$$ExternalSyntheticOutline0`.m(p3 as Int, animatedVisibilityScope)) {
                    traceEventStart(
                        "be.pellatix.lfvp.common.presentation.tv.MenuItemLabel.<anonymous> (menuItems.kt:296)"
                    )
                }
                // The semantics properties lambda is created once and remembered
                var semanticsProperties = composer.rememberedValue()
                // Composer.Empty marks the first composition. Storing the new lambda lets later
                // runs reuse the same instance, so the semantics modifier stays equal between
                // recompositions.
                if (semanticsProperties == Composer.Empty) {
                    semanticsProperties = `Navigator$$ExternalSyntheticLambda2`(24)
                    composer.updateRememberedValue(semanticsProperties)
                }
                @Suppress("UNCHECKED_CAST")
                val semanticsModifier =
                    Modifier.semantics(false, semanticsProperties as SemanticsPropertyReceiver.() -> Unit)
                val selectedColor: Color = getColor(
                    if (selected) {
                        // Both branches open a replace group with different keys, and the single
                        // end(false) after getColor closes whichever one was opened, so the two
                        // must stay paired.
                        composer.startReplaceGroup(122990167)
                        getLfvpStyleDictionary(composer).tvSideNavigationItemActiveTextColor
                    } else {
                        composer.startReplaceGroup(122992375)
                        getLfvpStyleDictionary(composer).tvSideNavigationItemInactiveTextColor
                    }
                )
                composer.end(false)
                val focusedColor: Color = getColor(getLfvpStyleDictionary(composer).tvSideNavigationItemFocusTextColor)
                // The resting text color and the focus color are resolved against the interaction
                // source, and the value of the returned holder is cast to Color.
                val menuItemLabel: Color = interactionSource.resolveColorVariant(
                    selectedColor,
                    focusedColor,
                    Color(0UL),
                    Color(0UL),
                    composer,
                    0,
                    12
                ).value as Color
                // The label uses the tvNavigationItemText style and TextOverflow.Ellipsis, so text
                // that doesn't fit is cut with an ellipsis instead of overflowing.
                Text(
                    text,
                    semanticsModifier,
                    menuItemLabel,
                    TextUnit.Unspecified,
                    TextUnit.Unspecified,
                    null,
                    TextUnit.Unspecified,
                    TextOverflow.Ellipsis,
                    false,
                    1,
                    0,
                    null,
                    getLfvpStyleDictionary(composer).tvNavigationItemText,
                    composer,
                    0,
                    3120,
                    55288,
                )
                if (isTraceInProgress())
                    traceEventEnd()
            }
        }
    }
}
