package unnamed

import com.ixtafen.ravenlink.data.User

/** UserSearchAdapter's follow-button callback (Kotlin's (User) -> Unit) under the name its callers use. */
interface FollowAction : (User) -> Unit
