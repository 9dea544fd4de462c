package usecase

/** employee.GetEmployeeByUsername, under the name these files import. */
typealias GetEmployeeByUsername = employee.GetEmployeeByUsername
