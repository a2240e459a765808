package app.range

/**
 * A range of values of type `Int`.
 */
public class IntRange(start: Int, endInclusive: Int) : IntProgression(start, endInclusive, 1) {
    companion object {
        /** An empty range of values of type Int. */
        public val EMPTY: IntRange = IntRange(1, 0)
    }

    /**
     * All empty ranges are equal whatever their bounds, so 1..0 equals 5..2.
     */
    override fun equals(other: Any?): Boolean {
        return other is IntRange && (isEmpty() && other.isEmpty() ||
                first == other.first && last == other.last)
    }

    override fun hashCode(): Int {
        // Every empty range hashes to -1 so that equal empty ranges share a hash.
        return if (isEmpty()) -1 else (31 * first + last)
    }

    fun isEmpty(): Boolean = first > last

    override fun toString(): String = "$first..$last"
}
