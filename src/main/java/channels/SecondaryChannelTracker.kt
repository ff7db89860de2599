/*
 * Another ChannelTracker subclass that forwards all three constructor arguments unchanged.
 */
package channels

import com.onesignal.o_2

class SecondaryChannelTracker(repository: Any?, logger: o_2, timeProvider: o_2) : ChannelTracker(repository, logger, timeProvider)
