package app.measure

typealias MeasurementService = measurement.MeasurementService
