package be.pellatix.streamz.features.landingpage

import androidx.compose.runtime.Composable
import be.pellatix.lfvp.landingpage.presentation.LandingPageFragment
import be.pellatix.lfvp.landingpage.presentation.api.LandingPageBackgroundProvider

/**
 * The Streamz landing page: the greeting and the sign-in button, on the brand background.
 */
class StreamzLandingPageFragment(
    navigator: StreamzLandingPageNavigator,
    val landingPageBackgroundProvider: LandingPageBackgroundProvider,
) : LandingPageFragment(navigator) {

    val resourceInformation = LandingPageResource(
        greeting = LandingPageResource.Greeting(),
        browse = null,
        disclaimer = null,
    )

    // Streamz has no buttons beyond sign-in.
    @Composable
    override fun onButtonGroupBuilding() {
    }
}
