/*
 * Bundles the selected-profile repository and a time provider so that both can be handed on
 * together as one object.
 */
package be.pellatix.lfvp.profile.domain;

import be.pellatix.lfvp.common.CurrentTimeProvider;

public final class UpdateSelectedProfileTimestampInteractorKt$Captures {
   public final LocalSelectedProfileRepository repository;
   public final CurrentTimeProvider provider;

   public UpdateSelectedProfileTimestampInteractorKt$Captures(LocalSelectedProfileRepository repository, CurrentTimeProvider provider) {
      this.repository = repository;
      this.provider = provider;
   }
}
