package employee

import io.reactivex.Single
import ru.dalvoza.domain.profile.employee.Employee
import ru.dalvoza.domain.profile.employee.ProfileDataSource
import usecase.UseCase

/**
 * Looks an employee up by login, e.g. the courier whose badge was scanned.
 */
class GetEmployeeByUsername(
    private val employeeRepository: ProfileDataSource,
) : UseCase<GetEmployeeByUsername.Params, Single<Employee>>() {

    override fun execute(params: Params): Single<Employee> = employeeRepository.loadProfile(params.username)

    class Params(val username: String)
}
