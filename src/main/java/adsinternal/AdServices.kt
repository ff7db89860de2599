package adsinternal

import adsupport.AdUtil

// The ad services shared across the process.
class AdServices {
    val util = AdUtil

    companion object {
        @JvmField
        val instance = AdServices()
    }
}
