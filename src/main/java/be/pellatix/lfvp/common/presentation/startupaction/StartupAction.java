/*
 * Contract for work run with the application once it is created.
 */
package be.pellatix.lfvp.common.presentation.startupaction;

import be.pellatix.streamz.StreamzApplication;

public interface StartupAction {
    void onApplicationCreated(StreamzApplication application);
}
