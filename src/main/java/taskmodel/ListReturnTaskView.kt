package taskmodel

/**
 * A row of the return tasks list: app.returns.model.ReturnTaskSummary (what ReturnTasksPresenter
 * puts into the paged list and ReturnTaskAdapter binds), under the name the list view casts to.
 */
typealias ListReturnTaskView = app.returns.model.ReturnTaskSummary
