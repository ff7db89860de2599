/*
 * One shared BillingResult with code -3, used when talking to the service times out.
 */
package billing

import com.android.billingclient.api.BillingResult

object BillingResults {
    @JvmField
    val timeoutResult = BillingResult(-3, "Timeout communicating with service.")
}
