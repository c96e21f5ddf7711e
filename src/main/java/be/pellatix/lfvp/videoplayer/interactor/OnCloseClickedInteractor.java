/*
 * Picks the close action from the controls' visibility, fixed at construction, and fullscreen:
 * both true gives HIDE_CONTROLS, anything else gives CLOSE_PLAYER.
 */
package be.pellatix.lfvp.videoplayer.interactor;

public final class OnCloseClickedInteractor {
   public final boolean controlsVisible;

   public OnCloseClickedInteractor(boolean controlsVisible) {
      this.controlsVisible = controlsVisible;
   }

   public final Result onCloseClicked(boolean isInFullscreen) {
      return this.controlsVisible && isInFullscreen ? Result.HIDE_CONTROLS : Result.CLOSE_PLAYER;
   }

   public enum Result {
      CLOSE_PLAYER,
      HIDE_CONTROLS
   }
}
