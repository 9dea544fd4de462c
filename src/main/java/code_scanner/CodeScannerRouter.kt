package code_scanner

/** Opens the code scanner screens and reads their results: scanner.CodeScannerFactory, under the name these files import. */
typealias CodeScannerRouter = scanner.CodeScannerFactory
