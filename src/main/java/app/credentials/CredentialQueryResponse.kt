/*
 * A Play services Response typed to Status that adds nothing of its own.
 */
package app.credentials

import com.google.android.gms.common.api.Response
import com.google.android.gms.common.api.Status

class CredentialQueryResponse : Response<Status>()
