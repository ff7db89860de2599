package app.eventlog

typealias DropReason = metrics.DropReason
