/*
 * Composes the detail screen's tab bar as a lazy list item. When the item must run, it lays out a
 * full-width column with the faded background and the scaffold's horizontal padding removed.
 * Inside that column it places a primary scrollable tab row whose selected index is selectedTab.
 * The row receives three remembered lambdas: TabIndicatorContent for the indicator, one built from
 * the title content padding, and one that draws the tabs and forwards selections to onTabSelected.
 * The column node is opened before the row and closed with end(true) after it, so the row becomes
 * its child.
 */
package be.pellatix.lfvp.detail.presentation.composables;

import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnMeasurePolicy;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.lazy.LazyItemScopeImpl;
import androidx.compose.material3.BadgeKt;
import androidx.compose.material3.TextKt$$ExternalSyntheticLambda2;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.PersistentCompositionLocalHashMap;
import androidx.compose.runtime.internal.Thread_jvmKt;
import androidx.compose.ui.Alignment$Companion;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.Modifier$Companion;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.RectangleShapeKt$RectangleShape$1;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.node.ComposeUiNode$Companion;
import androidx.compose.ui.node.LayoutNode$Companion$Constructor$1;

import be.pellatix.lfvp.designsystem.GapKt;
import be.pellatix.lfvp.designsystem.LfvpStyleDictionaryKt;
import be.pellatix.lfvp.navigation.PlayStoreNavigationKt$$ExternalSyntheticLambda1;

import coil3.util.UtilsKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.text.StringsKt__StringsKt$$ExternalSyntheticLambda0;

public final class TabNavigationContent implements Function3 {
    /**
     * Current tab index. It feeds the tab row, the indicator and the tab lambda alike.
     */
    public final int selectedTab;
    /**
     * Tabs handed unchanged to the lambda that draws each tab.
     */
    public final List tabs;

    public TabNavigationContent(int i, PlayStoreNavigationKt$$ExternalSyntheticLambda1 onTabSelected, List list) {
        this.selectedTab = i;
        this.tabs = list;
        this.onTabSelected = onTabSelected;
    }

    public final PlayStoreNavigationKt$$ExternalSyntheticLambda1 onTabSelected;

    @Override
    public final Object invoke(Object scopeObject, Object composerObject, Object flagsObject) {
        LazyItemScopeImpl lazyItemScopeImpl = (LazyItemScopeImpl) scopeObject;
        ComposerImpl composerImpl = (ComposerImpl) composerObject;
        int flags = ((Integer) flagsObject).intValue();
        lazyItemScopeImpl.getClass();
        // Skips to the group end when the flags report unchanged inputs and no forced
        // recomposition. Otherwise the whole item is composed again.
        if (!composerImpl.shouldExecute((flags & 17) != 16, flags & 1)) {
            composerImpl.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart("be.pellatix.lfvp.detail.presentation.composables.TabNavigation.<anonymous> (TabNavigation.kt:29)");
            }
            ContentPadding contentPadding = TitleKt.defaults_xZ9_QkE(composerImpl);
            Modifier fillMaxWidth = SizeKt.fillMaxWidth(Modifier$Companion.$$INSTANCE, 1.0f);
            long color = GapKt.getColor(LfvpStyleDictionaryKt.getLfvpStyleDictionary(composerImpl).getBaseColorUiFade1());
            RectangleShapeKt$RectangleShape$1 rectangleShape = ColorKt.RectangleShape;
            // The padding removal wraps the full-width background modifier, so the tab bar reaches
            // past the scaffold's side insets.
            Modifier removeHorizontalScaffoldContentPadding = TitleKt.removeHorizontalScaffoldContentPadding(composerImpl, ImageKt.background_bw27NRU(ImageKt.background_bw27NRU(fillMaxWidth, color, rectangleShape), GapKt.getColor(LfvpStyleDictionaryKt.getLfvpStyleDictionary(composerImpl).getBaseColorUiFade1()), rectangleShape));
            ColumnMeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.Top, Alignment$Companion.Start, composerImpl, 0);
            // Key hash, composition locals and the materialized modifier are read from the current
            // composition position before the node starts, because the node stores them below.
            int currentCompositeKeyHashCode = Long.hashCode(Updater.getCurrentCompositeKeyHashCode(composerImpl));
            PersistentCompositionLocalHashMap currentCompositionLocalScope = composerImpl.currentCompositionLocalScope();
            Modifier materializeModifier = UtilsKt.materializeModifier(composerImpl, removeHorizontalScaffoldContentPadding);
            ComposeUiNode.Companion.getClass();
            LayoutNode$Companion$Constructor$1 constructor = ComposeUiNode$Companion.Constructor;
            composerImpl.startReusableNode();
            // On first composition a new layout node is created. On later passes the existing node
            // is reused, and the Updater calls below change only what differs.
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            Updater.set_impl(composerImpl, columnMeasurePolicy, ComposeUiNode$Companion.SetMeasurePolicy);
            Updater.set_impl(composerImpl, currentCompositionLocalScope, ComposeUiNode$Companion.SetResolvedCompositionLocals);
            // Unlike the set calls, which apply when a value changes, init writes the key hash
            // only while the node is being inserted.
            Updater.init_impl(composerImpl, currentCompositeKeyHashCode, ComposeUiNode$Companion.SetCompositeKeyHash);
            Updater.reconcile_impl(composerImpl, ComposeUiNode$Companion.ApplyOnDeactivatedNodeAssertion);
            Updater.set_impl(composerImpl, materializeModifier, ComposeUiNode$Companion.SetModifier);
            long transparent = Color.Transparent;
            int i = this.selectedTab;
            // Each fixed key identifies its remembered lambda within this group, so the same
            // lambda instance survives recomposition and is updated with the new body.
            ComposableLambdaImpl rememberComposableLambda = Thread_jvmKt.rememberComposableLambda(1343497557, new TabIndicatorContent(i), composerImpl);
            ComposableLambdaImpl rememberComposableLambda2 = Thread_jvmKt.rememberComposableLambda(539720224, new StringsKt__StringsKt$$ExternalSyntheticLambda0(15, contentPadding), composerImpl);
            // The same index i goes to the row, the indicator lambda and the tab lambda, keeping
            // selection, underline and tab look consistent.
            BadgeKt.PrimaryScrollableTabRow_cx2KkNY(0, 0.0f, i, 819661824, transparent, 0L, null, composerImpl, rememberComposableLambda, rememberComposableLambda2, Thread_jvmKt.rememberComposableLambda(830064862, new TextKt$$ExternalSyntheticLambda2(i, this.onTabSelected, this.tabs), composerImpl), null);
            // Closes the column node opened above; without this call the composer's group and node
            // stacks would stay unbalanced.
            composerImpl.end(true);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
