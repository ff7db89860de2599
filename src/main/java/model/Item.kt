package model

typealias Item = com.airbnb.lottie.value.Keyframe<*>
