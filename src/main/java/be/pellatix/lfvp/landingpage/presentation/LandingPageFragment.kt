/*
 * Builds the landing screen with a greeting, a sign-in button, an optional browse button, any
 * extra buttons from a subclass and, on the mobile layout, a disclaimer. onCreateView wraps one
 * composable tree in a Compose view, which picks a layout by form factor. Phones and portrait
 * tablets get MobileLandingPage, while landscape tablets and TV get LargeLandingPage. Both layouts
 * fetch a background string from the subclass's background provider after the first frame and
 * choose their variant through a selector lambda. Every composable helper casts the fragment to
 * StreamzLandingPageFragment for its texts and background, so any concrete subclass must be that
 * type or the cast throws.
 */
package be.pellatix.lfvp.landingpage.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidthIn
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import be.garnolin.streamz.R
import be.pellatix.lfvp.common.FormFactorType
import be.pellatix.lfvp.common.formFactor
import be.pellatix.lfvp.designsystem.FocusBlockingComposeView
import be.pellatix.lfvp.designsystem.FormFactorAware
import be.pellatix.lfvp.designsystem.Gap
import be.pellatix.lfvp.designsystem.OnboardingTvScaffold
import be.pellatix.lfvp.designsystem.OrientationAware
import be.pellatix.lfvp.designsystem.RemoteImage
import be.pellatix.lfvp.designsystem.color
import be.pellatix.lfvp.designsystem.getLfvpStyleDictionary
import be.pellatix.lfvp.designsystem.setContent
import be.pellatix.lfvp.designsystem.buttons.Button
import be.pellatix.lfvp.designsystem.buttons.Size
import be.pellatix.lfvp.designsystem.buttons.Style
import be.pellatix.lfvp.landingpage.presentation.api.LandingPageBackgroundProvider.LandingBackground
import be.pellatix.streamz.features.landingpage.StreamzLandingPageFragment
import be.pellatix.streamz.features.landingpage.StreamzLandingPageNavigator

/**
 * Base landing fragment whose subclasses add buttons through onButtonGroupBuilding, and whose
 * navigator is used only by the sign-in button here.
 */
abstract class LandingPageFragment(val navigator: StreamzLandingPageNavigator) : Fragment() {

    /**
     * Hook called last inside the button column's focus group, so anything it emits follows the
     * sign-in and browse buttons with the same spacing and shares their focus group.
     */
    @Composable
    abstract fun onButtonGroupBuilding()

    /**
     * Forwards the launching intent's data URI as a string, or null when the activity was started
     * without one, together with the activity and nav controller, so the login flow gets the
     * original link.
     */
    private fun onLoginButtonClicked() {
        navigator.navigator.navigateToLogin(
            requireActivity(),
            findNavController(),
            requireActivity().intent.data?.toString(),
        )
    }

    private fun onContinueBrowsingClicked() {
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is tied to this fragment's lifecycle, so back finishes the whole activity
        // only while the landing page is shown, rather than popping the back stack.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            requireActivity().finish()
        }
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val context = requireContext()
        // Each branch passes a selector that picks its own slice of LandingBackground. Only TV
        // asks LargeLandingPage to show back, and tablet landscape reuses the large layout with it
        // hidden.
        val content: @Composable () -> Unit = {
            FormFactorAware(
                compact = { MobileLandingPage { it.phone } },
                wide = {
                    OrientationAware(
                        { MobileLandingPage { it.tablet.portrait } },
                        { LargeLandingPage({ it.tablet.landscape }, false) },
                    )
                },
                tv = { LargeLandingPage({ it.tv }, true) },
            )
        }
        // On TV the view is owned by the fragment, and elsewhere by the activity.
        if (context.formFactor() == FormFactorType.TV) {
            // Focus may only leave the view vertically
            val view = FocusBlockingComposeView(context, intArrayOf(View.FOCUS_DOWN, View.FOCUS_UP))
            view.setContent(this) { content() }
            return view
        }
        val view = ComposeView(context)
        val activity = requireActivity()
        view.setContent(activity) { content() }
        return view
    }

    /**
     * Texts for the page as string resource ids, where a null browse id hides the browse button
     * and a null disclaimer id hides the disclaimer.
     */
    class LandingPageResource(
        val greeting: Greeting,
        val browse: Int?,
        val disclaimer: Int?,
    ) {
        /**
         * The title defaults to the intro string, and the subtitle is drawn only when set.
         */
        data class Greeting(
            val title: Int = R.string.landing_page_intro,
            val subtitle: Int? = null,
        )

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LandingPageResource) return false
            /**
             * Equality uses only the three constructor values, because the logo and login ids are
             * constants shared by every instance.
             */
            return greeting == other.greeting && browse == other.browse && disclaimer == other.disclaimer
        }

        // The brand logo and login text are fixed resources that still take part in hash and description
        override fun hashCode(): Int {
            // Standard 31-multiplier fold. Each step multiplies the running value by 31 and adds
            // the next hash, and a null browse or disclaimer adds 0. Because the extra ids are
            // constants, equal objects still hash equally.
            var result = R.drawable.ico_streamz.hashCode()
            result = result * 31 + greeting.hashCode()
            result = result * 31 + R.string.signin.hashCode()
            result = result * 31 + browse.hashCode()
            result = result * 31 + disclaimer.hashCode()
            return result
        }

        /**
         * Prints raw resource ids as integers, not resolved text.
         */
        override fun toString(): String =
            "LandingPageResource(brandLogo=${R.drawable.ico_streamz}, greeting=$greeting, login=${R.string.signin}, browse=$browse, disclaimer=$disclaimer)"
    }

    @Composable
    internal fun Greeting() {
        // Throws ClassCastException if the concrete fragment is not a StreamzLandingPageFragment.
        val greeting = (this as StreamzLandingPageFragment).resourceInformation.greeting

        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(id= greeting.title),
                style = getLfvpStyleDictionary().baseTypographyTitleLevel9,
            )

            greeting.subtitle?.let {
                Text(
                    text = stringResource(id = it),
                    style = getLfvpStyleDictionary().baseTypographyTextRegularMedium,
                )
            }
        }
    }

    @Composable
    internal fun Disclaimer() {
        (this as StreamzLandingPageFragment).resourceInformation.disclaimer?.let {
            Text(
                text = stringResource(it),
                style = getLfvpStyleDictionary().baseTypographyTextRegularMedium
            )
        }
    }

    @Composable
    internal fun LandingPageOptionButtons(modifier: Modifier) {
        // The modifier parameter goes to the inner button column, not to this outer column, so a
        // focus requester passed in targets the button group.
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Greeting()

            Gap(20.dp)

            val resourceInformation = (this@LandingPageFragment as StreamzLandingPageFragment).resourceInformation
            val loginText = stringResource(R.string.signin)
            // Resolving here while still composing keeps the Button condition below a plain null
            // check.
            val browseText = resourceInformation.browse?.let { stringResource(it) }

            // Caps the button group at 240dp. The inner fillMaxWidth then makes the buttons share
            // one width up to that cap.
            Box(
                modifier = Modifier.requiredWidthIn(max = 240.dp)
            ) {
                Column(
                    modifier = modifier
                        .fillMaxWidth()
                        .focusGroup(),
                    verticalArrangement = Arrangement.spacedBy(
                        getLfvpStyleDictionary().buttonGroupMediumGap.dp,
                    ),
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The sign-in button is always present and enabled, and is the first focusable
                    // child of the group.
                    Button(
                        text = loginText,
                        style = Style.Primary,
                        size = Size.Medium,
                        enabled = true,
                        onClick = ::onLoginButtonClicked,
                    )
                    if (browseText != null) {
                        Button(
                            text = browseText,
                            style = Style.Transparent,
                            size = Size.Medium,
                            enabled = true,
                            onClick = ::onContinueBrowsingClicked,
                        )
                    }
                    onButtonGroupBuilding()
                }
            }
        }
    }

    @Composable
    internal fun LargeLandingPage(
        backgroundOf: (LandingBackground) -> String?,
        showBack: Boolean
    ) {
        // remember keeps one requester across recompositions, so the LaunchedEffect keyed on it
        // runs once per time the page enters composition.
        val focusRequester = remember { FocusRequester() }
        // Starts as null, so the scaffold first renders without a background and recomposes once
        // the provider result is selected. produceState has no keys, so the fetch runs once per
        // composition entry.
        val background by produceState<String?>(initialValue = null) {
            value = backgroundOf(
                (this@LandingPageFragment as StreamzLandingPageFragment).landingPageBackgroundProvider.getBackground()
            )
        }

        OnboardingTvScaffold(background, null, showBack) {
            // Only the button group is shown on the large layout, without the disclaimer.
            LandingPageOptionButtons(Modifier.focusRequester(focusRequester))
        }
        // The sign-in button takes the focus as the page opens, so the D-pad centre key signs in.
        LaunchedEffect(focusRequester) { focusRequester.requestFocus() }
    }

    @Composable
    internal fun MobileLandingPage(
        backgroundOf: (LandingBackground) -> String?
    ) {
        // Same one-shot background fetch as the large page, with null until it completes.
        val background by produceState<String?>(initialValue = null) {
            value = backgroundOf(
                (this@LandingPageFragment as StreamzLandingPageFragment).landingPageBackgroundProvider.getBackground()
            )
        }

        // The dark surface colour shows alone until an image arrives, and for good if the selector
        // returns null.
        val backgroundColor = getLfvpStyleDictionary().baseColorUiDark4
        Surface(
            color = backgroundColor.color,
        ) {
            // As on the large page, the image fills the page behind its content once there is one.
            if (background != null) RemoteImage(background, Modifier.fillMaxSize(), ContentScale.Crop)
            // Stacks the button group, a 24dp gap, the disclaimer and a closing 24dp gap, with
            // each block inset 32dp on both sides.
            Column {
                Box(
                    modifier = Modifier
                        .padding(horizontal = 32.dp)
                ) {
                    LandingPageOptionButtons(Modifier)
                }
                Gap(24.dp)
                Box(
                    modifier = Modifier
                        .padding(horizontal = 32.dp)
                ) {
                    Disclaimer()
                }
                Gap(24.dp)
            }
        }
    }
}
