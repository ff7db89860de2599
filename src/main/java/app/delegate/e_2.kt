package app.delegate

// The short name the screens build their ad request builder with: TaggedDelegate(11) holds the
// request data.
typealias e_2 = TaggedDelegate
