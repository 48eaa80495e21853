/*
 * Stands in for the four-stage runner's pieces that ComponentsDispatcher names (library unidentified): the action it
 * implements, the holder of its stages (the copy named it ChatDetailBinding, which in this app is a view binding)
 * and the stages it runs in turn. Called members only; nothing here runs in this app.
 */
package unnamed

interface ComponentAction { fun runAll() }
interface FirstStage { fun run() }
interface SecondStage { fun run() }
interface ThirdStage { fun run() }
interface FourthStage { fun run() }

class StageComponents(@JvmField val firstStage: Any?, @JvmField val secondStage: Any?, @JvmField val thirdStage: Any?, @JvmField val fourthStage: Any?)
