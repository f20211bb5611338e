/*
 * Lifecycle callbacks with empty defaults, so implementers override only the ones they need.
 */
package ui.text

interface LifecycleListener {
    fun onStart() {}

    fun onStop() {}

    fun onPause() {}

    fun onResume() {}
}
