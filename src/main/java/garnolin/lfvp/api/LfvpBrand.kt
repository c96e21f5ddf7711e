package garnolin.lfvp.api

import garnolin.lfvp.LfvpBrand

/** The brand's first path segment in the API's URLs. */
fun LfvpBrand.toBrandPath(): String =
    when (this) {
        LfvpBrand.VtmGo -> "VTM_GO"
        LfvpBrand.Streamz -> "STREAMZ"
        LfvpBrand.RtlPlay -> "RTL_PLAY"
        LfvpBrand.Videoland -> "VIDEOLAND"
    }
