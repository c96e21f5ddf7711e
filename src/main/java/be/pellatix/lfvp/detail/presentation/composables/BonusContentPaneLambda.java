/*
 * Runs one of two composable bodies behind a single Function4, chosen by classId. With classId 0
 * it lays out a lazily built column of bonus content, whose item builder is remembered from the
 * pane state, click handler and animation scope. Any other classId emits a column for one
 * recommendation: an optional flow row of labels, an optional byline, a title and optional action
 * buttons wired to four captured callbacks. Both bodies follow the composer contract: remembered
 * slots are read in a fixed order, and each conditional branch opens and closes its own group.
 */
package be.pellatix.lfvp.detail.presentation.composables;

import androidx.compose.animation.AnimatedContentScopeImpl;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.Arrangement$SpacedAligned;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnMeasurePolicy;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.OffsetKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.text.CoreTextFieldKt$$ExternalSyntheticLambda20;
import androidx.compose.material.MenuKt$$ExternalSyntheticLambda1;
import androidx.compose.material.TextKt;
import androidx.compose.runtime.Composer$Companion;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.NeverEqualPolicy;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.PersistentCompositionLocalHashMap;
import androidx.compose.runtime.internal.Thread_jvmKt;
import androidx.compose.ui.Alignment$Companion;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.Modifier$Companion;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.node.ComposeUiNode$Companion;
import androidx.compose.ui.node.LayoutNode$Companion$Constructor$1;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.unit.Dp;

import be.pellatix.lfvp.designsystem.AvatarKt$$ExternalSyntheticLambda11;
import be.pellatix.lfvp.designsystem.FocusKeyHolder;
import be.pellatix.lfvp.designsystem.FormFactorAwareKt;
import be.pellatix.lfvp.designsystem.GapKt;
import be.pellatix.lfvp.designsystem.LazyListStatesHolder;
import be.pellatix.lfvp.designsystem.LfvpStyleDictionaryKt;
import be.pellatix.lfvp.detail.presentation.viewstate.DetailViewState$Content$Pane$BonusContent;
import be.pellatix.lfvp.videoplayer.recommendations.view.RecommendationViewState;
import be.pellatix.lfvp.videoplayer.recommendations.view.RecommendationViewState$Title;
import be.pellatix.lfvp.videoplayer.recommendations.view.RecommendationsKt;
import be.pellatix.lfvp.videoplayer.recommendations.view.RecommendationsKt$$ExternalSyntheticLambda37;
import be.pellatix.streamz.StreamzDependencyGraph$$ExternalSyntheticLambda39;

import coil3.util.UtilsKt;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

public final class BonusContentPaneLambda implements Function4 {

    /**
     * Selects the body invoke runs: 0 builds the bonus content list and every other value builds
     * the recommendation column, so what each arg field holds depends on it.
     */
    public final int classId;
    /**
     * With classId 0 the args hold, in order, a LazyListStatesHolder, a FocusKeyHolder, the bonus
     * content pane state, a Function2 click handler and an AnimatedContentScopeImpl; otherwise
     * arg0 is a RecommendationViewState and arg2 to arg5 are four Function1 callbacks. The casts
     * in invoke throw ClassCastException if the stored types do not match the id.
     */
    public final Object arg0;
    public final Object arg2;
    public final Object arg3;
    public final Function arg4;
    public final Object arg5;

    /**
     * Stores the arguments by position into arg0, arg2, arg3, arg4 and arg5; the trailing int
     * becomes classId.
     */
    public BonusContentPaneLambda(Object obj, Object obj2, Object obj3,
            Function function, Object obj4, int i) {
        this.classId = i;
        this.arg0 = obj;
        this.arg2 = obj2;
        this.arg3 = obj3;
        this.arg4 = function;
        this.arg5 = obj4;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        // Each case casts its captured fields again on every call; nothing is cached on the
        // instance between calls.
        switch (this.classId) {
            case 0:
                int i;
                Modifier tvBonusContentPane = (Modifier) obj;
                PaddingValues paddingValuesToUse = (PaddingValues) obj2;
                ComposerImpl composerImpl = (ComposerImpl) obj3;
                // Caller-supplied change flags: the bits under mask 6 cover the modifier and those
                // under mask 48 cover the padding, and the composer is asked directly only when a
                // mask is clear.
                int changed = (Integer) obj4;
                
                // Dereferencing both parameters makes a null modifier or padding fail with
                // NullPointerException before any composition work starts.
                tvBonusContentPane.getClass();
                paddingValuesToUse.getClass();
                // Example: changed = 0 and a new modifier gives i = 4; with the padding unchanged
                // the next step ORs in 16, so i = 20. If bits under 6 were already set by the
                // caller, they are kept and the composer is not consulted.
                if ((changed & 6) == 0) {
                    i = changed | (composerImpl.changed(tvBonusContentPane) ? 4 : 2);
                } else {
                    i = changed;
                }
                if ((changed & 48) == 0) {
                    i |= composerImpl.changed(paddingValuesToUse) ? 32 : 16;
                }

                // shouldExecute receives whether i & 147 differs from 146, together with the
                // lowest bit of i; for i = 20, 20 & 147 = 16, so the first argument is true. When
                // it returns false, the previous output is kept.
                if (composerImpl.shouldExecute((i & 147) != 146, i & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                                "be.pellatix.lfvp.detail.presentation.composables.TvBonusContentPane.<anonymous> (BonusContentPane.kt:73)");
                    }
                    // The list state is taken from the holder under the same key string that
                    // LazyColumn receives below.
                    LazyListState lazyListState = ((LazyListStatesHolder) this.arg0)
                            .rememberLazyListState("BONUS_CONTENT_PANE",
                                    0, composerImpl, 4102, 6);
                    // Items in the list are spaced 16 dp apart.
                    Arrangement$SpacedAligned spacedBy = Arrangement.spacedBy_0680j_4(16);
                    FocusKeyHolder focusKeyHolder = (FocusKeyHolder) this.arg2;
                    DetailViewState$Content$Pane$BonusContent bonusContentPane = (DetailViewState$Content$Pane$BonusContent) this.arg3;
                    Function2 clickHandler = (Function2) this.arg4;
                    AnimatedContentScopeImpl animatedContentScopeImpl = (AnimatedContentScopeImpl) this.arg5;
                    // The three checks are joined with | rather than || so that every changed()
                    // call runs; each call consumes a composer slot, and short-circuiting would
                    // skip some and misalign the reads that follow.
                    boolean changedInstance = composerImpl.changed(bonusContentPane) | composerImpl.changed(clickHandler) | composerImpl.changedInstance(animatedContentScopeImpl);
                    Object modifier = composerImpl.rememberedValue();
                    // The item builder is rebuilt when the pane, the click handler or the
                    // animation scope changes, or on first composition while the slot still holds
                    // the Empty sentinel; otherwise the remembered instance is reused, so
                    // LazyColumn receives the same lambda.
                    if (changedInstance || modifier == Composer$Companion.Empty) {
                        modifier = new MenuKt$$ExternalSyntheticLambda1(bonusContentPane,
                                clickHandler, animatedContentScopeImpl, 14);
                        composerImpl.updateRememberedValue(modifier);
                    }
                    Function1 function1 = (Function1) modifier;
                    String lazyColumnKey = "BONUS_CONTENT_PANE";
                    Modifier modifier2 = tvBonusContentPane;
                    PaddingValues paddingValuesToUse2 = paddingValuesToUse;
                    // The modifier's change bits (bits 1 to 3 of i) shift left by 3 into the
                    // position of LazyColumn's second argument, and the padding's bits (4 to 6)
                    // shift left by 15 into bits 19 to 21, the position of its seventh argument;
                    // this matches where modifier2 and paddingValuesToUse2 sit in the call.
                    GapKt.LazyColumn(lazyColumnKey, modifier2, lazyListState, focusKeyHolder,
                            1, null, paddingValuesToUse2, spacedBy, null, null, false, null, function1, composerImpl,
                            0x6006006 | ((i << 3) & 112) | ((i << 15) & 3670016),
                            0x1EA0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // When the body is skipped, the composer keeps everything emitted last time
                    // for this group, so the list is not rebuilt.
                    composerImpl.skipToGroupEnd();
                }

                return Unit.INSTANCE;

            // Any classId other than 0 lands here, including negative values.
            default:
                RecommendationViewState recommendationViewState = (RecommendationViewState) this.arg0;
                Function1 function13 = (Function1) this.arg2;
                Function1 function14 = (Function1) this.arg3;
                Function1 function15 = (Function1) this.arg4;
                Function1 function16 = (Function1) this.arg5;
                // The call arguments are the animated content scope, a boolean that gates the
                // labels, byline and buttons, and the composer; the int flags are unboxed but not
                // used.
                AnimatedContentScopeImpl animatedContentScopeImpl2 = (AnimatedContentScopeImpl) obj;
                boolean booleanValue = ((Boolean) obj2).booleanValue();
                ComposerImpl composerImpl2 = (ComposerImpl) obj3;
                ((Integer) obj4).intValue();
                // Throws NullPointerException for a null scope, although the scope is not read
                // anywhere else in this body.
                animatedContentScopeImpl2.getClass();
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(
                            "be.pellatix.lfvp.videoplayer.recommendations.view.Recommendation.<anonymous>.<anonymous> (recommendations.kt:241)");
                }
                // Children stack from the top and align to the start edge.
                ColumnMeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.Top,
                        Alignment$Companion.Start, composerImpl2, 0);
                // The 64-bit composite key hash is folded to an int with Long.hashCode before it
                // is stored on the node.
                int compositeKeyHash = Long.hashCode(Updater.getCurrentCompositeKeyHashCode(composerImpl2));
                PersistentCompositionLocalHashMap localScope = composerImpl2.currentCompositionLocalScope();
                Modifier$Companion companion = Modifier$Companion.$$INSTANCE;
                Modifier columnModifier = UtilsKt.materializeModifier(composerImpl2, companion);
                ComposeUiNode.Companion_2.getClass();
                LayoutNode$Companion$Constructor$1 nodeConstructor = ComposeUiNode$Companion.Constructor;
                // A new layout node is created only while the composer is inserting new content;
                // on recomposition the existing node is reused and only the properties set below
                // are refreshed.
                composerImpl2.startReusableNode();
                if (composerImpl2.inserting) {
                    composerImpl2.createNode(nodeConstructor);
                } else {
                    composerImpl2.useNode();
                }
                // The measure policy, composition locals, key hash and modifier are pushed onto
                // the node in this order before any child is emitted.
                Updater.set_impl(composerImpl2, columnMeasurePolicy, ComposeUiNode$Companion.SetMeasurePolicy);
                Updater.set_impl(composerImpl2, localScope, ComposeUiNode$Companion.SetResolvedCompositionLocals);
                Updater.init_impl(composerImpl2, compositeKeyHash, ComposeUiNode$Companion.SetCompositeKeyHash);
                Updater.reconcile_impl(composerImpl2, ComposeUiNode$Companion.ApplyOnDeactivatedNodeAssertion);
                Updater.set_impl(composerImpl2, columnModifier, ComposeUiNode$Companion.SetModifier);
                // Empty marks a slot that has never been written, and each remember check below
                // compares against it.
                NeverEqualPolicy emptyValue = Composer$Companion.Empty;
                ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;

                // Labels row
                if (booleanValue && !recommendationViewState.labels.isEmpty()) {
                    // Each branch, including the empty else, opens a replace group with its own
                    // key and closes it with end(false), so the composer can tell which branch ran
                    // last time and drop the other branch's contents.
                    composerImpl2.startReplaceGroup(286765524);
                    // The four size providers in this block are created once and never rebuilt,
                    // since they capture nothing that changes; remembered slots are read by
                    // position, so reordering these reads would shift every later slot.
                    Object firstGap = composerImpl2.rememberedValue();
                    if (firstGap == emptyValue) {
                        firstGap = new StreamzDependencyGraph$$ExternalSyntheticLambda39(10);
                        composerImpl2.updateRememberedValue(firstGap);
                    }
                    Function0 firstGapSize = (Function0) firstGap;
                    Object lastGap = composerImpl2.rememberedValue();
                    if (lastGap == emptyValue) {
                        lastGap = new StreamzDependencyGraph$$ExternalSyntheticLambda39(12);
                        composerImpl2.updateRememberedValue(lastGap);
                    }
                    // GapKt.resolve turns the first pair of providers into a Dp, and its value
                    // sets the size of the gap placed above the labels.
                    GapKt.Gap_uFdPcIQ_2(columnScope,
                            ((Dp) GapKt.resolve(firstGapSize, null, null, (Function0) lastGap, composerImpl2, 6)).value,
                            null, composerImpl2, 6);
                    // Labels wrap across lines in a full-width row, centred horizontally and
                    // spaced by the Dp resolved from the second pair of providers.
                    Modifier rowModifier = SizeKt.fillMaxWidth(companion, 1.0F);
                    Object firstSpacing = composerImpl2.rememberedValue();
                    if (firstSpacing == emptyValue) {
                        firstSpacing = new StreamzDependencyGraph$$ExternalSyntheticLambda39(13);
                        composerImpl2.updateRememberedValue(firstSpacing);
                    }
                    Function0 firstSpacingSize = (Function0) firstSpacing;
                    Object lastSpacing = composerImpl2.rememberedValue();
                    if (lastSpacing == emptyValue) {
                        lastSpacing = new StreamzDependencyGraph$$ExternalSyntheticLambda39(14);
                        composerImpl2.updateRememberedValue(lastSpacing);
                    }
                    // The row's content is a composable lambda remembered under a fixed key, with
                    // the view state captured so that it renders the labels from that state.
                    OffsetKt.FlowRow(rowModifier,
                            Arrangement.spacedBy_D5KLDUw(((Dp) GapKt.resolve(firstSpacingSize, null, null,
                                    (Function0) lastSpacing, composerImpl2, 6)).value,
                                    Alignment$Companion.CenterHorizontally),
                            null, null, 0, 0,
                            Thread_jvmKt.rememberComposableLambda(1714270980,
                                    new AvatarKt$$ExternalSyntheticLambda11(21, recommendationViewState), composerImpl2),
                            composerImpl2, 1572870, 60);
                    composerImpl2.end(false);
                } else {
                    // The empty branch still opens and closes a group under a distinct key, so
                    // switching between shown and hidden is seen as a group swap.
                    composerImpl2.startReplaceGroup(287605438);
                    composerImpl2.end(false);
                }

                // Byline
                if (booleanValue) {
                    composerImpl2.startReplaceGroup(1394753780);
                    String byline = recommendationViewState.byline;
                    if (byline == null) {
                        composerImpl2.startReplaceGroup(287694221);
                        composerImpl2.end(false);
                    } else {
                        composerImpl2.startReplaceGroup(287694222);
                        Object firstGap = composerImpl2.rememberedValue();
                        if (firstGap == emptyValue) {
                            firstGap = new StreamzDependencyGraph$$ExternalSyntheticLambda39(15);
                            composerImpl2.updateRememberedValue(firstGap);
                        }
                        Function0 firstGapSize = (Function0) firstGap;
                        Object lastGap = composerImpl2.rememberedValue();
                        if (lastGap == emptyValue) {
                            lastGap = new StreamzDependencyGraph$$ExternalSyntheticLambda39(16);
                            composerImpl2.updateRememberedValue(lastGap);
                        }
                        GapKt.Gap_uFdPcIQ_2(columnScope,
                                ((Dp) GapKt.resolve(firstGapSize, null, null, (Function0) lastGap, composerImpl2, 6)).value,
                                null, composerImpl2, 6);
                        // Style and colour are read from the design-system dictionary of the
                        // current composition.
                        TextStyle bylineStyle = LfvpStyleDictionaryKt.getLfvpStyleDictionary(composerImpl2)
                                .getBaseTypographyTitleLevel12();
                        long bylineColor = GapKt.getColor(LfvpStyleDictionaryKt.getLfvpStyleDictionary(composerImpl2)
                                .getBaseColorTextDefault());
                        // The byline fills the column width.
                        TextKt.Text__4IGK_g(byline, SizeKt.fillMaxWidth(companion, 1.0F), bylineColor, 0L, 0L,
                                new TextAlign(3), 0L, 2, false, 1, 0, null, bylineStyle, composerImpl2, 48,
                                3120, 54776);
                        composerImpl2.end(false);
                    }
                    composerImpl2.end(false);
                } else {
                    composerImpl2.startReplaceGroup(288280990);
                    composerImpl2.end(false);
                }

                // The title is emitted whatever the boolean's value; the boolean is captured in
                // the title's content lambda instead.
                ComposableLambdaImpl titleContent = Thread_jvmKt.rememberComposableLambda(813233925,
                        new CoreTextFieldKt$$ExternalSyntheticLambda20(booleanValue, recommendationViewState),
                        composerImpl2);
                // The title goes through FormFactorAware together with the shared lambda held by
                // RecommendationViewState$Title.
                FormFactorAwareKt.FormFactorAware(RecommendationViewState$Title.lambda$545689028, titleContent, null,
                        null, composerImpl2, 54, 12);

                // Buttons
                if (booleanValue) {
                    composerImpl2.startReplaceGroup(289182067);
                    Object firstGap = composerImpl2.rememberedValue();
                    if (firstGap == emptyValue) {
                        firstGap = new StreamzDependencyGraph$$ExternalSyntheticLambda39(17);
                        composerImpl2.updateRememberedValue(firstGap);
                    }
                    Function0 firstGapSize = (Function0) firstGap;
                    Object lastGap = composerImpl2.rememberedValue();
                    if (lastGap == emptyValue) {
                        lastGap = new StreamzDependencyGraph$$ExternalSyntheticLambda39(18);
                        composerImpl2.updateRememberedValue(lastGap);
                    }
                    GapKt.Gap_uFdPcIQ_2(columnScope,
                            ((Dp) GapKt.resolve(firstGapSize, null, null, (Function0) lastGap, composerImpl2, 6)).value,
                            null, composerImpl2, 6);
                    // Each callback is wrapped in a no-argument action bound to the view state and
                    // tagged 0 to 3; a wrapper is rebuilt only when its callback or the view state
                    // changes, so click handlers stay the same instances otherwise.
                    boolean firstChanged = composerImpl2.changed(function13) | composerImpl2.changed(recommendationViewState);
                    Object firstAction = composerImpl2.rememberedValue();
                    if (firstChanged || firstAction == emptyValue) {
                        firstAction = new RecommendationsKt$$ExternalSyntheticLambda37(function13, recommendationViewState, 0);
                        composerImpl2.updateRememberedValue(firstAction);
                    }
                    Function0 firstClick = (Function0) firstAction;
                    boolean secondChanged = composerImpl2.changed(function14) | composerImpl2.changed(recommendationViewState);
                    Object secondAction = composerImpl2.rememberedValue();
                    if (secondChanged || secondAction == emptyValue) {
                        secondAction = new RecommendationsKt$$ExternalSyntheticLambda37(function14, recommendationViewState, 1);
                        composerImpl2.updateRememberedValue(secondAction);
                    }
                    Function0 secondClick = (Function0) secondAction;
                    boolean thirdChanged = composerImpl2.changed(function15) | composerImpl2.changed(recommendationViewState);
                    Object thirdAction = composerImpl2.rememberedValue();
                    if (thirdChanged || thirdAction == emptyValue) {
                        thirdAction = new RecommendationsKt$$ExternalSyntheticLambda37(function15, recommendationViewState, 2);
                        composerImpl2.updateRememberedValue(thirdAction);
                    }
                    Function0 thirdClick = (Function0) thirdAction;
                    boolean fourthChanged = composerImpl2.changed(function16) | composerImpl2.changed(recommendationViewState);
                    Object fourthAction = composerImpl2.rememberedValue();
                    if (fourthChanged || fourthAction == emptyValue) {
                        fourthAction = new RecommendationsKt$$ExternalSyntheticLambda37(function16, recommendationViewState, 3);
                        composerImpl2.updateRememberedValue(fourthAction);
                    }
                    // The wrappers go in the same order in which the callbacks were stored in arg2
                    // to arg5.
                    RecommendationsKt.RecommendationButtons(recommendationViewState, null, firstClick, secondClick,
                            thirdClick, (Function0) fourthAction, composerImpl2, 0);
                    composerImpl2.end(false);
                } else {
                    composerImpl2.startReplaceGroup(289776926);
                    composerImpl2.end(false);
                }
                // end(true) closes the column node opened by startReusableNode, after all three
                // optional groups and the title.
                composerImpl2.end(true);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
