package ru.dalvoza.presentation.problem

/** A reported problem and one item of it: the result types that the problem screens' mapping lambdas name (SwitchingCallbackAdapter). */
class Problem {
    class ProblemItem
}
