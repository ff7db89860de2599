package availability

typealias AvailabilityChecker = playservices.AvailabilityChecker
