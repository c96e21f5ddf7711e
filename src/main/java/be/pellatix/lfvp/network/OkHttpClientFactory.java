/*
 * Builds the app's OkHttp client. Calls run through a shared dispatcher backed by the coroutine IO
 * executor. Host names are resolved over DNS-over-HTTPS through a separate client, wrapped in
 * FallbackDns.
 */
package be.pellatix.lfvp.network;

import java.net.InetAddress;
import java.util.List;

import kotlin.collections.ArraysKt;

import okhttp3.Dispatcher;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.dnsoverhttps.DnsOverHttps;

public abstract class OkHttpClientFactory {
    // Runs OkHttp calls on the coroutine IO dispatcher.
    public static final Dispatcher okHttpDispatcher = new Dispatcher(new CoroutineExecutorService());

    /**
     * Builds a client that resolves hosts over DNS-over-HTTPS, bootstrapped with fixed resolver addresses.
     */
    public static OkHttpClient createInstance() {
        try {
            // Every client derived from base by newBuilder keeps this dispatcher and shares its
            // connection pool.
            OkHttpClient base = new OkHttpClient.Builder()
                    .dispatcher(okHttpDispatcher)
                    .build();
            OkHttpClient.Builder builder = base.newBuilder();
            HttpUrl httpUrl = HttpUrl.get("https://dns.google/dns-query");
            InetAddress[] addresses = new InetAddress[2];
            // Literal IP strings are parsed without a lookup, but the checked UnknownHostException
            // is still declared, hence the catch below.
            addresses[0] = InetAddress.getByName("8.8.8.8");
            addresses[1] = InetAddress.getByName("8.8.4.4");
            List<InetAddress> bootstrapHosts = ArraysKt.toList(addresses);
            // This inner client only carries the DoH queries, and its BootstrapDns is given the
            // resolver host and the two fixed addresses.
            OkHttpClient client = base.newBuilder()
                    .dns(new BootstrapDns(httpUrl.host(), bootstrapHosts))
                    .build();
            DnsOverHttps dnsOverHttps = new DnsOverHttps.Builder().client(client).url(httpUrl).build();
            FallbackDns dns = new FallbackDns(dnsOverHttps);
            // builder was taken from base before the DoH client existed, so the returned client
            // gets FallbackDns rather than BootstrapDns.
            return builder
                    .dns(dns)
                    .build();
        } catch (Throwable thrown) {
            // Any failure, checked or not, propagates unchanged without a throws clause.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so it never fails. The RuntimeException return type only lets
        // callers write throw.
        throw (T) thrown;
    }
}
