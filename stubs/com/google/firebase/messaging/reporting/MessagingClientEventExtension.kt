// Stands in for Firebase Messaging's MessagingClientEventExtension.
package com.google.firebase.messaging.reporting

class MessagingClientEventExtension {
    fun toByteArray(): ByteArray = ByteArray(0)
}
