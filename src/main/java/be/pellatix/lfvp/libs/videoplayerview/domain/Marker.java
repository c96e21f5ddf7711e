/*
 * Gives marker kinds a common base type, and each kind reports whether it covers end credits.
 */
package be.pellatix.lfvp.libs.videoplayerview.domain;

public abstract class Marker {
    public abstract boolean isEndCredits();
}
