/*
 * Carries the build type and the Maestro instance needed to decide whether the splash animation is
 * hidden; both are required non-null at construction and exposed as final fields.
 */
package be.pellatix.lfvp.common.presentation;

import java.util.Objects;

import be.pellatix.lfvp.common.BuildType;
import be.pellatix.lfvp.maestro.MaestroImpl;

/**
 * Helper to determine if the splash animation view should be hidden.
 */
public final class DefaultShouldHideSplashAnimation {

    public final BuildType buildType;
    public final MaestroImpl maestro;

    public DefaultShouldHideSplashAnimation(
            BuildType buildType,
            MaestroImpl maestro
    ) {
        this.buildType = Objects.requireNonNull(buildType);
        this.maestro = Objects.requireNonNull(maestro);
    }
}
