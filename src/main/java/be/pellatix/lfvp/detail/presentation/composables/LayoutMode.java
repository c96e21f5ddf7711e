/*
 * Lists the two layout modes a caller can pick: SPREADED or SCROLLABLE.
 */
package be.pellatix.lfvp.detail.presentation.composables;

public enum LayoutMode {
    SPREADED,
    SCROLLABLE;
}
