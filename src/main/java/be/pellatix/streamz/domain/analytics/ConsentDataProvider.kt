package be.pellatix.streamz.domain.analytics

import garnolin.lfvp.api.PrivacyManager

/**
 * Where the tag manager's consent variables (the Is*ConsentGiven providers) read the user's
 * consent. Set when the app starts, by PrivacyGateStartUpAction.
 */
var consentDataProvider: ConsentDataProvider? = null

/** The consent the user last gave, as the kit's PrivacyManager keeps it; null until answered. */
class ConsentDataProvider(val privacyGateSdk: PrivacyManager)
