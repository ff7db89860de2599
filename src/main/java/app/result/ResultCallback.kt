package app.result

/**
 * Receives the result of an IntentSender started for a fragment.
 */
interface ResultCallback {
    fun onIntentSenderResult(o: Any?)
}
