package be.pellatix.lfvp.settings.api;

/**
 * Declares no methods. The settings factory holds its push interactor through this type.
 */
public interface SettingsPushInteractor {

}
