/*
 * Shows the detail screen of one storefront swimlane as Compose content hosted in a fragment. The
 * navigation route and the injected StorefrontContext supply everything a custom factory needs to
 * build a SwimlaneDetailViewModel the first time it is used. onCreateView chooses a focus-blocking
 * host on TV and a plain ComposeView elsewhere, and both render the same stack of design-system
 * providers around SwimlaneDetailScreen. After the view exists, the fragment collects the view
 * model's actions to show an error dialog or navigate up, and it tells the view model each time
 * the screen resumes.
 */
package be.pellatix.lfvp.storefront

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.toRoute
import be.garnolin.streamz.R
import be.pellatix.lfvp.common.FormFactorType
import be.pellatix.lfvp.designsystem.FocusBlockingComposeView
import be.pellatix.lfvp.designsystem.FormFactorProvider
import be.pellatix.lfvp.designsystem.LfvpContrastColorProvider
import be.pellatix.lfvp.designsystem.LfvpCurrentFragmentProvider
import be.pellatix.lfvp.designsystem.LfvpLocalBlurredBitmapProvider
import be.pellatix.lfvp.designsystem.LfvpLocalLfvpResProvider
import be.pellatix.lfvp.designsystem.LfvpRippleConfigurationProvider
import be.pellatix.lfvp.designsystem.LfvpStyleDictionaryProvider
import be.pellatix.lfvp.designsystem.LfvpWindowInformationProvider
import be.pellatix.lfvp.designsystem.MaterialThemeProvider
import be.pellatix.lfvp.designsystem.defaultContrastProvider
import be.pellatix.lfvp.designsystem.lfvpStyleDictionary
import be.pellatix.lfvp.errorhandling.utils.subscribeOnErrorResponse
import be.pellatix.lfvp.storefront.di.StorefrontContext
import be.pellatix.lfvp.storefront.di.StorefrontFeatureModuleFactory
import be.pellatix.lfvp.storefront.presentation.SwimlaneDetailViewModel
import be.pellatix.lfvp.storefront.presentation.composables.SwimlaneDetailScreen
import be.pellatix.streamz.StreamzApplication
import kotlinx.coroutines.launch

/**
 * Inside this class, context means the injected StorefrontContext, which is why the Android
 * context is always fetched with requireContext().
 */
class SwimlaneDetailFragment(
    private val context: StorefrontContext
) : Fragment() {

    /**
     * The route is read from the NavController back stack on first access, so it needs a
     * SwimlaneDetailRoute entry there; getBackStackEntry throws if none exists.
     */
    private val args: SwimlaneDetailRoute by lazy {
        findNavController().getBackStackEntry<SwimlaneDetailRoute>().toRoute<SwimlaneDetailRoute>()
    }

    /**
     * The factory runs only when the fragment's ViewModelStore has no instance yet, so the same
     * view model survives configuration changes.
     */
    private val viewModel: SwimlaneDetailViewModel by viewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // This is safe only because the view model is first touched from composition or
                // onResume, when the fragment is already attached.
                val appContext = requireContext()
                val route = args
                // The callbacks come from the StorefrontContext, and the click notifier is tied to
                // the route's storefrontId.
                val callbacks = context.callbacks
                // The cast ignores modelClass, so this factory only works when a
                // SwimlaneDetailViewModel is requested.
                return SwimlaneDetailViewModel(
                    route,
                    StorefrontFeatureModuleFactory.defaultStorefrontRepo(context),
                    StorefrontFeatureModuleFactory.teaserClickHandler(context, appContext),
                    StorefrontFeatureModuleFactory.swimlaneDetailTeaserMapper(context),
                    StorefrontFeatureModuleFactory.storefrontClickNotifier(callbacks, route.storefrontId),
                    context.api,
                ) as T
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // This local shadows the StorefrontContext property, so formFactor and the views receive
        // the Android context.
        val context = requireContext()
        return when (context.formFactor()) {
            FormFactorType.TV -> {
                // The wrapper is given the down and up focus directions, and the content is set on
                // its inner actualComposeView rather than on the wrapper itself.
                FocusBlockingComposeView(context, intArrayOf(View.FOCUS_DOWN, View.FOCUS_UP)).apply {
                    actualComposeView.setContent {
                        SwimlaneDetailContent(requireActivity())
                    }
                }
            }

            else -> ComposeView(context).apply {
                // Here the activity is captured before composition, while the TV branch calls
                // requireActivity() inside the content lambda.
                val activity = requireActivity()
                setContent {
                    SwimlaneDetailContent(activity)
                }
            }
        }
    }

    // Wraps the screen in the design system's composition locals.
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    private fun SwimlaneDetailContent(activity: FragmentActivity) {
        // The design system's dependencies are the application's.
        val dependencies = (activity.application as StreamzApplication).designSystemDependencyFactory()
        val resProvider = dependencies.resourceProvider
        val blurredBitmap = dependencies.blurredBitmapProvider
        val styleDictionary = dependencies.lfvpStyleDictionary
        LfvpCurrentFragmentProvider(activity) {
            LfvpWindowInformationProvider {
                LfvpLocalLfvpResProvider(resProvider) {
                    LfvpLocalBlurredBitmapProvider(blurredBitmap) {
                        FormFactorProvider {
                            LfvpStyleDictionaryProvider(styleDictionary) {
                                // This reads the imported design-system lfvpStyleDictionary, not
                                // the local styleDictionary value.
                                LfvpContrastColorProvider(defaultContrastProvider(lfvpStyleDictionary)) {
                                    MaterialThemeProvider {
                                        LfvpRippleConfigurationProvider {
                                            // The minimum touch-target size is enforced on phones
                                            // and tablets but turned off on TV.
                                            CompositionLocalProvider(
                                                LocalMinimumInteractiveComponentEnforcement provides
                                                    (LocalContext.current.formFactor() != FormFactorType.TV)
                                            ) {
                                                SwimlaneDetailScreen(
                                                    context,
                                                    this@SwimlaneDetailFragment,
                                                    viewModel,
                                                    null
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including when the user comes back from another screen, not
        // only the first time the screen is shown.
        viewModel.onScreenShown()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The same tag is passed to StorefrontErrorDialogFragment below, which ties this
        // subscription to that dialog; reload is a no-op here.
        subscribeOnErrorResponse(
            "be.pellatix.lfvp.storefront.SwimlaneDetailFragment_UNIQUE_ERROR_TAG",
            onReload = { }
        )
        // Collection is bound to the view lifecycle, so it is cancelled when the view is destroyed
        // and restarts if a new view is created.
        viewLifecycleOwner.lifecycle.coroutineScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.actions.collect {
                    when (it) {
                        is SwimlaneDetailViewModel.Action.ShowErrorAction -> StorefrontErrorDialogFragment.show(
                            this@SwimlaneDetailFragment,
                            "be.pellatix.lfvp.storefront.SwimlaneDetailFragment_UNIQUE_ERROR_TAG",
                            R.string.error_generic_title,
                        )
                        // Navigating up removes this screen from the back stack.
                        SwimlaneDetailViewModel.Action.DismissSwimlaneDetailScreen -> findNavController().navigateUp()
                        is SwimlaneDetailViewModel.Action.TeaserClickAction -> Unit
                    }
                }
            }
        }
    }
}

/**
 * The is_tv resource is checked first, so a TV is never classed by width; otherwise a smallest
 * width of 600dp gives TABLET_SW600 and 599dp gives PHONE.
 */
private fun Context.formFactor(): FormFactorType = when {
    resources.getBoolean(R.bool.is_tv) -> FormFactorType.TV
    resources.configuration.smallestScreenWidthDp >= 600 -> FormFactorType.TABLET_SW600
    else -> FormFactorType.PHONE
}
