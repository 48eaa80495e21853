/*
 * Stands in for the collaborators of a library's service context that ServiceContext carries (library unidentified):
 * the defaults lock, event hub, resource loader, tracker, engine holder and the lazily resolved configuration.
 * Called members only; nothing here runs in this app.
 */
package unnamed

class DefaultsLock
interface EventHub
interface ResourceLoader
interface Tracker
class EngineHolder
class Resolved
interface LazySource2
class LazyValue(source: LazySource2?) { fun get(): Any? = null }
