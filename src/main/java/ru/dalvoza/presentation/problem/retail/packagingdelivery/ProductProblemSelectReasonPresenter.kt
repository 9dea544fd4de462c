package ru.dalvoza.presentation.problem.retail.packagingdelivery

import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.domain.task.TaskDataSource
import ru.dalvoza.domain.task.TaskInteractor
import ru.dalvoza.presentation.base.arch.BasePresenter2
import ru.dalvoza.presentation.problem.IssuingPickView
import ru.dalvoza.presentation.problem.LinkPushProcessor
import td.asViews

/**
 * The first step of a packaging problem: the user picks why the product can't be packed (the
 * reasons of an item that is not collected), and the picked reason goes back at once with an
 * empty comment and no photos.
 */
class ProductProblemSelectReasonPresenter(
    private val rxSchedulers: SchedulerProvider,
    private val taskInteractor: TaskInteractor,
) : BasePresenter2<LinkPushProcessor, IssuingPickView>() {

    override fun start() {
        loadReasons()
    }

    override fun handleEvent(event: LinkPushProcessor) {
        when (event) {
            is LinkPushProcessor.LoadReasons -> loadReasons()
            is LinkPushProcessor.PrintEventReady ->
                viewModels.accept(IssuingPickView.ProblemLoaded("", event.reasons, emptyList()))
            is LinkPushProcessor.Submit -> if (!event.save) viewModels.accept(IssuingPickView.Dismiss)
        }
    }

    private fun loadReasons() {
        addDisposable(
            taskInteractor.getReasons(TaskDataSource.TaskType.NOT_COLLECTED)
                .map(::asViews)
                .map<IssuingPickView> {
                    if (it.isEmpty()) IssuingPickView.NoReasons
                    else IssuingPickView.PresenterInput(it, emptyList(), false)
                }
                .subscribeOn(rxSchedulers.ioScheduler)
                .observeOn(rxSchedulers.mainScheduler)
                .doOnSubscribe { viewModels.accept(IssuingPickView.Loading) }
                .subscribe(viewModels::accept) { e -> viewModels.accept(IssuingPickView.LoadError(e)) }
        )
    }
}
