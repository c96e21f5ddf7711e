/*
 * Bundles thirty small UI callbacks into one Function0 whose invoke picks a body by classId and
 * reads its inputs from the two untyped fields arg0 and arg1. Ids 0 to 28 map to their own bodies,
 * and any other id, negative ones included, falls through to invoke29. Each body casts arg0 and
 * arg1 to the types it expects, so a caller must pair a classId with arguments of exactly those
 * types, or a ClassCastException is thrown when the callback is invoked. Most bodies pass a field
 * of arg1 to a handler held in arg0. The rest update Compose state, debounce a click, refresh a
 * RecyclerView adapter or build a value to return, and bodies without a result yield Unit through
 * invoke.
 */
package be.pellatix.lfvp.designsystem

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.input.TextFieldValue
import androidx.core.view.inputmethod.`InputConnectionCompat$$ExternalSyntheticLambda0`
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import arrow.resilience.Schedule
import be.pellatix.lfvp.common.domain.player.PlayableAsset
import be.pellatix.lfvp.details.domain.Button
import be.pellatix.lfvp.details.domain.DetailError
import be.pellatix.lfvp.details.domain.Details
import be.pellatix.lfvp.details.presentation.DetailsAction
import be.pellatix.lfvp.details.presentation.DetailsFragment
import be.pellatix.lfvp.details.presentation.adapter.EpisodeItemWithDescriptionViewHolder
import be.pellatix.lfvp.details.presentation.viewstate.DetailsViewState
import be.pellatix.lfvp.details.presentation.viewstate.SectionViewState
import be.pellatix.lfvp.download.presentation.DownloadItemListener
import be.pellatix.lfvp.download.presentation.DownloadItemViewHolder
import be.pellatix.lfvp.download.presentation.DownloadSection
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.SelectableItem
import be.pellatix.lfvp.limit.account.sharing.domain.ValidateAccount
import be.pellatix.lfvp.limit.account.sharing.presentation.NonHomeLocationDetectedStep
import be.pellatix.lfvp.limit.account.sharing.presentation.SharingDetectedStep
import be.pellatix.lfvp.limit.account.sharing.presentation.ValidateAccountViewState
import be.pellatix.lfvp.profile.domain.Constraints
import be.pellatix.lfvp.profile.domain.Profile
import be.pellatix.lfvp.profile.domain.ProfileFormType
import be.pellatix.lfvp.profile.domain.SelectedProfile
import be.pellatix.lfvp.profile.presentation.composable.AvatarColorPickerState
import be.pellatix.lfvp.profile.presentation.domain.AddProfileViewState
import be.pellatix.lfvp.profile.presentation.domain.ProfileForm
import be.pellatix.lfvp.profile.presentation.domain.ProfileSwitcherViewState
import be.pellatix.lfvp.profile.presentation.domain.ProfileViewState
import be.pellatix.lfvp.settings.presentation.compose.SettingsSwitchViewState
import be.pellatix.lfvp.storefront.domain.Swimlane
import be.pellatix.lfvp.storefront.presentation.MyListStorefrontViewModel
import be.pellatix.lfvp.storefront.presentation.container.StorefrontContainerViewState
import be.pellatix.lfvp.uicomponents.utils.ViewStateDiffableDiffUtilCallback
import be.pellatix.streamz.features.storefront.StreamzUserInformationProvider
import net.pellatix.popcorn.chromecast.ChromecastConfiguration

/**
 * classId is fixed at construction. arg0 and arg1 are read again on every invoke, so state objects
 * passed in are observed at call time rather than at construction.
 */
class InputCallback(val classId: Int, val arg0: Any?, val arg1: Any?) : Function0<Any> {

    // Dispatches to the lambda body selected by classId.
    override fun invoke(): Any = when (classId) {
        0 -> invoke0()
        1 -> invoke1()
        2 -> invoke2()
        3 -> invoke3()
        4 -> invoke4()
        5 -> invoke5()
        6 -> invoke6()
        7 -> invoke7()
        8 -> invoke8()
        9 -> invoke9()
        10 -> invoke10()
        11 -> invoke11()
        12 -> invoke12()
        13 -> invoke13()
        14 -> invoke14()
        15 -> invoke15()
        16 -> invoke16()
        17 -> invoke17()
        18 -> invoke18()
        19 -> invoke19()
        20 -> invoke20()
        21 -> invoke21()
        22 -> invoke22()
        23 -> invoke23()
        24 -> invoke24()
        25 -> invoke25()
        26 -> invoke26()
        27 -> invoke27()
        28 -> invoke28()
        else -> invoke29()
    }

    /**
     * Writes the incoming value into the state only when its selection or its composition range
     * differs from the stored one. An edit whose selection and composition both match the stored
     * value is not written. For example, a stored selection of 3..3 and an incoming 5..5 replace
     * the state.
     */
    private fun invoke0() {
        val textFieldValue = arg0 as TextFieldValue
        val state: MutableState<TextFieldValue> = arg1 as MutableState<TextFieldValue>
        val value = state.value
        if (textFieldValue.selection != value.selection) {
            state.value = textFieldValue
        } else if (textFieldValue.composition != state.value.composition) {
            state.value = textFieldValue
        }
    }

    /**
     * The boolean comes from calling the function held in arg0's field. When true it selects the
     * kids platform string. It is combined with arg1's user information and a fixed locale tag.
     */
    private fun invoke1(): ChromecastConfiguration {
        val isKids = ((arg0 as `InputConnectionCompat$$ExternalSyntheticLambda0`).`f$0` as Function0<*>).invoke() as Boolean
        val platform = if (isKids) "streamz-kids" else "streamz"
        val userInfo = (arg1 as StreamzUserInformationProvider).userInfo
        return ChromecastConfiguration(platform, userInfo, "nl-BE")
    }

    /**
     * The timestamp in arg1 is shared across taps and rewritten after every tap, ignored ones
     * included, so steady tapping keeps suppressing. For taps at 1000, 1200 and 1450 ms only the
     * first fires: 1200 is 200 ms after 1000, and 1450 is 250 ms after the stored 1200.
     */
    private fun invoke2() {
        val onClick = arg0 as Function0<Unit>
        val lastClickTime = arg1 as MutableLongState
        val now: Long = System.currentTimeMillis()
        // Ignore clicks that follow the previous one within 300 ms.
        if (now - lastClickTime.longValue >= 300L) {
            onClick.invoke()
        }
        // Takes a fresh clock reading instead of reusing now, so time spent inside onClick counts
        // toward the next 300 ms window.
        lastClickTime.longValue = System.currentTimeMillis()
    }

    /**
     * Only a Play primary button yields PlayAssetAction, built from its target's id and image URL.
     * A missing button or any overlay or upsell variant becomes a generic error action.
     */
    private fun invoke3(): DetailsAction {
        val details = arg1 as Details

        val action = when (val button = details.primaryButton) {
            is Button.Overlay,
            is Button.UpsellUrl,
            is Button.TvodUpsell,
            null -> DetailsAction.Error.ShowErrorAction(DetailError.Generic("Can't play this episode"))
            is Button.Play -> DetailsAction.Navigation.PlayAssetAction(
                PlayableAsset(
                    button.playableTarget.id,
                    button.playableTarget.imageUrl
                )
            )
        }
        return action
    }

    /**
     * Returns without doing anything when the fragment has no section adapter yet.
     */
    private fun invoke4() {
        val fragment = arg0 as DetailsFragment
        val adapter = fragment.sectionAdapter ?: return
        val state = arg1 as DetailsViewState
        val sections = state.sections
        val oldSections = adapter.sections
        // The diff must be computed against the adapter's current sections before they are
        // replaced below. Move detection is off, so reordered sections are reported as removals
        // and insertions.
        val diff = DiffUtil.calculateDiff(
            ViewStateDiffableDiffUtilCallback(
                oldSections,
                sections
            ),
            false
        )
        adapter.sections = sections
        // Dispatch follows the assignment, so the adapter already holds the new sections when it
        // receives the change notifications.
        diff.dispatchUpdatesTo(AdapterListUpdateCallback(adapter))
    }

    /**
     * Hands the view holder from arg0 to itemPosition, together with a wrapper built around the
     * Int handler in arg1.
     */
    private fun invoke5() {
        val function1 = arg1 as Function1<Int, Unit>
        Schedule.DefaultImpls.itemPosition(
            arg0 as EpisodeItemWithDescriptionViewHolder,
            `AccessibilityExtKt$$ExternalSyntheticLambda6`(1, function1)
        )
    }

    private fun invoke6() {
        val onAction = arg0 as Function1<SectionViewState.Buttons.ShareButton.ShareData, Unit>
        onAction.invoke((arg1 as SectionViewState.Buttons.ShareButton).share)
    }

    /**
     * Chooses by the section's editing flag. In editing mode it reports a delete request for
     * programId; otherwise it reports an item click for the same id.
     */
    private fun invoke7() {
        val section = arg1 as DownloadSection.ProgramItem
        val viewHolder = arg0 as DownloadItemViewHolder.ProgramItem
        val listener = viewHolder.listener as Any?
        if (section.isEditing) {
            (listener as DownloadItemListener).onProgramDeleteButtonClicked(section.programId)
        } else {
            (listener as DownloadItemListener).onDownloadProgramItemClicked(section.programId)
        }
    }

    private fun invoke8() {
        val item = arg1 as SelectableItem
        (arg0 as Function1<SelectableItem, Unit>).invoke(item)
    }

    /**
     * Passes the opposite of the item's current isSelected, so a selected item is reported with
     * false.
     */
    private fun invoke9() {
        val selectableItem = arg1 as SelectableItem
        (arg0 as Function2<SelectableItem, Boolean, Unit>).invoke(selectableItem, !selectableItem.isSelected)
    }

    /**
     * Takes the nested action out of the step's state and forwards it; the handlers that follow
     * forward a step, or an action inside it, in the same way.
     */
    private fun invoke10() {
        val newAccount = (arg1 as NonHomeLocationDetectedStep.Intro).state.actions.newAccount
        (arg0 as Function1<ValidateAccountViewState.NonHomeLocationDetected.Actions.NewAccount, Unit>).invoke(newAccount)
    }

    private fun invoke11() {
        val action = (arg1 as ValidateAccountViewState.NonHomeLocationDetected.Actions.EnterCodeSteps.Intro).confirmationScreen.confirmationAction
        (arg0 as Function1<ValidateAccount.Action.Server, Unit>).invoke(action)
    }

    private fun invoke12() {
        val onAction = arg0 as Function1<SharingDetectedStep.LocationRequest, Unit>
        onAction.invoke(arg1 as SharingDetectedStep.LocationRequest)
    }

    private fun invoke13() {
        val onAction = arg0 as Function1<ValidateAccount.Action.Server, Unit>
        onAction.invoke(arg1 as ValidateAccount.Action.Server)
    }

    private fun invoke14() {
        val confirmationAction = (arg1 as SharingDetectedStep.LocationConfirm).state.confirm.confirmationAction
        (arg0 as Function1<ValidateAccount.Action.Server, Unit>).invoke(confirmationAction)
    }

    private fun invoke15() {
        val onAction = arg0 as Function1<SharingDetectedStep.Intro, Unit>
        onAction.invoke(arg1 as SharingDetectedStep.Intro)
    }

    /**
     * True only when some color is selected and it equals this swatch's colorId. With no
     * selection, every swatch reports false.
     */
    private fun invoke16(): Boolean {
        val colorId = (arg0 as ProfileForm.State.Color).colorId
        val selectedColorId = (arg1 as AvatarColorPickerState).selectedColorId
        return selectedColorId != null && colorId == selectedColorId
    }

    /**
     * Reads arg1 first. Through the secondary constructor below, which swaps its arguments, the
     * result is state OR state2; for example, state false and state2 true give true.
     */
    private fun invoke17(): Boolean {
        return (arg1 as MutableState<Boolean>).value || (arg0 as MutableState<Boolean>).value
    }

    /**
     * Throws IllegalArgumentException when the form has no commit state, so this must only be
     * invoked once a commit state exists.
     */
    private fun invoke18() {
        val onAction = arg0 as Function1<ProfileForm.State.CommitState, Unit>
        val commitState = (arg1 as ProfileForm.State).commitState
        if (commitState == null) {
            throw IllegalArgumentException("Required value was null.")
        } else {
            onAction.invoke(commitState)
        }
    }

    private fun invoke19() {
        val onAction = arg0 as Function1<ProfileSwitcherViewState.Profiles.MathCodeDialog, Unit>
        onAction.invoke(arg1 as ProfileSwitcherViewState.Profiles.MathCodeDialog)
    }

    /**
     * Forwards the profiles state's back-press interception flag unchanged.
     */
    private fun invoke20() {
        val profiles = arg1 as ProfileSwitcherViewState.Profiles
        val onAction = arg0 as Function1<Boolean, Unit>
        onAction.invoke(profiles.shouldInterceptBackPress)
    }

    /**
     * Forwards the form type and constraints; the next body also passes the existing profile.
     */
    private fun invoke21() {
        val addProfileState = arg1 as AddProfileViewState
        val onAction = arg0 as Function2<ProfileFormType, Constraints, Unit>
        onAction.invoke(addProfileState.profileFormType, addProfileState.constraints)
    }

    private fun invoke22() {
        val profileState = arg1 as ProfileViewState
        val onAction = arg0 as Function3<ProfileFormType, Constraints, Profile, Unit>
        onAction.invoke(profileState.profileFormType, profileState.constraints, profileState.profile)
    }

    /**
     * Clears the flag first, then asks the FocusRequester in arg0 for focus.
     */
    private fun invoke23() {
        (arg1 as MutableState<Boolean>).value = false
        (arg0 as FocusRequester).requestFocus()
    }

    private fun invoke24() {
        val onAction = arg0 as Function1<SelectedProfile, Unit>
        onAction.invoke(arg1 as SelectedProfile)
    }

    /**
     * Sends the switch's next value, the negation of isChecked, so a checked switch reports false.
     */
    private fun invoke25() {
        val settingsSwitchState = arg1 as SettingsSwitchViewState
        val onAction = arg0 as Function1<Boolean, Unit>
        onAction.invoke(!settingsSwitchState.isChecked)
    }

    private fun invoke26() {
        val onAction = arg0 as Function1<String, Unit>
        onAction.invoke((arg1 as MyListStorefrontViewModel.ViewState.Purchases.Empty).storefrontId)
    }

    /**
     * arg1 is a pair whose first element is the presentation tile. Its domain tile is passed on,
     * and the second element is not read.
     */
    private fun invoke27() {
        val onAction = arg0 as Function1<Swimlane.Springboard.Tile, Unit>
        onAction.invoke(
            ((arg1 as Pair<*, *>).first as be.pellatix.lfvp.storefront.presentation.domain.Swimlane.Springboard.Tile).domain
        )
    }

    /**
     * Same as the body above, except that arg1 is the tile itself.
     */
    private fun invoke28() {
        val onAction = arg0 as Function1<Swimlane.Springboard.Tile, Unit>
        onAction.invoke((arg1 as be.pellatix.lfvp.storefront.presentation.domain.Swimlane.Springboard.Tile).domain)
    }

    /**
     * Forwards the top-navigation item's itemId string.
     */
    private fun invoke29() {
        val onAction = arg0 as Function1<String, Unit>
        onAction.invoke(
            (arg1 as StorefrontContainerViewState.MultiPage.TopNavigation.Item).itemId
        )
    }

    /**
     * Builds the id-17 callback. state is stored as arg1 and state2 as arg0.
     */
    constructor(state: MutableState<Boolean>, state2: MutableState<Boolean>) : this(17, state2, state)
}
