package playservices

// The status code a Play services connection ended with.
class ConnectionStatus(@JvmField val statusCode: Int)
