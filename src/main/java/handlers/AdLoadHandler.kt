package handlers

typealias AdLoadHandler = app.listeners.AdLoadHandler
