package nav

open class Destination(@JvmField val navigatorName: String) {
    @JvmField
    var id: Int = 0
}
