/*
 * Abstract base that implements StateContract and adds no members of its own.
 */
package unnamed

abstract class BaseState : StateContract
