package ru.dalvoza.presentation.problem.retail.unpack

import ru.dalvoza.presentation.problem.ProblemDetailsPresenter

/** The comment and photos of an unpacking problem whose reason is chosen. */
class ShippingUnpackDetailsProblemPresenter : ProblemDetailsPresenter()
