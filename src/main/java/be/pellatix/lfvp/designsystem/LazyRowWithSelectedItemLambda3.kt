/*
 * A restart lambda that re-runs one of two composables with the arguments stored when it was
 * created. The first constructor sets classId 0 and replays LazyRowWithSelectedItem; the second
 * sets classId 1 and replays MyListScreenContent. Both constructors write into the same generic
 * slots, so what a slot means depends on classId. invoke must cast each slot back the way its
 * constructor stored it. p0 is the composer and p1 is not read.
 */
package be.pellatix.lfvp.designsystem

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValuesImpl
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier

import be.pellatix.lfvp.storefront.presentation.MyListStorefrontViewModel.ViewState
import be.pellatix.lfvp.storefront.presentation.composables.MyListScreenContent

import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2

class LazyRowWithSelectedItemLambda3 : Function2<Any?, Any?, Any?> {
    /**
     * first to tenth are shared slots. For example, sixth holds horizontalArrangement when classId
     * is 0 and onExpandContinueWatchingClicked when classId is 1.
     */
    private val first: Any?
    private val second: Function1<*, *>
    private val third: Any?
    private val modifier: Modifier
    /**
     * Holds selectedItemOffset for classId 0 and verticalPadding for classId 1.
     */
    private val floatValue: Float
    private val fifth: Any?
    private val sixth: Any?
    private val seventh: Any?
    private val eighth: Function1<*, *>
    private val ninth: Function0<*>
    private val tenth: Function<*>
    /**
     * The changed mask from the original call, sent again on each replay.
     */
    private val flags: Int
    private val classId: Int

    constructor(
        items: List<*>,
        key: Function1<*, *>,
        selectedItemKey: Any?,
        modifier: Modifier,
        selectedItemOffset: Float,
        listState: LazyListState,
        horizontalArrangement: Arrangement.Horizontal,
        contentPadding: PaddingValuesImpl,
        onFocusChanged: Function1<*, *>,
        onFocusExit: Function0<*>,
        itemContent: ComposableLambdaImpl,
        changed: Int
    ) {
        classId = 0
        first = items
        second = key
        third = selectedItemKey
        this.modifier = modifier
        floatValue = selectedItemOffset
        fifth = listState
        sixth = horizontalArrangement
        seventh = contentPadding
        eighth = onFocusChanged
        ninth = onFocusExit
        tenth = itemContent
        flags = changed
    }

    /**
     * Parameters are not stored in slot order: onEvent goes to ninth, onNavigateToFavouriteItem to
     * eighth and onExpandMyGuideClicked to tenth. The classId 1 branch of invoke reads them back
     * from those same slots.
     */
    constructor(
        viewState: ViewState, onEvent: Function0<*>,
        onNavigateToContinueWatching: Function1<*, *>,
        onNavigateToFavouriteItem: Function1<*, *>,
        onNavigateToMyGuideItem: Function1<*, *>,
        onExpandCarouselClicked: Function0<*>,
        onExpandContinueWatchingClicked: Function0<*>,
        onExpandFavouritesClicked: Function0<*>,
        onExpandMyGuideClicked: Function0<*>,
        modifier: Modifier,
        verticalPadding: Float,
        changed: Int
    ) {
        classId = 1
        first = viewState
        ninth = onEvent
        second = onNavigateToContinueWatching
        eighth = onNavigateToFavouriteItem
        third = onNavigateToMyGuideItem
        fifth = onExpandCarouselClicked
        sixth = onExpandContinueWatchingClicked
        seventh = onExpandFavouritesClicked
        tenth = onExpandMyGuideClicked
        this.modifier = modifier
        floatValue = verticalPadding
        flags = changed
    }

    override fun invoke(p0: Any?, p1: Any?): Any? {
        // Recomposes the composable this restart lambda was created for
        when (classId) {
            0 -> {
                // The lowest bit is set on flags and the result goes through
                // Updater.updateChangedFlags. That value becomes the changed mask of the replayed
                // call.
                LazyRowWithSelectedItem(
                    first as List<*>,
                    second,
                    third,
                    modifier,
                    floatValue,
                    fifth as LazyListState,
                    sixth as Arrangement.Horizontal,
                    seventh as PaddingValuesImpl,
                    eighth,
                    ninth,
                    tenth as ComposableLambdaImpl,
                    p0 as ComposerImpl,
                    Updater.updateChangedFlags(flags or 1)
                )
                return Unit
            }
            else -> {
                // The argument order follows the second constructor. A new parameter needs a
                // matching change in that constructor, a slot and this call together.
                MyListScreenContent(
                    first as ViewState,
                    ninth,
                    second,
                    eighth,
                    third as Function1<*, *>,
                    fifth as Function0<*>,
                    sixth as Function0<*>,
                    seventh as Function0<*>,
                    tenth as Function0<*>,
                    modifier,
                    floatValue,
                    p0 as ComposerImpl,
                    Updater.updateChangedFlags(flags or 1)
                )
                return Unit
            }
        }
    }
}
