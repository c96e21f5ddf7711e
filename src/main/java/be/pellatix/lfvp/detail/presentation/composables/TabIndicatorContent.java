/*
 * Draws the selected-tab underline for a scrollable tab row. From the row's indicator scope it
 * takes the tab positions and spring spec, builds a modifier that animates toward the tab at
 * tabIndex, and renders the primary indicator in the style dictionary's primary colour. The flags
 * argument is only cast, never read. Any trace section opened at the start is closed before
 * returning.
 */
package be.pellatix.lfvp.detail.presentation.composables;

import androidx.compose.animation.core.SpringSpec;
import androidx.compose.material3.TabIndicatorModifier;
import androidx.compose.material3.TabRowDefaults;
import androidx.compose.material3.TabRowKt$ScrollableTabRowImpl$1$scope$1$1;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ParcelableSnapshotMutableState;

import be.pellatix.lfvp.designsystem.GapKt;
import be.pellatix.lfvp.designsystem.LfvpStyleDictionaryKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class TabIndicatorContent implements Function3 {

    /**
     * Index of the tab the indicator sits under. TabNavigationContent passes its selectedTab here,
     * so the indicator and the tab row follow the same value.
     */
    public final int tabIndex;

    public TabIndicatorContent(int i) {
        this.tabIndex = i;
    }

    @Override
    public final Object invoke(Object scopeObject, Object composerObject, Object flagsObject) {
        TabRowKt$ScrollableTabRowImpl$1$scope$1$1 scope = (TabRowKt$ScrollableTabRowImpl$1$scope$1$1) scopeObject;
        ComposerImpl composerImpl = (ComposerImpl) composerObject;
        ((Integer) flagsObject).getClass();
        scope.getClass();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart("be.pellatix.lfvp.detail.presentation.composables.TabNavigation.<anonymous>.<anonymous>.<anonymous> (TabNavigation.kt:42)");
        }
        TabRowDefaults tabRowDefaults = TabRowDefaults.INSTANCE;
        ParcelableSnapshotMutableState positionModifier = scope.tabPositions;
        SpringSpec animationSpec = scope.$tabIndicatorAnimationSpec;
        int i = this.tabIndex;
        TabIndicatorModifier tabIndicatorModifier = new TabIndicatorModifier(positionModifier, i, animationSpec);
        long color = GapKt.getColor(LfvpStyleDictionaryKt.getLfvpStyleDictionary(composerImpl).getBaseColorPrimaryDefault());
        // The modifier built above carries the target position and animation, so the indicator
        // call itself gets only styling values and the caller's composer.
        tabRowDefaults.PrimaryIndicator_10LGxhE(tabIndicatorModifier, Float.NaN, 0.0f, color, null, composerImpl, 48, 20);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
