/*
 * Wraps an HttpURLConnection in a field that Java reads directly.
 */
package app.delegate

import java.net.HttpURLConnection

class ConnectionResult(@JvmField val connection: HttpURLConnection)
