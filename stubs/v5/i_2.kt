// Stands in for uCrop's wheel scrolling listener (short name v5.i_2): p when a scroll starts, i with each step's delta, a when it ends.
package v5

interface i_2 {
    fun p()

    fun i(delta: Float)

    fun a()
}
