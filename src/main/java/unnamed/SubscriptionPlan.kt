package unnamed

/** A pending shared link read back from preferences: link type, target id and referral code. */
class SubscriptionPlan(val type: String, val id: String, val refCode: String)
