/* Stand-in for the LevelPlay SDK's impression listener (com.unity3d.mediation.impression) that DispatchTask 19 subscribes. */
package com.unity3d.mediation.impression

interface LevelPlayImpressionDataListener
