package actions

/** Work run by Completable.fromAction: RxJava's Action, under the name these files import. */
typealias Task = io.reactivex.functions.Action
