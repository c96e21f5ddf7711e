/*
 * One Function2 class serves as three different Compose content bodies. The private primary
 * constructor stores a classId and five loosely typed slots. Each public secondary constructor
 * fixes the classId and decides which argument goes into which slot. invoke switches on classId,
 * casts each slot back to the type its constructor accepted, and renders one of three things: a
 * genre Tile, download button contents, or a TV profiles item. Every branch applies the same skip
 * check and trace bracketing around its content.
 */
package be.pellatix.lfvp.explore.presentation.compose

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSourceImpl
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.dp
import androidx.leanback.widget.Util
import arrow.core.EitherKt__EitherKt
import be.pellatix.lfvp.designsystem.QRCodeLambda
import be.pellatix.lfvp.designsystem.Tile
import be.pellatix.lfvp.designsystem.getLfvpStyleDictionary
import be.pellatix.lfvp.explore.presentation.viewstate.ExploreItemViewState.GenreViewState
import be.pellatix.lfvp.profile.presentation.domain.ProfileOverviewItemViewState.Profiles

/** Composable content lambda shared by three call sites, selected by [classId]. */
class GenreFilterItemLambda private constructor(
    val classId: Int,
    val modifier: Modifier,
    val interactionsSource: Any,
    val onClick: Function<*>,
    val backgroundBrush: Any,
    val item: Any
) : Function2<Composer?, Int?, Unit> {

    /**
     * classId 0. Each slot holds its named meaning, and branch 0 casts them back to
     * MutableInteractionSourceImpl, () -> Unit, Brush and GenreViewState.
     */
    constructor(
        modifier: Modifier,
        interactionsSource: MutableInteractionSourceImpl,
        onClick: () -> Unit,
        backgroundBrush: Brush,
        item: GenreViewState
    ) : this(0, modifier, interactionsSource, onClick, backgroundBrush, item)

    /**
     * classId 2. Here the slots are reused: interactionsSource holds Profiles, onClick holds a
     * one-argument function, backgroundBrush holds a two-argument function and item holds a
     * three-argument function.
     */
    constructor(
        interactionsSource: Profiles,
        onClick: Function1<*, *>,
        backgroundBrush: Function2<*, *, *>,
        modifier: Modifier,
        item: Function3<*, *, *, *>
    ) : this(2, modifier, interactionsSource, onClick, backgroundBrush, item)

    /**
     * classId 1. Both interactionsSource and item hold Strings, and branch 1 passes item before
     * interactionsSource.
     */
    constructor(
        interactionsSource: String,
        modifier: Modifier,
        onClick: () -> Unit,
        backgroundBrush: Function1<*, *>,
        item: String
    ) : this(1, modifier, interactionsSource, onClick, backgroundBrush, item)

    @OptIn(InternalComposeApi::class)
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg0: Composer?, arg1: Int?) {
        // Each branch casts its slots without any check, so a slot of the wrong type would throw
        // ClassCastException during composition. Because the primary constructor is private, only
        // the three secondary constructors can set these slot combinations.
        when (classId) {
            0 -> {
                val composer = arg0 as ComposerImpl
                // arg1 carries the change flags. The body is skipped only when the low two bits
                // equal 2 and the composer reports skipping; any other flag value runs the body.
                if (((arg1 as Number).toInt() and 3) != 2 || !composer.skipping) {
                    // The start and end trace calls are each guarded by isTraceInProgress, so they
                    // pair up only while tracing is active.
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventStart(
                            "be.pellatix.lfvp.explore.presentation.compose.GenreFilterItem.<anonymous> (genreFilterItem.kt:40)"
                        )
                    }
                    // The same interaction source goes to both clickable and Tile. The indication
                    // is read from LocalIndication through the composer. The corner radius comes
                    // from the style dictionary and is converted to dp.
                    Tile(
                        modifier = modifier
                            .fillMaxSize()
                            .clickable(
                                interactionSource = interactionsSource as MutableInteractionSourceImpl,
                                indication = composer.consume(LocalIndication),
                                onClick = onClick as () -> Unit,
                            )
                            .background(
                                brush = backgroundBrush as Brush,
                                shape = RoundedCornerShape(
                                    getLfvpStyleDictionary(composer).baseUiBorderRadiusFlexBr2.dp,
                                ),
                            ),
                        alignment = Alignment.BottomStart,
                        interactionSource = interactionsSource,
                        content = rememberComposableLambda(
                            key = -107940463,
                            block = QRCodeLambda(item as GenreViewState, 4),
                            composer = composer,
                        ),
                        composer = composer,
                        changed = 0x30030,
                        mask = 0x18,
                    )
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventEnd()
                    }
                } else {
                    // When skipped, the composer jumps to the end of this group, and the output
                    // from the previous composition is kept.
                    composer.skipToGroupEnd()
                }
            }
            1 -> {
                val composer = arg0 as ComposerImpl
                if (((arg1 as Number).toInt() and 3) != 2 || !composer.skipping) {
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventStart(
                            "be.pellatix.lfvp.download.presentation.downloadbutton.DownloadVerticalButton.<anonymous>.<anonymous>.<anonymous> (DownloadButton.kt:170)"
                        )
                    }
                    // The arguments are passed as item, then interactionsSource, modifier, onClick
                    // and backgroundBrush. This order differs from the order of the secondary
                    // constructor's parameters.
                    EitherKt__EitherKt.`DownloadVerticalButton$lambda$25$lambda$24$DownloadButtonContents$23`(
                        item as String,
                        interactionsSource as String,
                        modifier,
                        onClick as () -> Unit,
                        backgroundBrush as Function1<*, *>,
                        composer,
                        0,
                    )
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                // Reached for classId 2 and for any other value that is neither 0 nor 1.
                val composer = arg0 as ComposerImpl
                if (((arg1 as Number).toInt() and 3) != 2 || !composer.skipping) {
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventStart(
                            "be.pellatix.lfvp.profile.presentation.composable.ProfileOverviewProfilesItem.<anonymous> (ProfilesOverviewItem.kt:55)"
                        )
                    }
                    // The slots are cast back and passed in the same order the classId-2
                    // constructor took them.
                    Util.TvProfilesItem(
                        interactionsSource as Profiles,
                        onClick as Function1<*, *>,
                        backgroundBrush as Function2<*, *, *>,
                        modifier,
                        item as Function3<*, *, *, *>,
                        composer,
                        0,
                    )
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
