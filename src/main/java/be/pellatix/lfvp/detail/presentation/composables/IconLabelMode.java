package be.pellatix.lfvp.detail.presentation.composables;

/**
 * Declaration order fixes the ordinals, so moving constants changes them.
 */
public enum IconLabelMode {

    None,
    OnFocus,
    Always;
}
