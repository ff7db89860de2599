package ads

import android.os.Bundle

// What an ad request is built from: the test devices and the extras for each ad network.
class AdRequestData {
    val testDevices = HashSet<String>()
    val networkExtras = Bundle()
}
