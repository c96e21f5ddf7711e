// Stand-in for the QR generation library's exception (not in the served packages): the design
// system's QRCode throws it when the QR encoder fails.
package net.glxn.qrgen.core.exception

class QRGenerationException(message: String, cause: Throwable) : RuntimeException(message, cause)
