/*
 * Enumerates four brand constants; unlike the analytics enums, they carry no raw string.
 */
package garnolin.lfvp;

public enum LfvpBrand {
    RtlPlay,
    VtmGo,
    Streamz,
    Videoland
}
