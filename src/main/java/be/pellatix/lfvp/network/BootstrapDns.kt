package be.pellatix.lfvp.network

import java.net.InetAddress
import java.net.UnknownHostException
import okhttp3.Dns

/** Resolves only the DNS-over-HTTPS server's own host, to the fixed addresses it was given. */
class BootstrapDns(private val dnsHostname: String, private val dnsServers: List<InetAddress>) : Dns {
    override fun lookup(hostname: String): List<InetAddress> {
        // Resolves only the single host this instance was built for. Any other name fails, so the
        // fixed address list is never returned for the wrong host.
        if (dnsHostname != hostname) {
            throw UnknownHostException("BootstrapDns called for $hostname instead of $dnsHostname")
        }
        return dnsServers
    }
}
