package app.handler

/**
 * A handler that HandlerUtils built.
 */
open class HandlerBase
