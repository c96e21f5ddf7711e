/*
 * Shows a collection screen in Compose, with a view model built from the route's collection id and
 * the services in the injected CollectionContext. onCreateView picks the root view by form factor
 * and renders CollectionScreen from the view model's state. Teaser clicks go to the view model for
 * tracking, and back clicks navigate up. The view model's actions are collected while the view
 * exists and become either a detail navigation or error handling. Error handling reports through
 * the same tag that onViewCreated subscribes to.
 */
package be.pellatix.lfvp.collection.presentation

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.fragment.findNavController
import androidx.navigation.toRoute
import be.garnolin.streamz.R
import be.pellatix.lfvp.collection.CollectionRoute
import be.pellatix.lfvp.collection.api.CollectionContext
import be.pellatix.lfvp.collection.domain.CollectionAction
import be.pellatix.lfvp.collection.domain.CollectionError
import be.pellatix.lfvp.collection.domain.DefaultTrackCollectionVisibleInteractor
import be.pellatix.lfvp.common.FormFactorType
import be.pellatix.lfvp.designsystem.FocusBlockingComposeView
import be.pellatix.lfvp.designsystem.setContent
import be.pellatix.lfvp.errorhandling.utils.subscribeOnErrorResponse
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Fragment hosting the [CollectionScreen].
 */
class CollectionFragment(val collectionCtx: CollectionContext) : Fragment() {

    /**
     * Created lazily on first access and scoped to this fragment. The factory decodes the
     * fragment's navigation arguments, through the saved state handle, into CollectionRoute and
     * keeps only its collectionId.
     */
    val viewModel: CollectionViewModel by viewModels {
        viewModelFactory {
            initializer {
                CollectionViewModel(
                    createSavedStateHandle().toRoute<CollectionRoute>().collectionId,
                    collectionCtx.lfvpApi,
                    collectionCtx.teaserComingSoonTransformer,
                    DefaultTrackCollectionVisibleInteractor(collectionCtx.analyticsTracker),
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val context = requireContext()
        // TV gets a FocusBlockingComposeView, which is given the down and up focus directions.
        // Tablets and phones both fall through to a plain ComposeView with the same screen
        // content.
        val formFactorType = context.getFormFactorType()
        return if (formFactorType == FormFactorType.TV) {
            FocusBlockingComposeView(context, intArrayOf(View.FOCUS_DOWN, View.FOCUS_UP)).apply {
                setContent(this@CollectionFragment) {
                    CollectionScreen(
                        state = viewModel.viewState.collectAsStateWithLifecycle().value,
                        modifier = Modifier.fillMaxSize(),
                        onTeaserClick = { item, _ ->
                            viewModel.viewModelScope.launch {
                                // Launched in viewModelScope, so the tracking call is not tied to
                                // the composition or to the fragment's view. The click's second
                                // argument is ignored.
                                viewModel.trackCollectionItemClick(item.id)
                            }
                        },
                        onBackClick = {
                            findNavController().navigateUp()
                        },
                    )
                }
            }
        } else {
            // Same CollectionScreen wiring as the TV branch; only the root view type differs.
            ComposeView(context).apply {
                setContent(this@CollectionFragment) {
                    CollectionScreen(
                        state = viewModel.viewState.collectAsStateWithLifecycle().value,
                        modifier = Modifier.fillMaxSize(),
                        onTeaserClick = { item, _ ->
                            viewModel.viewModelScope.launch {
                                viewModel.trackCollectionItemClick(item.id)
                            }
                        },
                        onBackClick = {
                            findNavController().navigateUp()
                        },
                    )
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first one, so coming back from a detail page or from
        // the background reports the screen as shown again.
        viewModel.onScreenShown()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Subscribe to error responses published under this fragment's tag
        subscribeOnErrorResponse(COLLECTION_FRAGMENT_ERROR_TAG, onReload = {})
        // Collect the actions emitted by the view model while the view exists
        viewLifecycleOwner.lifecycle.coroutineScope.launch {
            // Collection starts when the view lifecycle reaches CREATED and is cancelled when the
            // view is destroyed. Actions are therefore handled even while the fragment is stopped,
            // and a recreated view collects again.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.actions.collect(::handleActions)
            }
        }
    }

    /**
     * Every CollectionAction variant is matched here: errors go to the shared error handler or the
     * log, and detail navigation goes to the detail navigator.
     */
    private fun handleActions(action: CollectionAction) {
        when (action) {
            is CollectionAction.HandleError -> {
                // Runs in the fragment's lifecycle scope rather than the view's, so a pending
                // error call ends only when the fragment itself is destroyed.
                lifecycle.coroutineScope.launch {
                    // Uses the same key as the subscription in onViewCreated, so the error dialog's
                    // answer reaches that listener. A click on an unknown item is only logged.
                    when (val error = action.error) {
                        is CollectionError.Remote -> collectionCtx.navigator.errorHandler.handleLfvpError(
                            requireActivity(),
                            findNavController(),
                            error.error,
                            COLLECTION_FRAGMENT_ERROR_TAG,
                        )
                        is CollectionError.ItemClick -> Timber.e("Collection item click failed: %s", error)
                    }
                }
            }

            is CollectionAction.NavigateToDetail -> {
                // Navigation uses this fragment's NavController, so the detail destination is
                // pushed on top of the collection.
                val detailNavigator = collectionCtx.navigator.detailNavigator
                detailNavigator.navigateToDetails(findNavController(), action.detailId)
            }
        }
    }
}

/**
 * The TV flag is checked first, so a TV is never classed as a tablet, however wide it is.
 * Otherwise a smallest width of 600dp gives TABLET_SW600 and 599dp gives PHONE.
 */
internal fun Context.getFormFactorType(): FormFactorType = when {
    resources.getBoolean(R.bool.is_tv) -> FormFactorType.TV
    resources.configuration.smallestScreenWidthDp >= 600 -> FormFactorType.TABLET_SW600
    else -> FormFactorType.PHONE
}

/**
 * One key shared by the subscription and the handleLfvpError call. Both must use this exact value
 * for dialog results to reach the listener.
 */
private const val COLLECTION_FRAGMENT_ERROR_TAG = "be.pellatix.lfvp.collection.presentation.CollectionFragment_UNIQUE_ERROR_TAG"
