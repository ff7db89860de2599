package X5

/**
 * Where a picked image should come from, as PickFromFragment asks: h the camera, d the gallery.
 */
interface a_2 {
    fun h()

    fun d()
}
