/*
 * Holds the storefront container's screen state in a state flow and sends one-time navigation and
 * error events through a shared flow. When the screen is created, it loads the configuration for
 * the initial storefront id and builds one of two states: a standalone page, or a multi-page state
 * with top navigation. Later filter changes pass the current state to the view-state maker. Back
 * presses and drop-down clicks read the current state to decide which event to emit.
 */
package be.pellatix.lfvp.storefront.presentation.container

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import arrow.core.Either
import arrow.core.flatMap
import arrow.core.raise.either

import be.garnolin.streamz.R
import be.pellatix.lfvp.designsystem.Text.StrRes
import be.pellatix.lfvp.storefront.domain.StorefrontConfiguration
import be.pellatix.lfvp.storefront.presentation.MyListTab
import be.pellatix.lfvp.uicomponents.dropdown.domain.DropdownArgs
import be.pellatix.lfvp.uicomponents.dropdown.domain.DropdownItem
import be.pellatix.streamz.features.storefront.StreamzStorefrontResourceProvider

import garnolin.lfvp.api.LfvpError

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * This value is used both as the id of the my list navigation item and as a special value of
 * initialStorefrontId that selects my list.
 */
private const val MY_LIST_IDENTIFIER =
    "be.pellatix.lfvp.storefront.presentation.viewstate.storefront.MY_LIST_IDENTIFIER"

/** The drop-down's result key; the container fragment listens for the chosen item under it. */
internal const val CATEGORY_SELECTION_REQUEST_KEY =
    "be.pellatix.lfvp.storefront.legacy.presentation.viewmodel.StorefrontContainerViewModel_CATEGORY_SELECTION_REQUEST_KEY"

/**
 * initialStorefrontId and initialTab are read only while the first state is built; changes after
 * that go through viewStateMaker.
 */
internal class StorefrontContainerViewModel(
    val initialStorefrontId: String,
    val initialTab: MyListTab?,
    val viewStateMaker: StorefrontContainerViewStateMaker,
    val storefrontContainerConfigurationProvider: StorefrontContainerConfigurationProvider,
) : ViewModel() {
    /**
     * The state stays INITIAL until the first configuration load succeeds, and onScreenCreated
     * does nothing once it has changed.
     */
    val viewState = MutableStateFlow(StorefrontContainerViewState.INITIAL)

    /**
     * This flow is created with no replay and no buffer, so emit suspends until every collector
     * has taken the event, and an event sent while nobody collects is dropped.
     */
    val _actions: MutableSharedFlow<StorefrontContainerAction> = MutableSharedFlow()
    val actions: SharedFlow<StorefrontContainerAction> = _actions

    /**
     * The view-state maker builds the next state from the current state and the chosen id.
     */
    fun changeStorefrontFilter(storefrontId: String) {
        viewModelScope.launch {
            // The lambda may run more than once if another writer races it, so create() is called
            // again on each retry.
            viewState.update { viewStateMaker.create(it, storefrontId) }
        }
    }

    /**
     * A standalone state is rebuilt with the same page and the new title; a multi-page state is
     * left unchanged, because its labels come from the navigation items.
     */
    fun onActiveStorefrontTitleChanged(title: String) {
        val newViewState = when (val currentViewState = viewState.value) {
            is StorefrontContainerViewState.Standalone ->
                StorefrontContainerViewState.Standalone(currentViewState.page, title)

            is StorefrontContainerViewState.MultiPage -> currentViewState
        }
        viewState.value = newViewState
    }

    fun onScreenCreated() {
        // Only configure while the state is still the initial one
        if (viewState.value != StorefrontContainerViewState.INITIAL) return

        viewModelScope.launch {
            // The configuration is an Either, so flatMap builds the view state only on success and
            // passes an error straight through to onLeft and fold.
            storefrontContainerConfigurationProvider.provide(initialStorefrontId)
                .flatMap {
                    // A missing initial tab falls back to MY_LIST for the my list page.
                    createViewState(
                        storefrontConfig = it,
                        initialTab = initialTab ?: MyListTab.MY_LIST
                    )
                }
                .onLeft { error ->
                    // Caller location for the logged error
                    val element = Throwable().stackTrace.getOrNull(2)
                    // If the stack has no frame at index 2, the log message falls back to the
                    // error followed by the current time in milliseconds.
                    val message = if (element != null) {
                        "${element.fileName}:${element.lineNumber} - $error"
                    } else {
                        "$error - ${System.currentTimeMillis()}"
                    }
                    // The error is only logged here; fold below still turns the same Left into an
                    // Error action for the screen.
                    Timber.e(Exception(message))
                }
                .fold(
                    ifLeft = {
                        _actions.emit(StorefrontContainerAction.Error(it))
                    },
                    ifRight = {
                        viewState.value = it
                    }
                )
        }
    }

    private fun createViewState(
        storefrontConfig: StorefrontConfiguration,
        initialTab: MyListTab,
    ): Either<LfvpError, StorefrontContainerViewState> = either {
        val authenticationRepository = viewStateMaker.authenticationProvider.authenticationRepository
        val pages = storefrontConfig.pages
        // Example: with pages a and b, the id "c" gives a standalone state with a null title,
        // while "b" or the my list id gives a multi-page state.
        val isConfiguredPage = initialStorefrontId == MY_LIST_IDENTIFIER ||
            pages.any { it.id == initialStorefrontId }
        if (!isConfiguredPage) {
            // A storefront outside the configured pages is shown on its own
            StorefrontContainerViewState.Standalone(
                StorefrontContainerViewState.Page.Storefront(initialStorefrontId),
                null
            )
        } else {
            val items = buildList {
                addAll(
                    pages.mapIndexed { index, page ->
                        // Without an authenticated user my list can't be active, so the first page is
                        val activeStorefrontId =
                            if (initialStorefrontId == MY_LIST_IDENTIFIER &&
                                !authenticationRepository.isUserAuthenticated()
                            ) {
                                null
                            } else {
                                initialStorefrontId
                            }
                        StorefrontContainerViewState.MultiPage.TopNavigation.Item(
                            page.id,
                            StrRes(page.expandedLabel),
                            StrRes(page.collapsedLabel),
                            if (activeStorefrontId != null) activeStorefrontId == page.id else index == 0,
                            page.icon
                        )
                    }
                )
                // The my list navigation item is added last, and only for an authenticated user.
                if (authenticationRepository.isUserAuthenticated()) {
                    add(
                        StorefrontContainerViewState.MultiPage.TopNavigation.Item(
                            MY_LIST_IDENTIFIER,
                            StrRes(R.string.my_list),
                            StrRes(R.string.my_list),
                            initialStorefrontId == MY_LIST_IDENTIFIER,
                            StreamzStorefrontResourceProvider.myListIcon
                        )
                    )
                }
            }
            // The page list always ends with a MyList page, so for a signed-out user it has one
            // more entry than the navigation items.
            StorefrontContainerViewState.MultiPage(
                StorefrontContainerViewState.MultiPage.TopNavigation(items),
                pages.map { StorefrontContainerViewState.Page.Storefront(it.id) } +
                    StorefrontContainerViewState.Page.MyList(initialTab)
            )
        }
    }

    fun onBackPressed() {
        viewModelScope.launch {
            when (val currentViewState = viewState.value) {
                is StorefrontContainerViewState.MultiPage -> {
                    // This compares the active item with the first item, so it is true for any
                    // active item other than the first, not only for my list.
                    val isActiveMyList = currentViewState.topNavigation.activeItem !=
                            currentViewState.topNavigation.items.firstOrNull()
                    // From any later item, back returns to the first item; only from the first
                    // item does back leave the screen.
                    if (isActiveMyList) {
                        val firstNavItem = currentViewState.topNavigation.items.firstOrNull()
                        if (firstNavItem?.itemId != null) {
                            // This starts a further coroutine, which replaces the state through
                            // the view-state maker.
                            changeStorefrontFilter(storefrontId = firstNavItem.itemId)
                        } else {
                            onScreenCreated()
                        }
                    } else {
                        _actions.emit(StorefrontContainerAction.GoBack)
                    }
                }

                is StorefrontContainerViewState.Standalone ->
                    _actions.emit(StorefrontContainerAction.GoBack)
            }
        }
    }

    /** Offers the navigation items in a drop-down; the choice comes back under the category key. */
    fun onCollapsedItemClick() {
        // Only the multi-page state has navigation, so a click in the standalone state is ignored.
        val topNavigation = (viewState.value as? StorefrontContainerViewState.MultiPage)?.topNavigation ?: return
        viewModelScope.launch {
            _actions.emit(
                StorefrontContainerAction.OpenDropdown(
                    DropdownArgs(
                        CATEGORY_SELECTION_REQUEST_KEY,
                        topNavigation.items.map { DropdownItem(it.itemId, it.expandedLabel) },
                        topNavigation.activeItem?.itemId,
                    )
                )
            )
        }
    }

    /**
     * Search is a one-time event; like every action, it is lost if no collector is active when it
     * is emitted.
     */
    fun goToSearch() {
        viewModelScope.launch {
            _actions.emit(StorefrontContainerAction.GoToSearch)
        }
    }
}
