/*
 * Turns click callbacks from storefront swimlanes and the profile switcher into calls on a bound
 * view model. Each instance is a function reference whose bound receiver is the view model, and
 * its classId picks one branch of invoke. The four arguments are cast to the types that branch
 * expects. Every branch launches its handler in the receiver's viewModelScope, so invoke returns
 * before the handler runs. The two TV guide branches also report the click to the view model's
 * clickNotifier synchronously, before launching.
 */
package be.pellatix.lfvp.storefront

import androidx.lifecycle.viewModelScope

import arrow.core.raise.recover

import be.pellatix.lfvp.profile.domain.Constraints
import be.pellatix.lfvp.profile.domain.Profile
import be.pellatix.lfvp.profile.domain.ProfileFormType
import be.pellatix.lfvp.profile.presentation.ProfileSwitcherViewModel
import be.pellatix.lfvp.profile.presentation.domain.ProfileSwitcherViewState.Profiles.ProfileSwitcherMode
import be.pellatix.lfvp.storefront.domain.Swimlane
import be.pellatix.lfvp.storefront.presentation.StorefrontViewModel

import kotlinx.coroutines.launch

import kotlin.jvm.functions.Function4
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * arity, receiver, reference, name, signature and flags go straight to FunctionReferenceImpl.
 * receiver is read back in invoke and must be a StorefrontViewModel for every classId except 1,
 * which needs a ProfileSwitcherViewModel.
 */
class StorefrontTeaserClick(
    arity: Int,
    receiver: Any,
    reference: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    private val classId: Int
) : FunctionReferenceImpl(
    arity,
    receiver,
    reference,
    name,
    signature,
    flags
), Function4<Any, Any, Any, Any, Unit> {

    override fun invoke(
        p0: Any,
        p1: Any,
        p2: Any,
        p3: Any
    ) {
        // classIds 0, 2, 3 and 5 send ComingSoon, Default, Live and Top10 teasers to
        // onLiveTeaserClicked. classId 4 and any id not listed send MyList and ContinueWatching
        // teasers to onMyListTeaserClicked. A mismatch between classId and argument types throws
        // ClassCastException before anything is launched.
        when (classId) {
            3 -> {
                val live = p0 as Swimlane.Live
                val teaser = p1 as Swimlane.Live.Teaser
                // index and position are forwarded unchanged and in that order, with the swimlane
                // passed last.
                val index = p2 as Int
                val position = p3 as Int
                val receiver = receiver as StorefrontViewModel
                receiver.viewModelScope.launch {
                    onLiveTeaserClicked(receiver, teaser, index, position, live)
                }
            }

            5 -> {
                val top10 = p0 as Swimlane.Top10
                val teaser = p1 as Swimlane.Top10.Teaser
                val index = p2 as Int
                val position = p3 as Int
                val receiver = receiver as StorefrontViewModel
                receiver.viewModelScope.launch {
                    onLiveTeaserClicked(receiver, teaser, index, position, top10)
                }
            }

            2 -> {
                val default = p0 as Swimlane.Default
                val teaser = p1 as Swimlane.Default.Teaser
                val index = p2 as Int
                val position = p3 as Int
                val receiver = receiver as StorefrontViewModel
                receiver.viewModelScope.launch {
                    onLiveTeaserClicked(receiver, teaser, index, position, default)
                }
            }

            0 -> {
                val comingSoon = p0 as Swimlane.ComingSoon
                val teaser = p1 as Swimlane.ComingSoon.Teaser
                val index = p2 as Int
                val position = p3 as Int
                val receiver = receiver as StorefrontViewModel
                receiver.viewModelScope.launch {
                    onLiveTeaserClicked(receiver, teaser, index, position, comingSoon)
                }
            }

            4 -> {
                val myList = p0 as Swimlane.MyList
                val teaser = p1 as Swimlane.MyList.Teaser
                val index = p2 as Int
                val position = p3 as Int
                val receiver = receiver as StorefrontViewModel
                receiver.viewModelScope.launch {
                    onMyListTeaserClicked(receiver, teaser, index, position, myList)
                }
            }

            1 -> {
                // Arguments arrive as mode, type, profile, constraints, but onProfileClicked takes
                // profile before type, so the call below reorders them.
                val mode = p0 as ProfileSwitcherMode
                val type = p1 as ProfileFormType
                val profile = p2 as Profile
                val constraints = p3 as Constraints
                val receiver = receiver as ProfileSwitcherViewModel
                receiver.viewModelScope.launch {
                    onProfileClicked(
                        receiver,
                        mode,
                        profile,
                        type,
                        constraints,
                    )
                }
            }

            6 -> {
                val guide = p0 as Swimlane.TvGuide
                val channel = p1 as Swimlane.TvGuide.Channel
                val dayIndex = p2 as Int
                val position = p3 as Int
                val receiver = receiver as StorefrontViewModel
                // The click is only reported when the channel has a day at that index
                recover<Unit, Unit>({
                    val clickNotifier = receiver.clickNotifier
                    val storefrontId = receiver.storefrontId
                    // When getOrNull returns null, raise(Unit) leaves the block and the empty
                    // recovery lambda absorbs it, so nothing is thrown. For example, a channel
                    // with 3 days and dayIndex 3 skips onTvGuideDayClicked on the notifier.
                    val day = channel.days.getOrNull(dayIndex) ?: raise(Unit)
                    clickNotifier.onTvGuideDayClicked(position, day, channel, storefrontId)
                }) { }
                // The launch sits outside the recover block, so the view model handler runs
                // whether or not the click was reported; position is used only for the report.
                receiver.viewModelScope.launch {
                    onTvGuideDayClicked(receiver, guide, dayIndex)
                }
            }

            7 -> {
                val guide = p0 as Swimlane.TvGuide
                val channel = p1 as Swimlane.TvGuide.Channel
                val dayIndex = p2 as Int
                val position = p3 as Int
                val receiver = receiver as StorefrontViewModel
                // The click is only reported when the channel has a day at that index
                recover<Unit, Unit>({
                    val clickNotifier = receiver.clickNotifier
                    val storefrontId = receiver.storefrontId
                    // An out-of-range dayIndex skips the onTvGuideChannelClicked report in the
                    // same way, without throwing.
                    val day = channel.days.getOrNull(dayIndex) ?: raise(Unit)
                    clickNotifier.onTvGuideChannelClicked(position, day, channel, storefrontId)
                }) { }
                receiver.viewModelScope.launch {
                    // Unlike the day branch, this handler also receives the clicked channel.
                    onTvGuideChannelClicked(receiver, guide, channel, dayIndex)
                }
            }

            else -> {
                // This branch is reached for any classId not matched above, including negative or
                // out-of-range values.
                val continueWatching = p0 as Swimlane.ContinueWatching
                val teaser = p1 as Swimlane.ContinueWatching.Teaser
                val index = p2 as Int
                val position = p3 as Int
                val receiver = receiver as StorefrontViewModel
                receiver.viewModelScope.launch {
                    onMyListTeaserClicked(
                        receiver,
                        teaser,
                        index,
                        position,
                        continueWatching,
                    )
                }
            }
        }
    }
}
