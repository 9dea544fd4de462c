package ru.dalvoza.retail.presentation.tasks.returns

import app.di.ComponentHolder
import app.di2.DataComponent
import app.returns.ReturnsDataSource

/**
 * The return tasks' data source. The data layer's component does not list it: the returns
 * repository is bound in the signed-in employee's graph (EmployeeComponentImpl), which the
 * app-wide graph hands out as getDeliveryCalculator().
 */
internal fun DataComponent.returnsDataSource(): ReturnsDataSource =
    (ComponentHolder.instance
        ?: throw UninitializedPropertyAccessException("lateinit property INSTANCE has not been initialized"))
        .getDeliveryCalculator()
