package adapters

/** The screen a subscription row reports its click to; SubscriptionActivity is one. */
interface SubscriptionCallback
