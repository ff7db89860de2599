package app.signal

// Collects ad signals; statsReporter and statsParams are where its statistics are reported.
class SignalGenerator(val statsReporter: Any?, val statsParams: Any?)
