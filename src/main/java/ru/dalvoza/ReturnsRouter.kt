package ru.dalvoza

/** The return problem screens' router, under the name the return task screens import. */
typealias ReturnsRouter = ReturnProblemScreens
