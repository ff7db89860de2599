/*
 * A bundle completes resultSource with a ReviewFlowInfoImpl, while an error completes source with
 * a ReviewRequestException, so success and failure land on separate tasks.
 */
package reviewinternal

import android.app.PendingIntent
import android.os.Bundle
import app.review.ReviewFlowInfoImpl
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.TaskCompletionSource
import review.ReviewService
import reviewerrors.ReviewRequestException

// Receives the review service's answer and completes the request's task with it.
class ReviewListener(
    val service: ReviewService,
    val source: TaskCompletionSource<Any>,
    val resultSource: TaskCompletionSource<Any>
) {
    fun onReviewFlowInfo(bundle: Bundle) {
        @Suppress("DEPRECATION")
        val intent = bundle.getParcelable<PendingIntent>("confirmation_intent")
        // A missing is_review_no_op key reads as false, and trySetResult does nothing if the task
        // has already completed.
        resultSource.trySetResult(ReviewFlowInfoImpl(intent, bundle.getBoolean("is_review_no_op")))
    }

    fun onError(errorCode: Int, message: String) {
        source.trySetException(ReviewRequestException(Status(errorCode, message)))
    }
}
