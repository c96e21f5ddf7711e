/*
 * Drives the swimlane detail screen. onScreenShown loads the swimlane from the repository into
 * viewState, which starts as Loading, while errors and navigation go out as one-shot events on
 * actions. onEditClicked flips the edit flag on loaded content. onTeaserRemoved deletes a teaser
 * through the API, then either reloads the page or asks the screen to close. Each load replaces
 * the whole Content value, and viewState is the state these paths share.
 */
package be.pellatix.lfvp.storefront.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import arrow.core.Either
import be.pellatix.lfvp.storefront.SwimlaneDetailRoute
import be.pellatix.lfvp.storefront.api.StorefrontCallbacks
import be.pellatix.lfvp.storefront.domain.DefaultStorefrontRepo
import be.pellatix.lfvp.storefront.domain.StorefrontError
import be.pellatix.lfvp.storefront.domain.Swimlane
import be.pellatix.lfvp.storefront.domain.SwimlaneItemClickHandler
import be.pellatix.lfvp.storefront.presentation.domain.TeaserViewState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import be.pellatix.lfvp.storefront.domain.MyListEditModeCallback
import garnolin.lfvp.api.LfvpApiImpl

internal class SwimlaneDetailViewModel(
    val args: SwimlaneDetailRoute,
    val repo: DefaultStorefrontRepo,
    val swimlaneItemClickHandler: SwimlaneItemClickHandler,
    val viewStateMapper: (Swimlane.DetailTeaser) -> TeaserViewState?,
    val swimlaneDetailClickNotifier: ClickNotifier,
    private val api: LfvpApiImpl,
) : ViewModel() {
    /**
     * Stays Loading until the first successful fetch; a failed fetch only emits an error, so the
     * previous state is kept.
     */
    val viewState = MutableStateFlow<ViewState>(ViewState.Loading)
    /**
     * Has no replay, so an action emitted while nothing collects is not delivered later.
     */
    val actions = MutableSharedFlow<Action>()

    sealed class Action {
        data class ShowErrorAction(val error: StorefrontError) : Action()
        data class TeaserClickAction(val action: SwimlaneItemClickHandler.Action) : Action()
        object DismissSwimlaneDetailScreen : Action()
    }

    sealed class ViewState {
        data class Content(
            val title: String,
            val teasers: List<TeaserViewState>,
            val editing: Editing?,
            val metaData: StorefrontCallbacks.Metadata,
            val swimlaneId: String,
        ) : ViewState() {
            data class Editing(val isEditing: Boolean)
        }

        object Loading : ViewState()

        /**
         * Loading, and Content with a null Editing, both report false, so callers need not check
         * the state type first.
         */
        val isEditing: Boolean
            get() = (this as? Content)?.editing?.isEditing ?: false
    }

    /**
     * Loads the swimlane; teasers without a view state are left out. Only my list teasers can be
     * edited, and an edit in progress stays on across reloads.
     */
    private suspend fun fetchPage() {
        // Only the first teaser's type is checked. For example, a my list swimlane reloaded while
        // isEditing is true gets Editing(true), while any other swimlane gets null.
        repo.fetchSwimlaneDetail(args.storefrontId, args.swimlaneUuId).fold(
            ifLeft = { actions.emit(Action.ShowErrorAction(it)) },
            ifRight = { result ->
                viewState.value = ViewState.Content(
                    result.title,
                    result.teasers.mapNotNull(viewStateMapper),
                    if (result.teasers.head is Swimlane.MyList.Teaser) ViewState.Content.Editing(viewState.value.isEditing) else null,
                    result.metadata,
                    result.swimlaneId,
                )
            },
        )
    }

    fun onScreenShown() {
        viewModelScope.launch { fetchPage() }
    }

    fun onEditClicked() {
        viewState.update { currentState ->
            when (currentState) {
                is ViewState.Content -> {
                    // Toggles editing only when editing is supported for this swimlane
                    val editing = currentState.editing?.let { ViewState.Content.Editing(!it.isEditing) }
                    // For example, Editing(false) becomes Editing(true) and flips back on the next
                    // click.
                    currentState.copy(editing = editing)
                }
                // Clicks before the first load change nothing.
                ViewState.Loading -> currentState
            }
        }
    }

    /**
     * Removes a teaser of the swimlane in edit mode on the server (my list or continue watching);
     * removing the last one closes the page.
     */
    fun onTeaserRemoved(teaser: TeaserViewState) {
        // Read before the coroutine starts, so it reflects the teaser count at the moment of
        // removal.
        val last = (viewState.value as? ViewState.Content)?.teasers?.size == 1
        // Used only after the server deletion succeeds.
        val editModeCallback = MyListEditModeCallback(swimlaneDetailClickNotifier.callbacks, 1)
        viewModelScope.launch {
            // Teasers that are not Detail, or whose domain is another type, are ignored without
            // any request or event.
            when (val domain = (teaser as? TeaserViewState.Detail)?.domain) {
                is Swimlane.MyList.Teaser -> handleDeletion(
                    api.deleteFromMyList(domain.detailId).mapLeft(StorefrontError::Lfvp).onRight { editModeCallback.onMyListTeaserRemoved(domain) },
                    if (last) 1 else 0,
                )
                is Swimlane.ContinueWatching.Teaser -> handleDeletion(
                    api.deleteFromContinueWatching(domain.detailId).mapLeft(StorefrontError::Lfvp).onRight { editModeCallback.onContinueWatchingTeaserRemoved(domain) },
                    if (last) 1 else 0,
                )
                else -> Unit
            }
        }
    }

    /**
     * Callers pass 1 when the removed teaser was the only one left, and 0 otherwise.
     */
    private suspend fun handleDeletion(deletionResult: Either<StorefrontError, Unit>, deletionType: Int) {
        val mappedDeletionResult = deletionResult.fold(
            ifLeft = { Either.Left(Action.ShowErrorAction(it)) },
            ifRight = { Either.Right(it) }
        )

        (mappedDeletionResult as? Either.Left)?.let { actions.emit(it.value) }

        (mappedDeletionResult as? Either.Right)?.let {
            if (deletionType == 1) {
                actions.emit(Action.DismissSwimlaneDetailScreen)
            } else {
                // Launched separately, so handleDeletion returns without waiting; the removed
                // teaser stays shown until this fetch replaces the state.
                viewModelScope.launch { fetchPage() }
            }
        }
    }
}
