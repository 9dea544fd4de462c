package problems

/** The unpacking problem, under the name the unpack presenter imports. */
typealias UnpackProblem = unpacking.UnpackProblem
