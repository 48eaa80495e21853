/* Stands in for LevelPlay's network adapter base class, whose metadata call CallbackDispatcher 28 logs. */
package com.unity3d.mediation.adapters.levelplay

open class LevelPlayBaseAdapter
