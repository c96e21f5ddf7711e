package be.pellatix.lfvp.videoplayer.interactor;

/**
 * Declares no members, so an implementation has nothing to provide.
 */
public interface CastAssetInteractor {}
