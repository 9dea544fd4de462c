/*
 * Fingerprint data with String values that carries the list of parameter types to collect.
 */
package app.di10

import app.fingerprint.FingerprintData
import zone.bi.mobile.fingerprint.api.ParameterType

class FingerprintParameters(
    val parameters: List<ParameterType>
) : FingerprintData<String>()
