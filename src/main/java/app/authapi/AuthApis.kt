/*
 * Answers credential calls at once with fixed statuses: a request always reports SIGN_IN_REQUIRED,
 * while delete and disableAutoSignIn always report success, and credentialsApi exposes the same
 * CredentialsApi object.
 */
package app.authapi

import app.credentials.CredentialQuery
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.PendingResult
import com.google.android.gms.common.api.Status

/** The Smart Lock credentials API: this machine keeps no saved accounts. */
object AuthApis {

    class StatusResult(private val status: Status) : PendingResult<Status>() {
        /**
         * The listener runs synchronously inside addStatusListener, and await returns the stored
         * Status without blocking, because the result is ready from construction.
         */
        override fun addStatusListener(listener: StatusListener) = listener.onComplete(status)

        override fun await(): Status = status
    }

    object CredentialsApi {
        fun request(client: GoogleApiClient, request: CredentialQuery): PendingResult<Status> =
            StatusResult(Status(CommonStatusCodes.SIGN_IN_REQUIRED))

        fun delete(client: GoogleApiClient, credential: Credential?): PendingResult<Status> = StatusResult(Status.RESULT_SUCCESS)

        fun disableAutoSignIn(client: GoogleApiClient): PendingResult<Status> = StatusResult(Status.RESULT_SUCCESS)
    }

    val credentialsApi = CredentialsApi
}
