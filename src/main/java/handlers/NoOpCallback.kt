package handlers

import androidx.activity.result.ActivityResultCallback
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

// Stands wherever a callback is required but its result is not used; kind only tells the uses apart.
class NoOpCallback<T>(val kind: Int) : Callback<T>, ActivityResultCallback<T> {
    override fun onResponse(call: Call<T>, response: Response<T>) {}

    override fun onFailure(call: Call<T>, t: Throwable) {}

    override fun onActivityResult(result: T) {}
}
