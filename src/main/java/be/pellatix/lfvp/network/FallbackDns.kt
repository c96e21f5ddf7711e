package be.pellatix.lfvp.network

import java.net.Inet6Address
import java.net.InetAddress
import java.net.UnknownHostException
import okhttp3.Dns
import okhttp3.dnsoverhttps.DnsOverHttps
import timber.log.Timber

/** Resolves over DNS-over-HTTPS, falling back to the system resolver; IPv4 addresses first. */
class FallbackDns(private val dnsOverHttps: DnsOverHttps) : Dns {
    override fun lookup(hostname: String): List<InetAddress> {
        // Falls back to the system resolver when DNS-over-HTTPS fails.
        val list: List<InetAddress> = try {
            dnsOverHttps.lookup(hostname)
        } catch (e: Exception) {
            // The DNS-over-HTTPS failure is only logged, not rethrown, so the system resolver
            // still gets its turn.
            Timber.e(Exception(e), "Tried lookup for $hostname with dns-over-http, but it failed.")
            try {
                try {
                    InetAddress.getAllByName(hostname).toList()
                } catch (npe: NullPointerException) {
                    // A NullPointerException from the system resolver is rethrown as
                    // UnknownHostException, the failure type OkHttp's Dns contract declares, with
                    // the original kept as the cause.
                    throw UnknownHostException("Broken system behaviour for dns lookup of $hostname").apply { initCause(npe) }
                }
            } catch (systemDnsException: Exception) {
                Timber.e(Exception(systemDnsException), "Tried lookup for $hostname with system dns, but it failed.")
                // After logging, the system resolver's exception propagates, so callers see the
                // last failure rather than the DNS-over-HTTPS one.
                throw systemDnsException
            }
        }
        // False sorts before true, so IPv4 addresses come first. The sort is stable, so resolver
        // order is kept within each family: [v6a, v4a, v6b, v4b] becomes [v4a, v4b, v6a, v6b].
        return list.sortedWith(compareBy<InetAddress> { it is Inet6Address })
    }
}
