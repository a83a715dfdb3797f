/*
 * Iterates a generator sequence lazily: initial supplies the first value, next maps each previous
 * value to the following one, and a null ends iteration. hasNext caches a computed value in
 * nextValue until next consumes it.
 */
package app.util.sequence

import java.util.NoSuchElementException

class GeneratorIterator<T : Any>(val sequence: GeneratorSequence<T>) : Iterator<T> {
    var nextValue: T? = null
    var nextState: Int = -2 // -2 for initial unknown, -1 for next unknown, 0 for done, 1 for continue
    
    fun computeNext() {
        // After next consumes a value, nextValue still holds it, so sequence.next receives the
        // element just returned.
        nextValue = if (nextState == -2) sequence.initial.invoke() else sequence.next.invoke(nextValue!!)
        nextState = if (nextValue == null) 0 else 1
    }
    
    override fun next(): T {
        if (nextState < 0) {
            computeNext()
        }
        
        if (nextState == 0) throw NoSuchElementException()
        val result = nextValue!!
        nextState = -1
        return result
    }
    
    override fun hasNext(): Boolean {
        if (nextState < 0) {
            computeNext()
        }
        return nextState == 1
    }
}
