package be.pellatix.lfvp.download.domain;

/**
 * Common base for every outcome a redownload attempt can report.
 */
public abstract class RedownloadAssetInteractor$RedownloadAssetResult {
}
