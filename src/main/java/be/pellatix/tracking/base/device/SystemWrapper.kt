package be.pellatix.tracking.base.device

/** The system's HTTP user agent, read once at construction; null when the system has none. */
class SystemWrapper {
    val userAgent: String? = System.getProperty("http.agent")
}
