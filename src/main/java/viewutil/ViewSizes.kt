package viewutil

/** View size helpers. */
object ViewSizes {

    /** The side of the square that covers a box of width w and height h. */
    fun squareSide(w: Int, h: Int): Int = maxOf(w, h)
}
