package unnamed

/** Tab of the own profile that a post belongs to: gallery (followers/community), VIP (paid) or the public profile. */
enum class PostTargetTab { GALLERY, VIP, PROFILE }
