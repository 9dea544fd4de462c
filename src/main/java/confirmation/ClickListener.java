package confirmation;

import app.tasks2.OrderTask;
import javax.inject.Provider;
import ru.dalvoza.core.rx.SchedulerProvider;
import ru.dalvoza.domain.auth.AuthUseCase;
import ru.dalvoza.domain.task.TaskDataSource;

/**
 * What the order-issuing confirmation presenter is built from: the Rx schedulers, the task that
 * requests the issuance code, the company's auth use case and the task source.
 */
public final class ClickListener {
    public final Provider<SchedulerProvider> schedulers;
    public final Provider<OrderTask> orderTask;
    public final Provider<AuthUseCase> authUseCase;
    public final Provider<TaskDataSource> taskDataSource;

    public ClickListener(
            Provider<SchedulerProvider> schedulers,
            Provider<OrderTask> orderTask,
            Provider<AuthUseCase> authUseCase,
            Provider<TaskDataSource> taskDataSource) {
        this.schedulers = schedulers;
        this.orderTask = orderTask;
        this.authUseCase = authUseCase;
        this.taskDataSource = taskDataSource;
    }
}
