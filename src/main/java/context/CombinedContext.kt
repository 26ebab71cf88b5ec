/*
 * Holds a coroutine context as a left-leaning chain in which each node keeps one element plus
 * everything added before it in left, so the newest element sits in the outermost node. Lookup
 * walks from the outer node inward, fold visits elements from the innermost outward, and minusKey
 * and plus rebuild only the nodes that change.
 */
package context

import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

class CombinedContext(
    val left: CoroutineContext,
    val element: Element
) : CoroutineContext, Serializable {
    /**
     * Walks iteratively rather than recursively, checking each node's element before moving left,
     * so the outermost match wins and a long chain adds no stack depth.
     */
    override fun <E : Element> get(key: Key<E>): E? {
        var cur = this
        while (true) {
            cur.element[key]?.let { return it }
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                return next[key]
            }
        }
    }

    /**
     * Folding left first means the oldest element is combined first and this node's element last,
     * which keeps insertion order for toString and plus.
     */
    override fun <R> fold(initial: R, operation: (R, Element) -> R): R =
        operation(left.fold(initial, operation), element)

    override fun minusKey(key: Key<*>): CoroutineContext {
        // Each key appears at most once in a chain built by plus, so a match here drops this node
        // and keeps left unchanged.
        element[key]?.let { return left }
        val newLeft = left.minusKey(key)
        return when {
            // Returning this when nothing was removed lets callers compare by identity to see that
            // the key was absent.
            newLeft === left -> this
            newLeft === EmptyCoroutineContext -> element
            else -> CombinedContext(newLeft, element)
        }
    }

    // Equal when both chains have the same length and every element of this one is found in the other.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CombinedContext) return false
        // Both counts start at 2 because the innermost left that is not a CombinedContext still
        // holds one element.
        var size = 2
        var cn: CombinedContext = other
        while (true) {
            val l = cn.left as? CombinedContext ?: break
            size++
            cn = l
        }
        var thisSize = 2
        var cur: CombinedContext = this
        while (true) {
            cur = cur.left as? CombinedContext ?: break
            thisSize++
        }
        if (thisSize != size) return false
        var current = this
        while (true) {
            val key = current.element.key
            if (other[key] != current.element) return false
            val next = current.left
            if (next !is CombinedContext) {
                next as Element
                return other[next.key] == next
            }
            current = next
        }
    }

    override fun hashCode(): Int = left.hashCode() + element.hashCode()

    override fun toString(): String =
        "[" + fold("") { acc, element ->
            if (acc.isEmpty()) element.toString() else "$acc, $element"
        } + "]"


    /**
     * Each incoming element first removes any element with the same key and is then appended, so
     * for [A, B] plus B2 the result is [A, B2], with B2 now last.
     */
    override fun plus(context: CoroutineContext): CoroutineContext =
        if (context === EmptyCoroutineContext) this else
            context.fold<CoroutineContext>(this) { acc, item ->
                val removed = acc.minusKey(item.key)
                if (removed === EmptyCoroutineContext) item else CombinedContext(removed, item)
            }
}
