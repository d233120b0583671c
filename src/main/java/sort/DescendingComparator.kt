/*
 * Reverses natural order by swapping the arguments, and reversed returns the ascending singleton.
 */
package sort

internal object DescendingComparator : Comparator<Comparable<Any?>> {
    override fun compare(o1: Comparable<Any?>, o2: Comparable<Any?>): Int = o2.compareTo(o1)
    override fun reversed(): Comparator<Comparable<Any?>> = AscendingComparator
}
