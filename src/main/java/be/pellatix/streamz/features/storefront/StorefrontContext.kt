package be.pellatix.streamz.features.storefront

/**
 * Which storefront container a mobile storefront route opens; the route stores its name.
 */
enum class StorefrontContext {
    Home,
    Kids,
}
