package app.measure

typealias MeasurementHost = measurement.AppState
