// Stands in for Firebase Performance's ApplicationProcessState.
package com.google.firebase.perf.v1

enum class ApplicationProcessState { APPLICATION_PROCESS_STATE_UNKNOWN, FOREGROUND, BACKGROUND, FOREGROUND_BACKGROUND }
