package be.pellatix.lfvp.profile.domain;

import androidx.work.Operation$State;

/**
 * Abstract, so a concrete subclass is needed for each result.
 */
public abstract class SwitchProfileInteractor$Result$ExitKids extends Operation$State {
}
