package be.pellatix.lfvp.storefront.network

/**
 * How a row draws its teasers; read by name.
 */
enum class TeaserStyleResponse {
    DEFAULT,
}
