/*
 * Defines the MVIKotlin store contract for collecting packages into a shipping registry. Intents
 * carry user actions and scans. States run from Idle to Ready, then to ShouldCreateRegistry or
 * Error. Labels report one-off outcomes.
 */
package ru.dalvoza.retail.presentation.tasks.shippings.acquire.acquiring.domain

import com.arkivanov.mvikotlin.core.store.Store
import delivery.InvoiceNumber
import delivery.PackageNumber

public interface ShippingRegistriesStore :
  Store<ShippingRegistriesStore.Intent, ShippingRegistriesStore.State, ShippingRegistriesStore.Label> {
  public sealed interface Intent {
    public object Submit : Intent
    public object Refresh : Intent
    public object Confirm : Intent

    public class InvoiceScanned(val invoiceNumber: String) : Intent
    public class PackagesScanned(val scannedPackages: Map<InvoiceNumber, PackageNumber>) : Intent
  }

  public sealed interface State {
    public object Idle : State
    /**
     * loadPackagesAction fills packages keyed by each package's own invoiceNumber and starts
     * scannedPackages as an empty map.
     */
    public data class Ready(
      val packages: Map<InvoiceNumber, ShippingPackage>,
      val scannedPackages: Map<InvoiceNumber, PackageNumber>,
    ) : State
    public data class ShouldCreateRegistry(val scannedPackages: Map<InvoiceNumber, PackageNumber>) : State
    /**
     * Error holds the state that came before it together with the throwable.
     */
    public data class Error(val previousState: State, val error: Throwable) : State
  }

  public sealed interface Label {
    public class Dismissed(val scannedPackages: Map<InvoiceNumber, PackageNumber>) : Label
    public class Closed() : Label
    /**
     * registryId comes from the data returned by createRegistry in createRegistryAction.
     */
    public class Created(val registryId: String) : Label
  }
}
