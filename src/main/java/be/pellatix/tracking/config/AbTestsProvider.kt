package be.pellatix.tracking.config

/**
 * The A/B tests the user is in, sent as a context with each event: test name to variant.
 */
interface AbTestsProvider {
    val abTests: Map<String, String>
}
