// Stands in for Firebase Remote Config's ConfigContainer: one set of fetched values.
package com.google.firebase.remoteconfig.internal

class ConfigContainer(val configs: Map<String, String> = emptyMap())
