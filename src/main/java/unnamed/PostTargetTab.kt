package unnamed

/** The profile tab a post belongs to: the public profile, the followers gallery or the paid VIP tab. */
enum class PostTargetTab { PROFILE, GALLERY, VIP }
