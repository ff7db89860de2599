package reviewholder

import android.os.Handler
import android.os.Looper
import review.ReviewService

// Keeps the review service for one request and the main-thread handler its result comes back on.
class ReviewManagerHolder(val service: ReviewService) {
    val handler = Handler(Looper.getMainLooper())
}
