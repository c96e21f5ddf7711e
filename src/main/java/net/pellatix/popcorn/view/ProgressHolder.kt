/*
 * Exposes a writable progress value; ProgressBackgroundDrawable redraws whenever it is set.
 */
package net.pellatix.popcorn.view

internal interface ProgressHolder {
    var progress: Float
}
