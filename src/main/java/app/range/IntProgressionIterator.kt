package app.range

/**
 * An iterator over a progression of values of type `Int`.
 * @property step the number by which the value is incremented on each step.
 */
public class IntProgressionIterator(first: Int, val finalElement: Int, val step: Int) : IntIterator() {

    /**
     * An empty progression starts with hasNext false, so the first nextInt throws.
     */
    var hasNext: Boolean = if (step > 0) first <= finalElement else first >= finalElement
    var next = if (hasNext) first else finalElement

    override fun hasNext(): Boolean = hasNext

    override fun nextInt(): Int {
        val value = next
        // Stopping on equality with finalElement, not on passing it, keeps next from stepping past
        // Int.MAX_VALUE; finalElement must therefore be exactly reachable from first.
        if (value == finalElement) {
            if (!hasNext) throw NoSuchElementException()
            hasNext = false
        }
        else {
            next += step
        }
        return value
    }
}
