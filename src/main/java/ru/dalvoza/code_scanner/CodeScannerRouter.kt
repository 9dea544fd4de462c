package ru.dalvoza.code_scanner

/** The code scanner screens' factory, under the name the ru.dalvoza files import. */
typealias CodeScannerRouter = scanner.CodeScannerFactory
