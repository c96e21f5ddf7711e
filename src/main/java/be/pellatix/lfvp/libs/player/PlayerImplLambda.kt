/*
 * Bundles many small single-argument callbacks into one callable class, picking the body by the
 * integer fixed at construction. Each branch casts `arg` to the type that case expects, and a
 * mismatched argument throws ClassCastException. The cases build a default or updated
 * `Player.State`, hide semantics nodes from accessibility, derive string keys and flags for TV
 * detail items, and create, configure or detach an `ExoPlayerSurfaceView`. Ids with no branch fall
 * to `else` and return Unit.
 */
package be.pellatix.lfvp.libs.player

import android.content.Context
import android.view.View
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.ReusableGraphicsLayerScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.media3.common.text.Cue
import androidx.navigation.NavOptionsBuilder
import be.pellatix.lfvp.detail.domain.Detail.MoreInfo.MetaData.MetaDataItem
import be.pellatix.lfvp.detail.presentation.viewstate.DetailViewState.Content.Pane
import be.pellatix.lfvp.detail.presentation.viewstate.DetailViewState.Content.Pane.BonusContent
import be.pellatix.lfvp.detail.presentation.viewstate.DetailViewState.Content.Pane.Episodes
import be.pellatix.lfvp.detail.presentation.viewstate.DetailViewState.Content.Pane.MoreInfo
import be.pellatix.lfvp.detail.presentation.viewstate.DetailViewState.Content.Pane.NextBestOffer
import be.pellatix.lfvp.detail.presentation.viewstate.DetailViewState.Content.Tv.ItemGroup.GenericButton
import be.pellatix.lfvp.detail.presentation.viewstate.DetailViewState.Content.Tv.ItemGroup.TrailingItem
import be.pellatix.lfvp.detail.presentation.viewstate.DetailViewState.Content.Tv.ItemGroup.TrailingItem.LinkedContent
import be.pellatix.lfvp.detail.presentation.viewstate.DetailViewState.Content.Tv.ItemGroup.TrailingItem.MyListButton
import be.pellatix.lfvp.detail.presentation.viewstate.DetailViewState.Content.Tv.ItemGroup.TrailingItem.PaneButton
import be.pellatix.lfvp.detail.presentation.viewstate.DetailViewState.Content.Tv.ItemGroup.TrailingItem.TrailerButton
import be.pellatix.lfvp.libs.player.presentation.ExoPlayerSurfaceView
import be.pellatix.lfvp.libs.videoplayerview.viewstate.Chapter
import coil3.decode.DecodeUtils
import kotlin.reflect.trailerLog
import kotlinx.coroutines.launch

// Single-argument function whose behaviour is selected by classId.
public class PlayerImplLambda(public val classId: Int) : (Any?) -> Any? {

    /**
     * The `impl` argument is discarded and only `classId` is kept, so case 5 receives its
     * `PlayerImpl` through `arg` instead.
     */
    public constructor(impl: PlayerImpl, classId: Int) : this(classId)

    override fun invoke(arg: Any?): Any? = when (classId) {
        // Ignores `arg` and returns a State whose flags are all false and whose nullable fields
        // are all null.
        0 -> Player.State(false, false, null, null, false, false, false, false, false, null, null, false)
        1, 2, 3, 4 -> {
            (arg as SemanticsPropertyReceiver).hideFromAccessibility()
            Unit
        }
        5 -> {
            val impl = arg as PlayerImpl
            trailerLog("Video loaded")
            // The launch returns at once, so this callback completes before the launched block
            // runs on the player module's scope.
            impl.playerModule.scope.launch(block = PlayerImplLaunchBlock(impl, 4))
            Unit
        }
        // No-op cases that accept any argument.
        6, 7, 12 -> Unit
        // For example, a label value of "Play" yields "SECONDARY_BUTTON_Play".
        8 -> "SECONDARY_BUTTON_" + (arg as GenericButton).label.label
        9 -> true
        // As an expression this `when` must be exhaustive, so a new `TrailingItem` or `Pane`
        // subtype needs a branch here; a `TrailerButton` with `playableId` 42 yields
        // "TRAILER_BUTTON_42".
        10 -> when (val item = arg as TrailingItem) {
            is LinkedContent -> "LINKED_CONTENT_" + item.linkedContent.domain.detailId
            is MyListButton -> "MY_LIST_BUTTON"
            is PaneButton -> when (item.pane) {
                is Episodes -> "PANE_EPISODES"
                is MoreInfo -> "PANE_MORE_INFO"
                is NextBestOffer -> "PANE_NEXT_BEST_OFFER"
                is BonusContent -> "PANE_BONUS_CONTENT"
            }
            is TrailerButton -> "TRAILER_BUTTON_" + item.playableId
        }
        // Only `LinkedContent` maps to false.
        11 -> when (arg as TrailingItem) {
            is LinkedContent -> false
            is MyListButton, is PaneButton, is TrailerButton -> true
        }
        // A null pane yields null; otherwise every pane of the same subtype maps to the same class
        // value.
        13 -> (arg as Pane?)?.javaClass
        14, 15 -> {
            (arg as ReusableGraphicsLayerScope).compositingStrategy = CompositingStrategy.Offscreen
            Unit
        }
        16 -> (arg as MetaDataItem).label
        // For example, "Cast" becomes "Cast  <br/>", with two spaces before the tag.
        17 -> (arg as String) + "  <br/>"
        18, 19, 20, 21, 22 -> {
            DecodeUtils.fadeAnimations(arg as NavOptionsBuilder)
            Unit
        }
        // Clears only the ended flag and keeps every other field.
        23 -> (arg as Player.State).copy(isEnded = false)
        // A cue with null text gives the string "null".
        24 -> (arg as Cue).text.toString()
        25 -> {
            val context = arg as Context
            val view = ExoPlayerSurfaceView(context)
            view.useController = false
            view.subtitleView?.apply {
                // Converts 8 dp to pixels, truncating; at density 2.75 this gives 22.
                val sidePadding = (8 * resources.displayMetrics.density).toInt()

                setPadding(sidePadding, sidePadding, sidePadding, sidePadding)
                // Subtitles ignore styling embedded in the cues.
                setApplyEmbeddedStyles(false)
                importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
            }
            // If `subtitleView` is null, the padding and styling steps are skipped and the view is
            // still returned.
            view
        }
        26 -> Unit
        27 -> {
            (arg as ExoPlayerSurfaceView).detachPlayer()
            Unit
        }
        28 -> (arg as Chapter).key
        else -> Unit
    }
}
