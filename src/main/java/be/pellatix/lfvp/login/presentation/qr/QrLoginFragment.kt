/*
 * Shows a TV-style device login screen that walks the user through entering a code on another
 * device or scanning a QR code. A fragment-scoped view model gets its dependencies through a lazy
 * factory: one device authorization repository, shared by the view model and a token poller, plus
 * an OIDC token handler. The view model's view state drives the Compose content: a spinner while
 * loading, a refresh button when the loaded state is hidden, and otherwise numbered steps, the
 * user code and the QR code. Every resume calls refresh, every pause cancels and clears the view
 * model's polling job, and error-dialog actions can retry or navigate back.
 */
package be.pellatix.lfvp.login.presentation.qr

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.fragment.findNavController

import be.garnolin.streamz.R
import be.pellatix.lfvp.common.DefaultCurrentTimeProvider
import be.pellatix.lfvp.common.FormFactorType
import be.pellatix.lfvp.designsystem.FocusBlockingComposeView
import be.pellatix.lfvp.designsystem.Gap
import be.pellatix.lfvp.designsystem.LfvpContrastColorProvider
import be.pellatix.lfvp.designsystem.LfvpRippleConfigurationProvider
import be.pellatix.lfvp.designsystem.MaterialThemeProvider
import be.pellatix.lfvp.designsystem.OnboardingTvScaffold
import be.pellatix.lfvp.designsystem.ProvideContrastingColor
import be.pellatix.lfvp.designsystem.QRCode
import be.pellatix.lfvp.designsystem.buttons.IconButton
import be.pellatix.lfvp.designsystem.buttons.Size
import be.pellatix.lfvp.designsystem.buttons.Style
import be.pellatix.lfvp.designsystem.defaultContrastProvider
import be.pellatix.lfvp.designsystem.lfvpStyleDictionary
import be.pellatix.lfvp.errorhandling.utils.subscribeOnErrorResponse
import be.pellatix.lfvp.login.api.mapDeviceAuthorizationResponse
import be.pellatix.lfvp.login.data.DeviceAuthorizationRepository
import be.pellatix.lfvp.login.di.LoginContext
import be.pellatix.lfvp.login.di.createOidcTokenHandler
import be.pellatix.lfvp.login.domain.LandingBackgroundUseCase
import be.pellatix.lfvp.login.domain.TokenPoller
import be.pellatix.lfvp.network.HttpClientBuilder
import be.pellatix.lfvp.network.createRetrofit

import com.squareup.moshi.Moshi

import kotlinx.coroutines.launch

/**
 * The login context is taken as a constructor argument, so this fragment must be created with it
 * explicitly, and its settings feed both the view model factory and the composables.
 */
class QrLoginFragment(
    val loginCtx: LoginContext,
) : Fragment() {

    /**
     * The owner is the fragment itself, so the view model lives as long as this fragment's
     * ViewModelStore. The initializer runs only when no instance exists yet in that store.
     */
    val viewModel: QrLoginViewModel by viewModels(
        ownerProducer = { this },
        factoryProducer = {
            viewModelFactory {
                initializer {
                    // requireContext means the first access to viewModel must happen while the
                    // fragment is attached. The context is kept for the token handler built below.
                    val context = requireContext()
                    val oidcParams = loginCtx.oidcParams
                    // The device OIDC client config builds the HTTP client. Retrofit then targets
                    // the OIDC host and uses a default Moshi instance with no extra adapters.
                    val httpClient = HttpClientBuilder.createInstance(loginCtx.deviceOidcHttpClientFactory.clientConfig)
                    val retrofit = createRetrofit(oidcParams.host, httpClient, Moshi.Builder().build())
                    // This one repository instance is passed to both the view model and the
                    // TokenPoller, so both talk to the same device authorization and token
                    // endpoints with the same scopes and request mode.
                    val deviceAuthorizationRepository = DeviceAuthorizationRepository(
                        oidcParams.deviceAuthEndPointUri,
                        oidcParams.tokenEndpointUri,
                        oidcParams.scopes,
                        loginCtx.requestMode,
                        retrofit,
                        ::mapDeviceAuthorizationResponse,
                    )
                    QrLoginViewModel(
                        deviceAuthorizationRepository,
                        oidcParams.clientId,
                        LandingBackgroundUseCase(loginCtx.backgroundProvider),
                        TokenPoller(DefaultCurrentTimeProvider(), deviceAuthorizationRepository, oidcParams.clientId),
                        with(loginCtx) { createOidcTokenHandler(context) },
                    )
                }
            }
        },
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val context = requireContext()
        // The is_tv resource decides first. If it is false, the smallest screen width picks the
        // tablet layout: 720dp gives TABLET_SW600, while 411dp falls through to PHONE.
        val formFactorType = when {
            context.resources.getBoolean(R.bool.is_tv) -> FormFactorType.TV
            context.resources.configuration.smallestScreenWidthDp >= 600 -> FormFactorType.TABLET_SW600
            else -> FormFactorType.PHONE
        }
        return if (formFactorType == FormFactorType.TV) {
            // Only the TV branch uses FocusBlockingComposeView, built with the down and up focus
            // directions.
            FocusBlockingComposeView(context, intArrayOf(View.FOCUS_DOWN, View.FOCUS_UP)).apply {
                // After every layout pass the view takes focus back if it lost it, so D-pad input
                // keeps reaching the Compose content.
                addOnLayoutChangeListener { view, _, _, _, _, _, _, _, _ ->
                    if (!view.hasFocus()) view.requestFocus()
                }
                setContent {
                    // On TV the fragment is passed as the ViewModelStoreOwner. On other form
                    // factors the activity is passed instead. This only affects viewModel lookups
                    // through the composition local: QrLoginContent reads the fragment's viewModel
                    // property directly.
                    QrLoginContent(this@QrLoginFragment)
                }
            }
        } else {
            ComposeView(context).apply {
                val activity = requireActivity()
                setContent {
                    QrLoginContent(activity)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The tag string keys this fragment's error subscription. Only the two feature-specific
        // action codes below are handled, and any other code does nothing here.
        subscribeOnErrorResponse("be.pellatix.lfvp.login.presentation.QrLoginFragment#UNIQUE_ERROR_TAG") {
            onFeatureSpecific = {
                when (it) {
                    "login_retry" -> {
                        viewModel.refresh()
                    }
                    "login_back_to_homescreen" -> {
                        findNavController().navigateUp()
                    }
                }
            }
        }
        // Collection is tied to the view lifecycle, so it stops when the view is destroyed even if
        // the fragment stays alive.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.viewState.collect { state ->
                when (state) {
                    is QrLoginViewState.Loaded -> {
                    }
                    QrLoginViewState.Loading -> {
                    }
                }
            }
        }
    }

    /**
     * Calling refresh on every resume means returning to the screen, for example from the
     * background, triggers a new refresh call on the view model.
     */
    override fun onResume() {
        super.onResume()
        viewModel.refresh()
    }

    /**
     * Clearing the job to null after cancelling lets later code see that no polling job is held
     * while the fragment is paused. The next onResume calls refresh again.
     */
    override fun onPause() {
        super.onPause()
        with(viewModel) {
            pollTokenJob?.cancel()
            pollTokenJob = null
        }
    }

    /**
     * Providers are nested from outside in: view model owner, contrast colors, Material theme,
     * then ripple configuration. Everything below reads these locals. The form factor is worked
     * out again here from LocalContext, using the same rules as onCreateView.
     */
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    private fun QrLoginContent(
        viewModelStoreOwner: ViewModelStoreOwner,
    ) {
        CompositionLocalProvider(LocalViewModelStoreOwner provides viewModelStoreOwner) {
            LfvpContrastColorProvider(defaultContrastProvider(lfvpStyleDictionary)) {
                MaterialThemeProvider {
                    LfvpRippleConfigurationProvider {
                        val context = LocalContext.current
                        val formFactorType = when {
                            context.resources.getBoolean(R.bool.is_tv) -> FormFactorType.TV
                            context.resources.configuration.smallestScreenWidthDp >= 600 -> FormFactorType.TABLET_SW600
                            else -> FormFactorType.PHONE
                        }
                        // Minimum touch target sizes are not enforced on TV
                        CompositionLocalProvider(
                            LocalMinimumInteractiveComponentEnforcement provides (formFactorType != FormFactorType.TV)
                        ) {
                            // remember keeps one FocusRequester across recompositions. It is
                            // attached only to the refresh button.
                            val focusRequester = remember { FocusRequester() }
                            // collectAsStateWithLifecycle collects only while the lifecycle is at
                            // least started, so state changes made in the background appear on the
                            // next start.
                            val state by viewModel.viewState.collectAsStateWithLifecycle()
                            // Binding the state to a local val lets the Loaded branch smart-cast
                            // and read its fields.
                            when (val stateVal = state) {
                                QrLoginViewState.Loading -> {
                                    Box(
                                        modifier = Modifier.fillMaxSize(),
                                        contentAlignment = Alignment.TopStart,
                                    ) {
                                        CircularProgressIndicator(
                                            modifier = Modifier.align(Alignment.Center),
                                        )
                                    }
                                }
                                is QrLoginViewState.Loaded -> {
                                    val pageResource = loginCtx.qrPageResource
                                    // The TV variant of the landing background is used when
                                    // present. A null landingBackground passes null to the
                                    // scaffold.
                                    OnboardingTvScaffold(stateVal.landingBackground?.tv, null) {
                                        // Hidden is a kind of Loaded, so it must be checked inside
                                        // the Loaded branch. It replaces all the instructions with
                                        // just the refresh button.
                                        if (stateVal is QrLoginViewState.Loaded.Hidden) {
                                            RefreshButton(modifier = Modifier.focusRequester(focusRequester))
                                        } else {
                                            Column(
                                                horizontalAlignment = Alignment.Start,
                                                verticalArrangement = Arrangement.Center,
                                            ) {
                                                // The brand logo comes from the context's page
                                                // resource and is forced to 200dp wide, whatever
                                                // width the parent offers.
                                                Image(
                                                    painter = painterResource(pageResource.brandLogo),
                                                    contentDescription = null,
                                                    modifier = Modifier.requiredWidth(200.dp),
                                                )
                                                Text(
                                                    stringResource(R.string.qr_login_instructions),
                                                    style = lfvpStyleDictionary.baseTypographyTextBoldMedium,
                                                )
                                                Row(
                                                    verticalAlignment = Alignment.Top
                                                ) {
                                                    // The steps column is fixed at 500dp, and the QR
                                                    // code sits to its right in the same row, aligned to
                                                    // the top.
                                                    Column(
                                                        modifier = Modifier.width(500.dp),
                                                    ) {
                                                        Step(number = "1", text = stringResource(R.string.qr_login_auth_code_step_1))
                                                        Step(number = "2", text = stringResource(R.string.qr_login_auth_code_step_2))
                                                        Step(number = "3", text = stringResource(R.string.qr_login_auth_code_step_3))
                                                        // The user-visible code is shown below step 3,
                                                        // indented by AuthenticationCode's own gap.
                                                        AuthenticationCode(stateVal.userVisibleAuthenticationCode)
                                                    }
                                                    QrCodeStep(stateVal.qrCode)
                                                }
                                                Text(
                                                    stringResource(R.string.qr_login_auth_code_footer),
                                                    style = lfvpStyleDictionary.baseTypographyTextRegularMedium,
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

    /**
     * Draws one numbered instruction: the number in bold, a 24dp gap, then the text in regular
     * weight, top-aligned in a row.
     */
    @Composable
    internal fun Step(number: String, text: String) {
        Row(
            verticalAlignment = Alignment.Top
        ) {
            Text(
                number,
                style = lfvpStyleDictionary.baseTypographyTextBoldMedium,
            )
            Gap(24.dp, null)
            Text(
                text,
                style = lfvpStyleDictionary.baseTypographyTextRegularMedium,
            )
        }
    }

    /**
     * Holds the drawables and strings for the QR page, read through loginCtx.qrPageResource.
     * Inside this class, the name Step refers to the nested data class and not to the Step
     * composable above.
     */
    data class LoginPageResource(
        @DrawableRes
        val brandLogo: Int,
        val step1: Step,
        val step2: Step,
        val step3: Step,
        val refresh: Refresh,
    ) {
        /**
         * Each step pairs its text, held here as a plain String, with a drawable resource id.
         */
        data class Step(
            val text: String,
            @DrawableRes
            val image: Int,
        )

        /**
         * Unlike Step, the refresh text is a string resource id. RefreshButton resolves it with
         * stringResource.
         */
        data class Refresh(
            @DrawableRes
            val icon: Int,
            @StringRes
            val text: Int,
        )
    }

    @Composable
    internal fun AuthenticationCode(code: String) {
        // ProvideContrastingColor is given the dark UI color, so the code text uses the matching
        // contrasting content color.
        val backgroundColor = lfvpStyleDictionary.baseColorUiDark4
        Row(
            verticalAlignment = Alignment.Top
        ) {
            // The 36dp gap sets the code apart from the step text above.
            Gap(36.dp, null)
            ProvideContrastingColor(backgroundColor) {
                Text(
                    code,
                    style = lfvpStyleDictionary.baseTypographyTextBoldMedium,
                )
            }
        }
    }

    @Composable
    internal fun QrCodeStep(
        qrCode: String,
    ) {
        Row(
            verticalAlignment = Alignment.Top
        ) {
            Gap(36.dp, null)
            // The QR code is drawn from the state's string at a fixed 148dp square.
            QRCode(
                qrCode,
                modifier = Modifier.size(148.dp)
            )
        }
    }

    /**
     * The modifier passed in is applied only to the IconButton, not the row, so the caller's focus
     * requester targets the button itself.
     */
    @Composable
    internal fun RefreshButton(
        modifier: Modifier
    ) {
        // The icon and label both come from the refresh entry of the page resource.
        val resource = loginCtx.qrPageResource
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            Gap(36.dp, null)
            IconButton(
                iconRes = resource.refresh.icon,
                style = Style.Primary,
                size = Size.Medium,
                onClick = { viewModel.refresh() },
                modifier = modifier
            )
            Gap(12.dp, null)
            Text(
                stringResource(resource.refresh.text),
                style = lfvpStyleDictionary.baseTypographyUiButton,
            )
        }
    }
}
