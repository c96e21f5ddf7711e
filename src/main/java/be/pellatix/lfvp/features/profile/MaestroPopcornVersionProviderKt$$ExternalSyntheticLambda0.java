package be.pellatix.lfvp.features.profile;

import be.pellatix.lfvp.maestro.MaestroImpl;
import be.pellatix.lfvp.profile.api.PopcornVersionProvider;

// Reports a fixed Popcorn version.
public final class MaestroPopcornVersionProviderKt$$ExternalSyntheticLambda0 implements PopcornVersionProvider {
  public final MaestroImpl maestro;

  /**
   * The second argument is never stored.
   */
  public MaestroPopcornVersionProviderKt$$ExternalSyntheticLambda0(MaestroImpl maestro,
      PopcornVersionProviderKt$sam$be_pellatix_lfvp_profile_api_PopcornVersionProvider$0 samWrapper) {
    this.maestro = maestro;
  }

  public final String providePopcornVersion() {
    // This only throws NullPointerException when maestro is null. The returned version does not
    // depend on maestro.
    maestro.getClass();
    return "1.32.1";
  }
}
