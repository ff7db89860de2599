/*
 * Mutable holder pairing a file path with a pro flag, both defaulted.
 */
package com.dordevan.tamilpostermaker.model.shadder

data class Shadder(
    var filePath: String ="",
    var isPro : Boolean = false
)
