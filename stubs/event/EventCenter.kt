// Stands in for KulaIMS's EventCenter: delivers published events to the observers of their topic on the main thread.
package event

import android.os.Handler
import android.os.Looper

object EventCenter {
    private val observers = HashMap<String, MutableList<EventObserver>>()
    private val mainHandler = Handler(Looper.getMainLooper())

    @Synchronized
    fun register(observer: EventObserver, topics: Array<String>) {
        topics.forEach { topic ->
            val list = observers.getOrPut(topic) { mutableListOf() }
            if (observer !in list) list.add(observer)
        }
    }

    @Synchronized
    fun unregister(observer: EventObserver, topics: Array<String>) {
        topics.forEach { observers[it]?.remove(observer) }
    }

    fun publish(topic: String, msgCode: Int, resultCode: Int, obj: Any?) {
        val targets = synchronized(this) { observers[topic]?.toList() } ?: return
        val deliver = Runnable { targets.forEach { it.onEvent(topic, msgCode, resultCode, obj) } }
        if (Looper.myLooper() == Looper.getMainLooper()) deliver.run() else mainHandler.post(deliver)
    }
}
