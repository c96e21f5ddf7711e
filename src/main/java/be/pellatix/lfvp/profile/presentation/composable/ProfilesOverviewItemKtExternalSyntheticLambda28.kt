/*
 * Builds the content of a lazy list of profiles: one entry per element of profileItems, then an
 * optional create-kids-profile button and an optional create-profile button. Every entry shares
 * focusedItemKey and focusRequester, so focus tracking covers items and buttons alike.
 */
package be.pellatix.lfvp.profile.presentation.composable

import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.focus.FocusRequester
import androidx.navigation.compose.`NavHostKt$NavHost$32`
import arrow.core.raise.`RaiseAccumulate$1`
import be.pellatix.lfvp.designsystem.TvPopUpKtExternalSyntheticLambda0
import be.pellatix.lfvp.profile.presentation.domain.ProfileOverviewItemViewState.Profiles
import be.pellatix.lfvp.profile.presentation.domain.ProfileOverviewItemViewState.Profiles.AddKidProfile
import be.pellatix.lfvp.profile.presentation.domain.ProfileOverviewItemViewState.Profiles.AddProfile
import be.pellatix.lfvp.storefront.domain.BannerRowMapperKtExternalSyntheticLambda0
import be.pellatix.lfvp.storefront.presentation.composables.SpringboardKtSpringboardLambda0006InlinedItemsDefault3

class ProfilesOverviewItemKtExternalSyntheticLambda28(
    val profileItems: ArrayList<*>,
    val profiles: Profiles,
    val onProfileItemClicked: Function1<*, *>,
    val profileItemContent: Function3<*, *, *, *>,
    val focusedItemKey: MutableState<*>,
    val focusRequester: FocusRequester,
    val onAddKidProfileClicked: Function1<*, *>,
    val onAddProfileClicked: Function2<*, *, *>,
) : Function1<Any?, Any?> {

    override fun invoke(o: Any?): Any? {
        val content = o as LazyListIntervalContent
        // The key and content-type helpers are built over the same list whose size goes to items,
        // so each index they receive refers to an element of that list.
        val keySelector = BannerRowMapperKtExternalSyntheticLambda0(5)
        val list = profileItems
        val size = list.size
        val key = `RaiseAccumulate$1`(20, keySelector, list)
        val contentType = SpringboardKtSpringboardLambda0006InlinedItemsDefault3(7, list)
        val state = focusedItemKey
        val requester = focusRequester
        val itemContent = `NavHostKt$NavHost$32`(list, onProfileItemClicked, profileItemContent, state, requester, 1)
        // Registers all profile items in one call. Each item body receives the list, the click
        // callback, the slot content and the shared focus state and requester.
        content.items(size, key, contentType, ComposableLambdaImpl(802480018, true, itemContent))
        val profiles = this.profiles
        // Optional trailing buttons after the profile items
        val addKidProfile: AddKidProfile? = profiles.addKidProfile
        // A null addKidProfile adds no button, so the list then ends with the profile items or
        // with the create-profile button.
        if (addKidProfile != null) {
            val button = TvPopUpKtExternalSyntheticLambda0(addKidProfile, onAddKidProfileClicked,
                    state, requester, 8)
            // Fixed string keys keep each button's identity stable as the number of profile items
            // changes. Lazy list keys must be unique, so these must stay distinct from the keys
            // produced for profile items.
            LazyListIntervalContent.`item$default`(content, "create-kids-profile-button",
                    ComposableLambdaImpl(-462762969, true, button), 2)
        }
        val addProfile: AddProfile? = profiles.addProfile
        if (addProfile != null) {
            val button = TvPopUpKtExternalSyntheticLambda0(addProfile, onAddProfileClicked,
                    state, requester, 9)
            LazyListIntervalContent.`item$default`(content, "create-profile-button",
                    ComposableLambdaImpl(169040662, true, button), 2)
        }
        return Unit
    }
}
