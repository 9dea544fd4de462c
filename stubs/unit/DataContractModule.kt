// Stand-in for the SberPay SDK's data-contract Dagger module (spay.sdk is not served): taken and not read.
package unit

class DataContractModule
