package coroutinecontext

import aa.p4
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

/**
 * Restores the thread-local values that [updateThreadContext] replaced.
 */
fun CoroutineContext.restoreThreadContext(oldState: Any?) {
    // Nothing was installed, so there is nothing to restore.
    if (oldState === ThreadContext.noThreadElements) return
    // oldState must be the value that updateThreadContext returned for this same context.
    if (oldState is ThreadContextState) {
        val state = oldState
        // restore in the reverse order of the update
        for (i in state.elements.indices.reversed()) {
            val element = state.elements[i]
            // values[i] holds what element i replaced.
            element!!.M(state.values[i])
        }
    } else {
        // a single element holds the whole state
        val element = this.fold(null, ThreadContext.findFirst) as ThreadContextElement<Any?>
        element.M(oldState)
    }
}

/**
 * Installs the thread-local values of the context's elements and returns what is needed to restore them.
 */
fun CoroutineContext.updateThreadContext(oldState: Any?): Any? {
    var s = oldState
    // Only a null oldState triggers counting; a passed-in count or element skips the fold.
    if (s == null) s = this.fold(0, ThreadContext.countAll)
    return when  {
        s === 0 -> ThreadContext.noThreadElements
        s is Int -> {
            val state = ThreadContextState(this, s)
            this.fold(state, ThreadContext.updateState)
        }
        else -> (s as ThreadContextElement<*>).q(this)
    }
}

private object ThreadContext {

@JvmField
val noThreadElements = p4("NO_THREAD_ELEMENTS", 2)

@JvmField
val countAll: (Any?, CoroutineContext.Element) -> Any? =  {
        countOrElement, element ->
        if (element is ThreadContextElement<*>) {
            // an element found earlier instead of a count counts as one
            val count = countOrElement as? Int ?: 1
            if (count == 0) element else count + 1
        } else countOrElement

}

@JvmField
val findFirst: (ThreadContextElement<*>?, CoroutineContext.Element) -> ThreadContextElement<*>? =
        { found, element ->
               found ?: element as? ThreadContextElement<*>
        }

@JvmField
val updateState: (ThreadContextState, CoroutineContext.Element) -> ThreadContextState = {
    st, el ->
    if (el is ThreadContextElement<*>) {
        val oldValue = el.q(st.context)
        val i = st.index
        st.values[i] = oldValue
        st.index = i + 1
        st.elements[i] = el as ThreadContextElement<Any?>
    }
    st
}
}
