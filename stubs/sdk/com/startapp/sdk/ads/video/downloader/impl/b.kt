/* Stands in for Start.io's video download manager that ComponentFactory 9 builds with its lazy dependencies. */
package com.startapp.sdk.ads.video.downloader.impl

import com.startapp.sdk.internal.b9

class b(first: b9?, second: b9?, third: b9?, fourth: b9?, failure: Any?)
