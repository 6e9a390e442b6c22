/*
 * Lazily creates a single instance of T from the first argument passed to getInstance, and returns
 * that same instance on every later call.
 */
package com.calnonex.ezMobile.zjw.util

/*
 * 双重检查锁定的单例持有者，首次调用 getInstance 时用 creator 创建实例
 */
open class SingletonHolder<out T : Any, in A>(creator: (A) -> T) {
    private var creator: ((A) -> T)? = creator
    @Volatile private var instance: T? = null

    fun getInstance(arg: A): T {
        val i = instance
        if (i != null) {
            return i
        }

        return synchronized(this) {
            val i2 = instance
            if (i2 != null) {
                i2
            } else {
                val created = creator!!(arg)
                instance = created
                // Dropping the creator lets its lambda and anything it captured be collected. Arg
                // values passed on later calls are ignored.
                creator = null
                created
            }
        }
    }
}
