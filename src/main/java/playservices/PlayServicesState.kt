package playservices

import java.util.concurrent.atomic.AtomicBoolean

object PlayServicesState {
    // Set once the availability error notification has been cancelled in this process.
    @JvmField
    val notificationCanceled = AtomicBoolean(false)
}
