// Stands in for Firebase Performance's PerfSession.
package com.google.firebase.perf.session

class PerfSession(val sessionId: String)
