package unnamed

/** Which of a creator's video lists the profile video player shows; id travels as EXTRA_VIDEO_SCOPE. */
enum class VideoScope(@JvmField val id: String) { PROFILE("profile"), GALLERY("gallery"), VIP("vip") }
