/* Stands in for Unity Ads' internal diagnostic event repository that the app's merged dispatchers cast to. */
package com.unity3d.ads.core.data.repository

class DiagnosticEventRepository
