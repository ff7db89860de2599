package reviewerrors

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status

// A failed in-app review request, with the status it failed with.
class ReviewRequestException(status: Status) : ApiException(status)
