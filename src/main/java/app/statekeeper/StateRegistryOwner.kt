/*
 * Extends StateRegistry so that the whole registry can be saved into a BundleParcel.
 */
package app.statekeeper

import app.parcel.BundleParcel

interface StateRegistryOwner : StateRegistry {
    fun save(): BundleParcel
}
