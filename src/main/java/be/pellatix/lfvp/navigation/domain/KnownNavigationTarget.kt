package be.pellatix.lfvp.navigation.domain

/**
 * A navigation target the app can open; its JSON names the subtype in "serializationType"
 * (see KnownNavigationTarget$Companion.polymorphicAdapter).
 */
typealias KnownNavigationTarget = NavigationTarget
