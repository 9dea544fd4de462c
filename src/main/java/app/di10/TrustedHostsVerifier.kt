/*
 * Hostname verifier that accepts a host only if it is in the given list and also passes
 * DefaultHostnameVerifier.
 */
package app.di10

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLSession

class TrustedHostsVerifier(val trustedHosts: List<String>) : HostnameVerifier {
    override fun verify(hostname: String?, session: SSLSession?): Boolean {
        // A null hostname is never in the list, so it is rejected.
        return trustedHosts.contains(hostname) && DefaultHostnameVerifier().verify(hostname, session)
    }
}
