package ru.dalvoza.presentation.problem.retail.returns

import ru.dalvoza.presentation.problem.ProblemDetailsPresenter

/** The comment and photos of a return-task problem whose reason is chosen. */
class ReturnsDetailsProblemPresenter : ProblemDetailsPresenter()
