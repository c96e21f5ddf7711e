/*
 * Enumerates three build types as bare constants, with no data attached.
 */
package garnolin.lfvp;

public enum BuildType {
    PROD,
    QA,
    DEV
}
