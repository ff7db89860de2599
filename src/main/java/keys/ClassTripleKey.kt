package keys

typealias ClassTripleKey = com.bumptech.glide.util.MultiClassKey
