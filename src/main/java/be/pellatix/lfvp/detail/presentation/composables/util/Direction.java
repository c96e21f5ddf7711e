/*
 * Two constants, ENTER and EXIT; LevelTransitionsKt$WhenMappings maps their ordinals to switch
 * cases.
 */
package be.pellatix.lfvp.detail.presentation.composables.util;

public enum Direction {
    ENTER,
    EXIT;
}
