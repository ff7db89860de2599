/*
 * A review answer: an optional confirmation intent and a no-op flag.
 */
package app.review

import android.app.PendingIntent

class ReviewFlowInfoImpl(val confirmationIntent: PendingIntent?, val isNoOp: Boolean) : ReviewFlowInfo()
