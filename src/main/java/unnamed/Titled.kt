/*
 * Adds a read-only title string to the Scheduler contract.
 */
package unnamed

interface Titled : Scheduler {
  val title: String
}
