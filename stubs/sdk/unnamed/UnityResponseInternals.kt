/*
 * Stands in for the Unity Ads protobuf messages that ServerResponseMessage (the universal response) holds: its
 * builder and the response kinds it may carry (Unity's ad response as UnityAdResponse, since the build's
 * AdResponse stands in for another SDK's). Called members only; nothing here runs in this app.
 */
package unnamed

class ServerResponseMessageBuilder(defaultInstance: ProtoLite) : MessageBuilderBase(defaultInstance)
class InitializationResponse { companion object { @JvmStatic fun getDefaultInstance() = InitializationResponse() } }
class UnityAdResponse { companion object { @JvmStatic fun getDefaultInstance() = UnityAdResponse() } }
class AdPlayerConfigResponse { companion object { @JvmStatic fun getDefaultInstance() = AdPlayerConfigResponse() } }
class AdDataRefreshResponse { companion object { @JvmStatic fun getDefaultInstance() = AdDataRefreshResponse() } }
class PrivacyUpdateResponse { companion object { @JvmStatic fun getDefaultInstance() = PrivacyUpdateResponse() } }
class AdViewerResponse { companion object { @JvmStatic fun getDefaultInstance() = AdViewerResponse() } }
class AudienceManagementResponse
class RewardedOffersResponse
