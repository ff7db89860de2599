// Stands in for Firebase Sessions' SessionEvent.
package com.google.firebase.sessions

class SessionEvent(val sessionId: String)
