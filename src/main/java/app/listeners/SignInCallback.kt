package app.listeners

typealias SignInCallback = SignInResultHandler
