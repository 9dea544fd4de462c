package ru.dalvoza.domain

/**
 * Constructors differ only in arity; the message always reaches NetworkException.
 */
public class NotFoundException : NetworkException {
    /** No detail from the server: the message just says nothing was found. */
    public constructor() : this("Not found")

    public constructor(message: kotlin.String) : super(message)

    public constructor(message: kotlin.String, code: kotlin.Int) : super(message)

    public constructor(message: kotlin.String, code: kotlin.Int, kind: kotlin.Int) : super(message, 0)

}
