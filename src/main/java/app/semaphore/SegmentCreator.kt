/*
 * Function reference to SemaphoreSupport.createSegment. Invoking it converts p1 from Number to
 * Long and builds a SemaphoreSegment from it and the previous segment p2, with 0 as the third
 * argument; wrong argument types throw ClassCastException.
 */
package app.semaphore

class SegmentCreator(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
  kotlin.jvm.internal.FunctionReferenceImpl(arity, owner, name, signature, flags), Function2<Any?, Any?, Any?> {
  companion object {
    val instance: SegmentCreator =
      SegmentCreator(
        2,
        SemaphoreSupport::class.java,
        "createSegment",
        "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;",
        1,
      )
  }

  override fun invoke(p1: Any?, p2: Any?): Any? {
    return SemaphoreSegment((p1 as Number).toLong(), p2 as SemaphoreSegment?, 0)
  }
}
