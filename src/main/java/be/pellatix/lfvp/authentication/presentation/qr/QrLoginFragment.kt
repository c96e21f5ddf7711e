/*
 * Shows a QR-code device sign-in screen as a Fragment that hosts Compose content, builds its view
 * model from the supplied LoginContext, and turns the view model's actions into navigation.
 * onCreateView picks a form factor from resources, and both branches render QrLoginContent with
 * this fragment. Pausing the fragment pauses the view model and resuming it asks for a refresh.
 * onViewCreated subscribes to error responses under the same tag string that handleAction passes
 * to the error mapper. The composable helpers are the rows of the screen: step text, the code, the
 * QR image and the refresh button.
 */
package be.pellatix.lfvp.authentication.presentation.qr

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.fragment.findNavController
import be.garnolin.streamz.R
import be.pellatix.lfvp.authentication.di.LoginContext
import be.pellatix.lfvp.authentication.domain.mapGender
import be.pellatix.lfvp.authentication.domain.oidcTokenHandler
import be.pellatix.lfvp.authentication.presentation.LoginErrorViewDataMapper
import be.pellatix.lfvp.common.FormFactorType
import be.pellatix.lfvp.designsystem.FocusBlockingComposeView
import be.pellatix.lfvp.designsystem.Gap
import be.pellatix.lfvp.designsystem.ProvideContrastingColor
import be.pellatix.lfvp.designsystem.QRCode
import be.pellatix.lfvp.designsystem.buttons.IconButton
import be.pellatix.lfvp.designsystem.buttons.Size
import be.pellatix.lfvp.designsystem.buttons.Style
import be.pellatix.lfvp.designsystem.lfvpStyleDictionary
import be.pellatix.lfvp.designsystem.setContent
import be.pellatix.lfvp.errorhandling.utils.subscribeOnErrorResponse
import kotlinx.coroutines.launch

/**
 * Because the constructor takes an argument, the system can only recreate this fragment through a
 * FragmentFactory that supplies loginCtx.
 */
class QrLoginFragment(val loginCtx: LoginContext) : Fragment() {

    /**
     * Bundles resource ids for a page of three numbered steps and a refresh hint. brandLogo has a
     * default, while the steps and refresh must be given.
     */
    data class LoginPageResource(
        val brandLogo: Int = R.drawable.ico_streamz,
        val step1: Step,
        val step2: Step,
        val step3: Step,
        val refresh: Refresh
    ) {
        /**
         * Pairs a step's displayed number with the string resource id of its instruction.
         */
        data class Step(
            val number: Int,
            @StringRes val instruction: Int
        )

        /**
         * The icon defaults to the same refresh drawable that RefreshButton draws.
         */
        data class Refresh(
            @DrawableRes val icon: Int = R.drawable.ic_streamz_refresh,
            @StringRes val instruction: Int
        )
    }

    /**
     * The factory's initializer runs only when the fragment's ViewModelStore holds no
     * QrLoginViewModel yet. After a configuration change the existing instance is reused, so the
     * loginCtx of the recreated fragment is not used to rebuild it.
     */
    val viewModel: QrLoginViewModel by viewModels {
        viewModelFactory {
            initializer {
                QrLoginViewModel(
                    loginCtx.deviceLoginPoller,
                    ViewStateMaker(loginCtx.backgroundProvider),
                    oidcTokenHandler(loginCtx.lfvpApi, loginCtx.callbacks, ::mapGender),
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = with(requireContext()) {
        // The TV check comes first, so a TV is never classed as a tablet. For example, a non-TV
        // device with a smallest width of 600 dp becomes TABLET_SW600, and one with 599 dp becomes
        // PHONE.
        val formFactor = if (resources.getBoolean(R.bool.is_tv)) {
            FormFactorType.TV
        } else if (resources.configuration.smallestScreenWidthDp >= 600) {
            FormFactorType.TABLET_SW600
        } else {
            FormFactorType.PHONE
        }
        if (formFactor == FormFactorType.TV) {
            // On TV, focus is kept from leaving this view downwards and upwards.
            FocusBlockingComposeView(
                this,
                intArrayOf(View.FOCUS_DOWN, View.FOCUS_UP)
            ).apply {
                // Inside the design system's providers (style dictionary, form factor, resources).
                setContent(this@QrLoginFragment) {
                    QrLoginContent(this@QrLoginFragment)()
                }
            }
        } else {
            // On non-TV devices a plain ComposeView is used, and the host activity rather than the
            // fragment is passed to setContent.
            ComposeView(this).apply {
                val activity = requireActivity()
                setContent(activity) {
                    QrLoginContent(this@QrLoginFragment)()
                }
            }
        }
    }

    /**
     * This pairs with onResume. Work stops while the fragment is not in the foreground, and each
     * return calls refresh.
     */
    override fun onPause() {
        super.onPause()
        viewModel.pause()
    }

    override fun onResume() {
        super.onResume()
        viewModel.refresh()
    }

    @Composable
    internal fun Step(
        title: String,
        message: String,
    ) {
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start,
        ) {
            Text(
                text = title,
                style = lfvpStyleDictionary.baseTypographyTextBoldMedium,
            )
            Gap(size = 24.dp)
            Text(
                text = message,
                style = lfvpStyleDictionary.baseTypographyTextRegularMedium,
            )
        }
    }

    @Composable
    internal fun AuthenticationCode(code: String) {
        // This colour is used only as the background argument of ProvideContrastingColor around
        // the code Text.
        val color = lfvpStyleDictionary.baseColorUiDark4
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            // AuthenticationCode, QrCodeStep and RefreshButton all use the same leading 36 dp gap.
            Gap(size = 36.dp)
            ProvideContrastingColor(background = color) {
                Text(
                    text = code,
                    style = lfvpStyleDictionary.baseTypographyTextBoldMedium,
                )
            }
        }
    }

    @Composable
    internal fun QrCodeStep(code: String) {
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            Gap(size = 36.dp)
            // The QR image has a fixed size of 148 dp, whatever the length of the code.
            QRCode(
                text = code,
                modifier = Modifier.size(148.dp),
            )
        }
    }

    @Composable
    internal fun RefreshButton(modifier: Modifier) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Gap(size = 36.dp)
            // Keying remember on the fragment keeps the same lambda instance across
            // recompositions. As a result, IconButton gets an unchanged onClick value.
            val onRefresh = remember(this@QrLoginFragment) { { viewModel.refresh() } }
            IconButton(
                iconRes = R.drawable.ic_streamz_refresh,
                contentDescription = null,
                style = Style.Primary,
                size = Size.Medium,
                modifier = modifier,
                onClick = onRefresh,
            )
            Gap(size = 12.dp)
            Text(
                text = stringResource(R.string.qr_login_refresh_code_instruction),
                style = lfvpStyleDictionary.baseTypographyUiButton
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        subscribeOnErrorResponse("be.pellatix.lfvp.login.presentation.QrLoginFragment#UNIQUE_ERROR_TAG") {
            // Only the two listed tags are handled. Any other feature-specific tag is ignored
            // because the when has no else branch. The collector is launched in the view
            // lifecycle's scope, so it is cancelled when the view is destroyed.
            onFeatureSpecific = { tag ->
                when (tag) {
                    "login_retry" -> viewModel.refresh()
                    "login_restart" -> findNavController().navigateUp()
                }
            }
        }
        // The view model's actions are handled while the view is resumed.
        viewLifecycleOwner.lifecycleScope.launch(block = collectActionsWhileResumed(this))
    }

    /** An error shows the error screen; a finished sign-in restarts the app at home (or the deep link). */
    internal fun handleAction(action: Any?) {
        // Null and any other action types fall through with no effect. When the mapper returns
        // null, no error navigation happens.
        when (action) {
            is QrLoginAction.ShowGeneralErrorMessage ->
                LoginErrorViewDataMapper(requireContext())
                    .map(action.loginError, "be.pellatix.lfvp.login.presentation.QrLoginFragment#UNIQUE_ERROR_TAG")
                    ?.let { loginCtx.errorNavigator.navigateToError(findNavController(), it) }
            // The deep link is read from the fragment arguments. When there are no arguments or no
            // "deeplink" key, null is passed to restartToHome.
            QrLoginAction.Success -> loginCtx.navigator.restartToHome(requireActivity(), arguments?.getString("deeplink"))
        }
    }
}
