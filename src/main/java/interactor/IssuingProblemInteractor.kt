package interactor

/** Loads the reasons for a product that can't be issued (the problem screen's name). */
typealias IssuingProblemInteractor = usecase.IssuingProductProblemTask
