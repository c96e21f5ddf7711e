package be.pellatix.lfvp.videoplayer

/**
 * The brand's resources for the player screen, handed to its composables through
 * LocalVideoPlayerResourceProvider.
 */
interface LfvpVideoPlayerResourceProvider
