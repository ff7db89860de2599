package data

// The service connection of a billing client.
class BillingConnection(@JvmField val client: Any?)
