package unnamed

/** The profile tab a post belongs to (public profile, followers gallery, paid VIP): the video scope under its callers' name. */
typealias PostTargetTab = VideoScope
