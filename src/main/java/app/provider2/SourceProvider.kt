/*
 * Contract for supplying a use case whose input and output types are left unspecified.
 */
package app.provider2

import usecase.UseCase

interface SourceProvider {

    fun getSource(): UseCase<*, *>
}
