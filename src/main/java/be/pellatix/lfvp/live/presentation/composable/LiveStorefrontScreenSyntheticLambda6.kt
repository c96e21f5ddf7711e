/*
 * Re-runs one of two list composables, TvLiveStorefrontScreen or TopNavigationItemList, with the
 * same items, modifier and selection callback, picked by classId. The variant is chosen only by
 * which constructor is called, and the two differ only in parameter order; overloadTag is never
 * stored.
 */
package be.pellatix.lfvp.live.presentation.composable

import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.work.Data
import androidx.work.TvLiveStorefrontScreen

/**
 * Recomposition entry for a list-based composable: [classId] 0 renders the TV live storefront,
 * any other value renders the top navigation item list.
 */
class LiveStorefrontScreenSyntheticLambda6 : Function2<Any?, Any?, Any?> {
    @JvmField val classId: Int
    @JvmField val items: List<*>
    @JvmField val modifier: Modifier
    @JvmField val onItemSelected: Function1<*, *>

    /**
     * Callback before modifier selects classId 0.
     */
    constructor(items: List<*>, onItemSelected: Function1<*, *>, modifier: Modifier, overloadTag: Int) {
        classId = 0
        this.items = items
        this.onItemSelected = onItemSelected
        this.modifier = modifier
    }

    /**
     * The changed argument is ignored; both branches pass updateChangedFlags(1) instead.
     */
    override fun invoke(composer: Any?, changed: Any?): Any? {
        val composerImpl = composer as ComposerImpl
        when (classId) {
            0 -> TvLiveStorefrontScreen(Updater.updateChangedFlags(1), composerImpl, modifier, items, onItemSelected)
            else -> Data.Companion.TopNavigationItemList(Updater.updateChangedFlags(1), composerImpl, modifier, items, onItemSelected)
        }
        return Unit
    }

    /**
     * Modifier before callback selects classId 1.
     */
    constructor(items: List<*>, modifier: Modifier, onItemSelected: Function1<*, *>, overloadTag: Int) {
        classId = 1
        this.items = items
        this.modifier = modifier
        this.onItemSelected = onItemSelected
    }
}
