/*
 * Bundles button and timeout settings, so either can be overridden while the other keeps its
 * default.
 */
package net.pellatix.popcorn.view

data class PlayerControlConfig(
    val buttons: PlayerControlButtonConfig = PlayerControlButtonConfig(),
    val timeouts: PlayerControlTimeoutConfig = PlayerControlTimeoutConfig(),
)
