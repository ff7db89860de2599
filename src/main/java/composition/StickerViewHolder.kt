package composition

typealias StickerViewHolder = com.airbnb.lottie.LottieResult<com.airbnb.lottie.LottieComposition>
