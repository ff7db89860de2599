package app.review

// What the review service answers a request with.
abstract class ReviewFlowInfo
