/* Stands in for Start.io's video ad details (com.startapp.sdk.ads.video) that DispatchTask 10 fills. */
package com.startapp.sdk.ads.video

class VideoAdDetails {
    fun setFilePath(path: String?) {}
}
