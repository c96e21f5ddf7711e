/*
 * Declares an empty interface with no members, so implementers owe no methods.
 */
package be.pellatix.lfvp.download.popcorn;

public interface LfvpDownloadDataSource {}
