package app.delegate

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.Lifecycle
import app.billing.ValueMapper
import androidx.lifecycle.viewmodel.CreationExtras
import nav.BackStackEntry
import androidx.navigation.NavDestination as Destination
import app.navigation.NavViewModel
import kotlin.reflect.KClass
import com.google.android.gms.internal.play_billing.zzji
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.UUID

/**
 * Factory for [NavViewModel] instances and mapper of [zzji] values; also creates
 * back stack entries and opens GET connections.
 */
class NavigationHelper : ViewModelProvider.Factory, ValueMapper {
    override fun <T : ViewModel> create(c: Class<T>): T {
        // The requested class is ignored; every call returns a new NavViewModel.
        return NavViewModel() as T
    }

    override fun apply(o: Any?): Any? {
        return (o as zzji).zzM()
    }

    override fun <T : ViewModel> create(c: Class<T>, extras: CreationExtras): T {
        // Extras are ignored, so this gives the same result as a(c).
        return create(c)
    }

    fun <T : ViewModel> j(modelClass: KClass<T>, extras: CreationExtras): T {
        return create(modelClass.java, extras)
    }

    companion object {
        /**
         * Creates a new [BackStackEntry] with a random id.
         *
         * @param context passed to the entry
         * @param destination associated with this entry
         * @param args arguments of the entry
         * @param hostLifecycleState lifecycle state of the host
         * @param hostLifecycleOwner view model passed to the entry
         */
        @JvmStatic
        fun createBackStackEntry(
            context: Context?,
            destination: Destination,
            args: Bundle?,
            hostLifecycleState: Lifecycle.State,
            hostLifecycleOwner: NavViewModel?
        ): BackStackEntry {
            // Each entry gets a fresh random UUID string as its id, so two entries for the same
            // destination never share one.
            return BackStackEntry(
                context, destination, args, hostLifecycleState, hostLifecycleOwner, UUID.randomUUID().toString(), null
            )
        }

        /**
         * Opens a connected GET request to [url].
         */
        @JvmStatic
        @Throws(IOException::class)
        fun openGetConnection(url: String): ConnectionResult {
            val connection = URL(url).openConnection() as HttpURLConnection
            connection.requestMethod = "GET"
            // connect() throws IOException when the host cannot be reached; on success the
            // connection is returned still open.
            connection.connect()
            return ConnectionResult(connection)
        }
    }
}
