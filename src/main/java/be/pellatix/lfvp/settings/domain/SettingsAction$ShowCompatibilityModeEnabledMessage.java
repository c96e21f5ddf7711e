/*
 * A SettingsAction subtype carrying one CompatibilityMode, with value semantics. Two actions are
 * equal when their modes are equal, and both the hash and the string form come from the mode
 * alone.
 */
package be.pellatix.lfvp.settings.domain;

public final class SettingsAction$ShowCompatibilityModeEnabledMessage extends SettingsAction {

    public final CompatibilityMode compatibilityMode;

    public SettingsAction$ShowCompatibilityModeEnabledMessage(CompatibilityMode compatibilityMode) {
        // The mode is not null-checked; with a null mode, equals and hashCode throw
        // NullPointerException.
        this.compatibilityMode = compatibilityMode;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SettingsAction$ShowCompatibilityModeEnabledMessage)) {
            return false;
        }
        SettingsAction$ShowCompatibilityModeEnabledMessage settingsAction = (SettingsAction$ShowCompatibilityModeEnabledMessage) other;
        // This defers to CompatibilityMode.equals, so that type's own idea of equality decides.
        if (compatibilityMode.equals(settingsAction.compatibilityMode)) {
            return true;
        }

        return false;
    }

    @Override
    public final int hashCode() {
        return compatibilityMode.hashCode();
    }

    @Override
    public final String toString() {
        return "ShowCompatibilityModeEnabledMessage(compatibilityMode=" + compatibilityMode + ")";
    }
}
