/*
 * Holds the bodies of three composable lambdas behind one function type. classId picks the body,
 * and arg0/arg1 carry the values each body captured. Body 0 lays out the more-info pane content in
 * the padded, full-size area and wraps it in a slide transition in the exit direction. Body 1
 * draws the user rating with its click callback. The last body builds a scrollable column of
 * subscription sections. Each body either runs between trace markers or skips to the end of its
 * group when the composer reports nothing to redo.
 */
package be.pellatix.lfvp.detail.presentation.composables

import androidx.compose.animation.AnimatedContentScopeImpl
import androidx.compose.foundation.ScrollKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Updater
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.navigation.NavTypeKt
import androidx.transition.`FragmentTransitionSupport$1`

import be.garnolin.streamz.R
import be.pellatix.lfvp.designsystem.BadgeKt
import be.pellatix.lfvp.designsystem.GapKt
import be.pellatix.lfvp.designsystem.ToolbarKt
import be.pellatix.lfvp.detail.presentation.composables.util.Direction
import be.pellatix.lfvp.detail.presentation.viewstate.DetailViewState
import be.pellatix.lfvp.subscription.presentation.SubscriptionScreenViewState

import coil3.util.UtilsKt

// classId selects which of the captured lambda bodies runs.
class MoreInfoPaneLambda1(
    @JvmField val classId: Int,
    @JvmField val arg0: Any?,
    @JvmField val arg1: Any?
) : (Any?, Any?, Any?, Any?) -> Unit {
    /**
     * Arguments arrive untyped and each branch casts them to the types its body expects, so a
     * classId that does not match the captured values fails with a ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?) {
        when (classId) {
            0 -> {
                val info = arg0 as DetailViewState.Content.Pane.MoreInfo
                val animatedContentScope = arg1 as AnimatedContentScopeImpl
                val modifier = p1 as Modifier
                val contentPadding = p2 as PaddingValues
                val composer = p3 as ComposerImpl
                val changed = p4 as Int
                var changed1 = changed
                // When the caller's flags say nothing about the modifier, the composer compares it
                // with the last value and records changed or unchanged. For example, changed 0
                // with an equal modifier gives changed1 0b0010.
                if (changed and 0b0110 == 0) {
                    changed1 = changed1 or if (composer.changed(modifier)) 0b0100 else 0b0010
                }
                // The same check runs for the padding slot: a new padding adds 0b100000 and an
                // equal one adds 0b010000.
                if (changed and 0b110000 == 0) {
                    changed1 = changed1 or if (composer.changed(contentPadding)) 0b100000 else 0b010000
                }
                // The body runs unless the masked flags match exactly 0b10010010, the
                // all-unchanged pattern. Bit 0 can still force it to run. Otherwise the previous
                // output is kept by skipping the group.
                if (composer.shouldExecute(changed1 and 0b10010011 != 0b10010010, changed1 and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart("be.pellatix.lfvp.detail.presentation.composables.TvMoreInfoPane.<anonymous> (MoreInfoPane.kt:70)")
                    }
                    // Padding is applied before filling the size, so the content fills only the
                    // space left inside the padding, and the slide transition wraps that combined
                    // modifier.
                    TitleKt.MoreInfoPaneContent(
                        info,
                        `FragmentTransitionSupport$1`.slideTransition(
                            animatedContentScope,
                            OffsetKt.padding(modifier, contentPadding).then(SizeKt.FillWholeMaxSize),
                            Direction.EXIT
                        ),
                        composer,
                        0
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            1 -> {
                // Only p2, p3 and p4 are read in this body; p1 is ignored.
                val userRating = arg0 as DetailViewState.Content.UserRating
                val onUserRatingClicked = arg1 as Function1<*, *>
                val modifier = p2 as Modifier
                val composer = p3 as ComposerImpl
                val changed = p4 as Int
                var changed1 = changed
                if (changed and 0b110000 == 0) {
                    changed1 = changed1 or if (composer.changed(modifier)) 0b100000 else 0b010000
                }
                if (composer.shouldExecute(changed1 and 0b10010001 != 0b10010000, changed1 and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart("be.pellatix.lfvp.detail.presentation.composables.TvDetailItemGroup.<anonymous>.<anonymous>.<anonymous>.<anonymous> (TvDetailItemGroup.kt:56)")
                    }
                    // The modifier's flag bits are shifted left by three to land in the slot
                    // UserRating reads for its third parameter, and the mask drops every other
                    // bit. For example, changed1 0b100000 becomes 0b100000000.
                    UserRatingKt.UserRating(
                        userRating,
                        onUserRatingClicked,
                        modifier,
                        composer, changed1 shl 3 and 0b1110000000
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                // Only the view state is captured, and p1 and p2 are not read in this body.
                val viewState = arg0 as SubscriptionScreenViewState
                val composer = p3 as ComposerImpl
                val changed = p4 as Int
                // This body has no parameters of its own to compare, so the skip decision rests on
                // the incoming changed bits alone.
                if (composer.shouldExecute(changed and 0b10000001 != 0b10000000, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart("be.pellatix.lfvp.subscription.presentation.SubscriptionScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SubscriptionScreen.kt:63)")
                    }
                    // Scrolling is set up first so the padding and width cap apply to the scrolled
                    // content. The scroll state is remembered across recompositions.
                    val scrollModifier = ScrollKt.`scroll$default`(Modifier, ScrollKt.rememberScrollState(composer), true)
                    val spacing = 16f
                    // Adds 16 padding around the scrolled content and caps the column at 480 in
                    // the maxWidth position of sizeIn. The column then fills the maximum height.
                    val columnModifier = SizeKt.`sizeIn_qDBjuR0$default`(
                        OffsetKt.padding_3ABfNKs(scrollModifier, spacing), 0f,
                        0f, 480f, 0f, 11
                    ).then(SizeKt.FillWholeMaxHeight)
                    // Children are stacked from the top and aligned to the start edge.
                    val measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                    val hashCode = Updater.getCurrentCompositeKeyHashCode(composer).hashCode()
                    val compositionLocals = composer.currentCompositionLocalScope()
                    val materializedModifier = UtilsKt.materializeModifier(composer, columnModifier)
                    val nodeFactory = ComposeUiNode.Constructor
                    // Emits the column's layout node and applies its policy, locals and modifier.
                    composer.startReusableNode()
                    // On first composition a new layout node is created. On recomposition the
                    // existing node is reused, and only the setters below push changes into it.
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater.set_impl(composer, compositionLocals, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater.init_impl(composer, hashCode, ComposeUiNode.SetCompositeKeyHash)
                    Updater.reconcile_impl(composer, ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater.set_impl(composer, materializedModifier, ComposeUiNode.SetModifier)
                    // The top gap height is resolved with 56 and 72 dp as candidates, and that gap
                    // becomes the column's first child.
                    val gapHeight = (GapKt.resolve(56::dp, 72::dp, null, null, composer, 12) as Dp).value
                    val columnScope = ColumnScopeInstance
                    GapKt.Gap_uFdPcIQ_2(columnScope, gapHeight, null, composer, 6)
                    val email = viewState.emailAddress
                    val otherSubsSection = viewState.others
                    val currentSubs = viewState.currentSubscriptions
                    // Each branch opens a replace group with its own key, so switching between
                    // having and lacking an email swaps the whole group. The branch that draws
                    // nothing still opens a group so the following end call stays balanced.
                    if (email == null) {
                        composer.startReplaceGroup(-539650465)
                    } else {
                        composer.startReplaceGroup(-539650464)
                        BadgeKt.CurrentAccount(email, null, composer, 0)
                        GapKt.Gap_uFdPcIQ_2(columnScope, 24f, null, composer, 54)
                    }
                    composer.end(false)
                    // The change-subscription link is shown in every case, followed by a 16 gap.
                    BadgeKt.NudgeLink(R.string.subscription_management_change_title, 0, composer, null)
                    GapKt.Gap_uFdPcIQ_2(columnScope, spacing, null, composer, 54)
                    // The current-subscriptions section and its trailing gap appear only when that
                    // list has entries.
                    if (currentSubs.isNotEmpty()) {
                        composer.startReplaceGroup(-539319818)
                        ToolbarKt.SubscriptionInfoCollection(
                            NavTypeKt.toSubscriptionCollectionViewState(
                                R.string.current_subscriptions_title,
                                currentSubs
                            ),
                            null,
                            composer,
                            0
                        )
                        GapKt.Gap_uFdPcIQ_2(columnScope, spacing, null, composer, 54)
                    } else {
                        composer.startReplaceGroup(-538972897)
                    }
                    composer.end(false)
                    // The other-subscriptions section is placed last and has no gap after it.
                    if (otherSubsSection.isNotEmpty()) {
                        composer.startReplaceGroup(-538903891)
                        ToolbarKt.SubscriptionInfoCollection(
                            NavTypeKt.toSubscriptionCollectionViewState(
                                R.string.subscription_management_other_subscriptions_title,
                                otherSubsSection
                            ),
                            null,
                            composer, 0
                        )
                    } else {
                        composer.startReplaceGroup(-538609825)
                    }
                    composer.end(false)
                    // Closes the column node opened by startReusableNode, after all three replace
                    // groups have been closed.
                    composer.end(true)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
