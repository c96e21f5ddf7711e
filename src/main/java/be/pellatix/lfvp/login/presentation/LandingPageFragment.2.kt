/*
 * Renders the landing screen with Jetpack Compose, choosing a TV layout or a phone/tablet layout
 * when the view is created, and sends its two buttons to sign-in or home navigation. onCreateView
 * picks the form factor and hosts either LargeLandingPage or MobileLandingPage; both embed
 * LandingPageOptionButtons, which shows Greeting above the sign-in and browse buttons. Greeting
 * and the TV disclaimer flag read resourceInformation by casting the fragment to
 * StreamzLandingPageFragment, and sign-in reaches its navigator through the ctx constructor
 * argument. Back presses are routed to onBackButtonPressed from onCreate onward.
 */
package be.pellatix.lfvp.login.presentation

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.annotation.StringRes
import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidthIn
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import be.garnolin.streamz.R
import be.pellatix.lfvp.common.FormFactorType
import be.pellatix.lfvp.designsystem.DarkModalDialogContent
import be.pellatix.lfvp.designsystem.FocusBlockingComposeView
import be.pellatix.lfvp.designsystem.Gap
import be.pellatix.lfvp.designsystem.OnboardingTvScaffold
import be.pellatix.lfvp.designsystem.buttons.Button
import be.pellatix.lfvp.designsystem.buttons.Size
import be.pellatix.lfvp.designsystem.buttons.Style
import be.pellatix.lfvp.designsystem.horizontalContentMargin
import be.pellatix.lfvp.designsystem.lfvpStyleDictionary
import be.pellatix.lfvp.designsystem.onVisible
import be.pellatix.lfvp.designsystem.screenVerticalMargin
import be.pellatix.streamz.features.landingpage.StreamzLandingPageFragment
import be.pellatix.streamz.features.landingpage.StreamzLandingPageNavigator
import com.google.android.gms.cast.zzu

/**
 * ctx is kept for the whole fragment lifetime because onLoginButtonClicked reads its zzb member on
 * every sign-in click.
 */
abstract class LandingPageFragment(val ctx: zzu) : Fragment() {
    class LandingPageResource {
        /**
         * Holds string resource ids for the greeting; subtitle may be null.
         */
        data class Greeting(
            @StringRes val title: Int,
            @StringRes val subtitle: Int?,
        )
    }

    // region Views

    @Composable
    internal fun LargeLandingPage(
        backgroundSelector: (Context) -> String?,
        disclaimerVisible: Boolean,
    ) {
        // remember keeps one FocusRequester across recompositions, so the instance attached below
        // is the same one asked for focus.
        val loginButtonFocusRequester = remember { FocusRequester() }
        // produceState starts at null and sets the selector's result once, when the composable
        // enters composition; requireContext throws if the fragment is detached at that moment.
        val backgroundUrl by produceState<String?>(initialValue = null) {
            value = backgroundSelector(requireContext())
        }

        OnboardingTvScaffold(backgroundUrl, disclaimerVisible) {
            // Once the button column becomes visible it requests focus, so a TV remote starts
            // inside the button group without a first key press.
            LandingPageOptionButtons(
                modifier =
                    Modifier
                        .padding(bottom = 48.dp)
                        .focusRequester(loginButtonFocusRequester)
                        .onVisible { loginButtonFocusRequester.requestFocus() },
            )
        }
    }

    @Composable
    internal fun MobileLandingPage(backgroundSelector: (Context) -> String?) {
        val backgroundUrl by produceState<String?>(initialValue = null) {
            value = backgroundSelector(requireContext())
        }
        val baseColorUiDark4 = lfvpStyleDictionary.baseColorUiDark4

        Surface(color = baseColorUiDark4.color) {
            DarkModalDialogContent(
                backgroundUrl = backgroundUrl,
            ) {
                // The padding here lands on the inner button column, not on the greeting, because
                // LandingPageOptionButtons applies its modifier only there.
                LandingPageOptionButtons(
                    modifier =
                        Modifier
                            .padding(horizontal = horizontalContentMargin)
                            .padding(bottom = screenVerticalMargin),
                )
            }
        }
    }

    @Composable
    internal fun Disclaimer() {
        Text(
            stringResource(id = R.string.landing_page_no_account_nudge),
            style = lfvpStyleDictionary.baseTypographyTextRegularMedium,
        )
    }

    @Composable
    internal fun LandingPageOptionButtons(modifier: Modifier) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Greeting()

            Gap(20.dp)

            // Caps the button column at 240 dp, so on wide screens the buttons do not stretch
            // across the page.
            Box(modifier = Modifier.requiredWidthIn(max = 240.dp)) {
                // focusGroup makes the two buttons one focus unit, which lets a focus request on
                // the column move into them.
                Column(
                    modifier =
                        modifier
                            .fillMaxWidth()
                            .focusGroup(),
                    verticalArrangement = Arrangement.spacedBy(lfvpStyleDictionary.buttonGroupMediumGap.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    Button(
                        stringResource(id = R.string.signin),
                        Size.Medium,
                        Style.Primary,
                        onClick = {
                            onLoginButtonClicked()
                        },
                    )

                    Button(stringResource(id = R.string.browse_around), Size.Medium, Style.Transparent, onClick = {
                        navigateToHomeScreen()
                    })
                }
            }
        }
    }

    @Composable
    internal fun Greeting() {
        // Requires the fragment to be a StreamzLandingPageFragment; with any other subclass this
        // cast throws ClassCastException during composition.
        val greetingAttrs = (this as StreamzLandingPageFragment).resourceInformation.greeting

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                stringResource(id = greetingAttrs.title),
                style = lfvpStyleDictionary.baseTypographyTitleLevel9,
            )
        }
    }

    // endregion

    // region Landing page view

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering with this fragment as owner ties the callback to its lifecycle, so it is
        // only active while the fragment is started and is removed when it is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            onBackButtonPressed()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val context = requireContext()
        val formFactor =
            when {
                // The is_tv resource is checked first, so a TV with a wide screen still gets the
                // TV layout.
                context.resources.getBoolean(R.bool.is_tv) -> FormFactorType.TV
                // Example: a non-TV device with smallestScreenWidthDp 720 becomes TABLET_SW600,
                // one with 411 becomes PHONE; both of these still get the mobile layout below.
                context.resources.configuration.smallestScreenWidthDp >= 600 -> FormFactorType.TABLET_SW600
                else -> FormFactorType.PHONE
            }
        return if (formFactor == FormFactorType.TV) {
            // Keep focus from leaving the view downwards or upwards
            FocusBlockingComposeView(
                context = context,
                focusBlockDirections = intArrayOf(View.FOCUS_DOWN, View.FOCUS_UP),
            ).apply {
                addOnLayoutChangeListener { v: View, _: Int, _: Int, _: Int, _: Int, _: Int, _: Int, _: Int, _: Int ->
                    (v as? FocusBlockingComposeView)?.apply {
                        // Each layout change blocks focus and posts an unblock 500 ms later on the
                        // view's handler, so focus is held still while the layout settles.
                        blockFocusTemporarily()
                        postDelayed({ unblockFocus() }, 500)
                    }
                }
                setContent {
                    // Both branches pass a selector that returns null, so backgroundUrl stays null
                    // in either layout.
                    LargeLandingPage(
                        backgroundSelector = { null },
                        disclaimerVisible =
                            (this@LandingPageFragment as StreamzLandingPageFragment)
                                .resourceInformation
                                .disclaimerVisible,
                    )
                }
            }
        } else {
            ComposeView(context).apply {
                setContent {
                    MobileLandingPage(
                        backgroundSelector = { null },
                    )
                }
            }
        }
    }

    private fun onLoginButtonClicked() {
        // Requires ctx.zzb to be a StreamzLandingPageNavigator; otherwise the cast throws on
        // click.
        val landingPageNavigator = ctx.zzb as StreamzLandingPageNavigator
        val activity = requireActivity()
        val controller = findNavController()
        // The launching intent's data URI, if any, is forwarded as a string so login can continue
        // to it; without data it is null.
        val deepLink = requireActivity().intent.data?.toString()
        landingPageNavigator.navigator.navigateToLogin(activity, controller, deepLink)
    }

    // endregion
}
