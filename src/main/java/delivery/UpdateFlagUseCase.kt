/*
 * Passes the enabled flag from its params to the data source's setAvailable, then returns
 * UnitValue; enabled defaults to false.
 */
package delivery

import app.common.UnitValue

public class UpdateFlagUseCase(
  private val dataSource: DeliveryDataSource2
) {
  public operator fun invoke(params: UpdateFlagParams): UnitValue {
    dataSource.setAvailable(params.enabled)
    return UnitValue
  }

  public class UpdateFlagParams(
    val enabled: Boolean = false
  )
}
