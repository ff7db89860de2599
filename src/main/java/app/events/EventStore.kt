package app.events

typealias EventStore = persistence.EventStore
