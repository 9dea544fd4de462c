/*
 * Keeps a repository, data contract and reducer privately on top of FlexUtils constructed with 0.
 */
package app.di10

import flex.FlexUtils
import app.payment2.SPayDataContract

class SPayStateHolder(
    private val sPayRepository: SPayRepository,
    private val sPayDataContract: SPayDataContract,
    private val sPaySdkReducer: SPaySdkReducer,
) : FlexUtils(0)
