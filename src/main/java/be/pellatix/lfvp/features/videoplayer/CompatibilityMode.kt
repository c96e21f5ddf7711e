/*
 * Holds a compatibility mode as a string id paired with an integer description.
 */
package be.pellatix.lfvp.features.videoplayer

data class CompatibilityMode(val id: String, val description: Int)
