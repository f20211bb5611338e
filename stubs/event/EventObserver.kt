// Stands in for KulaIMS's EventObserver.
package event

interface EventObserver {
    fun onEvent(topic: String?, msgCode: Int, resultCode: Int, obj: Any?)
}
