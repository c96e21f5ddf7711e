package be.pellatix.streamz.features.landingpage

import be.pellatix.streamz.components.navigation.StreamzNavigator

/** The landing page reaches login and the marketing pop-ups through the app navigator. */
class StreamzLandingPageNavigator(val navigator: StreamzNavigator)
