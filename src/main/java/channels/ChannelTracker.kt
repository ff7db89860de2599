package channels

import com.onesignal.o_2

// Tracks which notifications or in-app messages influenced a session, kept in repository.
abstract class ChannelTracker(val repository: Any?, val logger: o_2, val timeProvider: o_2)
