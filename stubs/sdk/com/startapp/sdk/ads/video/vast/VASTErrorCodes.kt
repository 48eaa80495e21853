/* Stands in for Start.io's VAST error codes (com.startapp.sdk.ads.video.vast) that DispatchTask 10 reports. */
package com.startapp.sdk.ads.video.vast

enum class VASTErrorCodes {
    FileNotFound
}
