/*
 * Keeps a repository, session store, reducer and data contract privately on top of FlexUtils
 * constructed with 0.
 */
package app.di10

import flex.FlexUtils
import app.payment2.SPayDataContract

class SPayLoaderState(
    private val sPayRepository: SPayRepository,
    private val sPayStorage: SessionStore,
    private val sPaySdkReducer: SPaySdkReducer,
    private val sPayDataContract: SPayDataContract,
) : FlexUtils(0)
