package be.pellatix.lfvp.collection.presentation

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.datastore.core.SimpleActor
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.fragment.findNavController
import be.garnolin.streamz.R
import be.pellatix.lfvp.collection.domain.CollectionAction
import be.pellatix.lfvp.common.FormFactorType
import be.pellatix.lfvp.designsystem.FocusBlockingComposeView
import coil3.request.AndroidRequestService
import io.ktor.utils.io.WriterJob
import kotlinx.coroutines.launch

/**
 * Fragment hosting the [CollectionScreen].
 */
class CollectionFragment(val collectionCtx: SimpleActor<*>) : Fragment() {

    /**
     * The factory runs only when this fragment's ViewModelStore holds no instance yet, so
     * collectionCtx is read once per store.
     */
    val viewModel: CollectionViewModel by viewModels {
        viewModelFactory { initializer { CollectionViewModel(collectionCtx) } }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val context = requireContext()
        val formFactorType = context.getFormFactorType()
        // TV gets a FocusBlockingComposeView set up with the down and up directions, while phones
        // and tablets get a plain ComposeView. Both branches render the same screen.
        return if (formFactorType == FormFactorType.TV) {
            FocusBlockingComposeView(context, intArrayOf(View.FOCUS_DOWN, View.FOCUS_UP)).apply {
                setContent {
                    val lfvpResProvider = DesignSystemResProviderImpl(context, DesignResources, DesignStrings)
                    val lfvpStyleDictionary = context.getLfvpStyleDictionary()
                    CurrentFragmentContent(
                        activity = requireActivity(),
                        resProvider = lfvpResProvider,
                        blurredBitmap = viewModel.blurredBitmap,
                        lfvpStyleDictionary = lfvpStyleDictionary,
                    ) {
                        CollectionScreen(
                            collectionState = viewModel.viewState.collectAsStateWithLifecycle().value,
                            modifier = Modifier.fillMaxSize(),
                            onItemClick = { item, _ ->
                                viewModel.viewModelScope.launch {
                                    viewModel.trackCollectionItemClick(item.id)
                                }
                            },
                            onReloadClick = {
                                findNavController().navigateUp()
                            },
                        )
                    }
                }
            }
        } else {
            ComposeView(context).apply {
                val activity = requireActivity()
                setContent {
                    val lfvpResProvider = DesignSystemResProviderImpl(context, DesignResources, DesignStrings)
                    val lfvpStyleDictionary = context.getLfvpStyleDictionary()
                    CurrentFragmentContent(
                        activity = activity,
                        resProvider = lfvpResProvider,
                        blurredBitmap = viewModel.blurredBitmap,
                        lfvpStyleDictionary = lfvpStyleDictionary,
                    ) {
                        CollectionScreen(
                            collectionState = viewModel.viewState.collectAsStateWithLifecycle().value,
                            modifier = Modifier.fillMaxSize(),
                            onItemClick = { item, _ ->
                                viewModel.viewModelScope.launch {
                                    viewModel.trackCollectionItemClick(item.id)
                                }
                            },
                            onReloadClick = {
                                findNavController().navigateUp()
                            },
                        )
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including a return from another screen or from the background, not
        // only on first display.
        viewModel.onScreenShown()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Subscribe to error responses published under this fragment's tag
        subscribeOnErrorResponse(COLLECTION_FRAGMENT_ERROR_TAG, onDismiss = {})
        // Collect the actions emitted by the view model while the view exists
        viewLifecycleOwner.lifecycle.coroutineScope.launch {
            // CREATED keeps collection running for the whole view lifetime, even while stopped. It
            // is cancelled when the view is destroyed and starts again with the next view's
            // lifecycle owner.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.actions.collect(::handleActions)
            }
        }
    }

    private fun handleActions(action: CollectionAction) {
        when (action) {
            is CollectionAction.HandleError -> {
                // Launched in the fragment's lifecycle scope rather than the view's, so a view
                // that is going away does not cancel posting the result.
                lifecycle.coroutineScope.launch {
                    // Uses the same key as the subscription in onViewCreated, so the error reaches
                    // that listener.
                    setFragmentResult(COLLECTION_FRAGMENT_ERROR_TAG, action.errorResponse.applicationParameters)
                }
            }

            is CollectionAction.NavigateToDetail -> {
                val detailNavigator = (collectionCtx.messageQueue as WriterJob).channel as AndroidRequestService
                detailNavigator.navigateToDetails(findNavController(), action.detailId)
            }
        }
    }
}

internal fun Context.getFormFactorType(): FormFactorType = when {
    // TV is checked first, so a TV with a wide screen is never reported as a tablet.
    resources.getBoolean(R.bool.is_tv) -> FormFactorType.TV
    // A smallest width of 600dp counts as a tablet and 599dp as a phone. Rotation does not change
    // smallestScreenWidthDp.
    resources.configuration.smallestScreenWidthDp >= 600 -> FormFactorType.TABLET_SW600
    else -> FormFactorType.PHONE
}

/**
 * The fully qualified class name keeps this key distinct from other fragments' result keys.
 */
private const val COLLECTION_FRAGMENT_ERROR_TAG = "be.pellatix.lfvp.collection.presentation.CollectionFragment_UNIQUE_ERROR_TAG"
