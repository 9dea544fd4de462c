package ru.dalvoza.presentation.problem.retail.packagingdelivery

import ru.dalvoza.presentation.problem.ProblemDetailsPresenter

/** The comment and photos of a packaging problem whose reason is chosen. */
class ProductProblemDetailsPresenter : ProblemDetailsPresenter()
