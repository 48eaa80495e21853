/* Stand-in for Unity Ads' application context provider (com.unity3d.services.core.properties), a dependency of its display recoverer. */
package com.unity3d.services.core.properties

interface ApplicationContextProvider
