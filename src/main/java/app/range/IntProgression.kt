/*
 * An Int arithmetic progression that rejects zero and Int.MIN_VALUE steps, then moves last back to
 * the final value actually reached from first. Iteration is handed to IntProgressionIterator.
 */
package app.range

public open class IntProgression(
        val first: Int,
        last: Int,
        val step: Int) : Iterable<Int> {

    init {
        if (step == 0) throw IllegalArgumentException("Step must be non-zero.")
        if (step == Int.MIN_VALUE) throw IllegalArgumentException("Step must be greater than Int.MIN_VALUE to avoid overflow on negation.")
    }

    public val last: Int

    init {
        this.last = if (step > 0)
            // Example: first 1, last 10, step 4 gives (2 - 1).mod(4) = 1, so last becomes 9.
            if (first < last) last - (last.mod(step) - first.mod(step)).mod(step) else last
        else if (step < 0)
            if (first > last) last + (first.mod(-step) - last.mod(-step)).mod(-step) else last
        else throw IllegalArgumentException("Step is zero.")
    }

    /** Returns an iterator over the integers in this progression. */
    override fun iterator(): IntIterator = IntProgressionIterator(first, last, step)
}
