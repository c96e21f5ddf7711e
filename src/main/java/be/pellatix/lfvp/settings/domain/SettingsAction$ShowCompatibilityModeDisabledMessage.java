/*
 * A SettingsAction subtype without data, used through the single value INSTANCE. Its equals
 * accepts any instance of the class and its hashCode is a constant, so all instances act as one
 * value.
 */
package be.pellatix.lfvp.settings.domain;

public final class SettingsAction$ShowCompatibilityModeDisabledMessage extends SettingsAction {

    public static final SettingsAction$ShowCompatibilityModeDisabledMessage INSTANCE = new SettingsAction$ShowCompatibilityModeDisabledMessage();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SettingsAction$ShowCompatibilityModeDisabledMessage)) {
            return false;
        }
        // Having no fields, a type match is enough for equality.
        return true;
    }

    @Override
    public final int hashCode() {
        return -1433418319;
    }

    @Override
    public final String toString() {
        return "ShowCompatibilityModeDisabledMessage";
    }
}
