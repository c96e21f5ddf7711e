package be.pellatix.lfvp.videoplayer.interactor;

public final class OnCloseClickedResolver {
   public final boolean controlsVisible;

   public OnCloseClickedResolver(boolean controlsVisible) {
      this.controlsVisible = controlsVisible;
   }

   /**
    * Hides controls only when they are visible and the player is fullscreen. Every other
    * combination closes the player.
    */
   public final OnCloseClickedInteractor$Result onCloseClicked(boolean isInFullscreen) {
      return this.controlsVisible && isInFullscreen ? OnCloseClickedInteractor$Result.HIDE_CONTROLS : OnCloseClickedInteractor$Result.CLOSE_PLAYER;
   }
}
