package app.listeners

/** What a finished task runs, whatever its outcome. */
typealias CompletionAction = () -> Any?

/** What a successful task runs with its result. */
typealias SuccessAction = (Any?) -> Any?
