// Stands in for Firebase Remote Config's ConfigGetParameterHandler: hands an activated value to a listener.
package com.google.firebase.remoteconfig.internal

class ConfigGetParameterHandler {
    companion object {
        @JvmStatic
        fun a(listener: config.ConfigListener, key: String, container: ConfigContainer) {
            listener.accept(key, container)
        }
    }
}
