package be.pellatix.lfvp.features.offline;

/**
 * Declares no methods, so it serves only as a type.
 */
public interface ShouldNavigateToOfflineMode {
}
