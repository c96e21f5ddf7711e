/*
 * Abstract base for visible TV menu states; declares no members.
 */
package be.pellatix.lfvp.common.navigation;

public abstract class TvMenuState$Visible {
}
