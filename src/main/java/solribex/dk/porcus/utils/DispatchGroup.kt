/*
 * Counts pending tasks under one lock and runs the Runnable given to notify once the count is
 * zero, checked on every leave and on notify itself.
 */
package solribex.dk.porcus.utils

class DispatchGroup {

  private var count = 0
  private var runnable: Runnable? = null

  @Synchronized
  fun setCount(count: Int) {
    this.count = count
  }

  @Synchronized
  fun enter() {
    count++
  }

  @Synchronized
  fun leave() {
    count--
    notifyGroup()
  }

  @Synchronized
  fun notify(r: Runnable) {
    runnable = r
    notifyGroup()
  }

  private fun notifyGroup() {
    if (count == 0 && runnable != null) runnable!!.run()
  }

}
