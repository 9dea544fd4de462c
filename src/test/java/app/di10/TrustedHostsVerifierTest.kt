/*
 * Checks that TrustedHostsVerifier refuses a session for a host on its list when the peer
 * certificate was issued for a different domain. A reflection proxy implements SSLSession,
 * answering only the peer certificates and the peer host. The test parses the PEM text into an
 * X.509 certificate and passes it to the verifier through that session.
 */
package app.di10

import java.lang.reflect.Proxy
import java.security.cert.Certificate
import java.security.cert.CertificateFactory
import javax.net.ssl.SSLSession
import org.junit.Assert.assertFalse
import org.junit.Test

class TrustedHostsVerifierTest {
    // A self-signed certificate issued for other.example only.
    private val otherDomain = """
        -----BEGIN CERTIFICATE-----
        MIIBojCCAUegAwIBAgIUYJXJYvwfHa0ATWG9eBsYXAL97vwwCgYIKoZIzj0EAwIw
        GDEWMBQGA1UEAwwNb3RoZXIuZXhhbXBsZTAgFw0yNjEyMTkyMjI1MDFaGA8yMTI2
        MTEyNTIyMjUwMVowGDEWMBQGA1UEAwwNb3RoZXIuZXhhbXBsZTBZMBMGByqGSM49
        AgEGCCqGSM49AwEHA0IABGxoixaMCThPSRfZZMgL2MyCsGzgJSA91DwHOzzJ8R4H
        f07eSnKVCSsuNCQnXtlHQTXulPs6apulJ1fKAqLUmrGjbTBrMB0GA1UdDgQWBBTy
        +DdDWU1SPs/awE5gq5SNXBNBDjAfBgNVHSMEGDAWgBTy+DdDWU1SPs/awE5gq5SN
        XBNBDjAPBgNVHRMBAf8EBTADAQH/MBgGA1UdEQQRMA+CDW90aGVyLmV4YW1wbGUw
        CgYIKoZIzj0EAwIDSQAwRgIhAKoQIlG1vGZm0PEnojayAUPAuC+eSwAeSAdLRdGq
        7ELdAiEAq8R+fFY5tC+d84huCiftgWqAa6N4Txn5r5dq1EVlEVc=
        -----END CERTIFICATE-----
    """.trimIndent()

    /**
     * Every other SSLSession method returns null here, so calling one that returns a primitive
     * would throw on unboxing.
     */
    private fun sessionWith(certificate: Certificate): SSLSession =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SSLSession::class.java)) { _, method, _ ->
            when (method.name) {
                "getPeerCertificates" -> arrayOf(certificate)
                "getPeerHost" -> "gate.example"
                else -> null
            }
        } as SSLSession

    @Test
    fun aListedHostWithAnotherDomainsCertificateIsRefused() {
        // trimIndent strips the leading spaces so that the PEM armour lines start at column zero
        // when the factory parses them.
        val certificate = CertificateFactory.getInstance("X.509").generateCertificate(otherDomain.byteInputStream())

        // The host passed in is on the list, so the expected refusal has to come from the
        // certificate and not from the list.
        assertFalse(TrustedHostsVerifier(listOf("gate.example")).verify("gate.example", sessionWith(certificate)))
    }
}
