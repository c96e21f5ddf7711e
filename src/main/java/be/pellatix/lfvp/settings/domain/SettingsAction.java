package be.pellatix.lfvp.settings.domain;

/**
 * One-off actions of the settings screen; the cases are the SettingsAction$... classes.
 */
public abstract class SettingsAction {
}
