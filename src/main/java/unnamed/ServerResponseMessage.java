/*
 * Lite protocol message holding exactly one of eight response sub-messages in value_, with
 * valueCase_ telling which is set (0 means none). Each typed getter checks the case against its
 * field number and otherwise returns that type's default instance, so no getter returns null.
 * dynamicMethod supplies the flag, layout, instances, builder and parser that the schema asks for.
 */
package unnamed;

public final class ServerResponseMessage extends ProtoLite implements ProtoMessageOwner {

    public static final int AD_DATA_REFRESH_RESPONSE_FIELD_NUMBER = 4;

    public static final int AD_PLAYER_CONFIG_RESPONSE_FIELD_NUMBER = 3;

    public static final int AD_RESPONSE_FIELD_NUMBER = 2;
    public static final int AD_VIEWER_RESPONSE_FIELD_NUMBER = 8;

    public static final int AUDIENCE_MANAGEMENT_RESPONSE_FIELD_NUMBER = 6;

    public static final int INITIALIZATION_RESPONSE_FIELD_NUMBER = 1;
    private static final ServerResponseMessage DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER = null;

    public static final int PRIVACY_UPDATE_RESPONSE_FIELD_NUMBER = 5;
    public static final int REWARDED_OFFERS_RESPONSE_FIELD_NUMBER = 7;
    private Object value_;
    private int valueCase_ = 0;

    static {
        ServerResponseMessage defaultInstance = new ServerResponseMessage();
        DEFAULT_INSTANCE = defaultInstance;
        ProtoLite.registerDefaultInstance(ServerResponseMessage.class, defaultInstance);
    }

    public static ServerResponseMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override // unnamed.ProtoLite
    public final Object dynamicMethod(ProtoMethod method, Object obj, Object obj2) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // After the names of the value and case fields, the classes follow field numbers 1
                // to 8, matching the constants above: InitializationResponse is field 1 and
                // AdViewerResponse is field 8.
                Object[] objArr = {"value_", "valueCase_", InitializationResponse.class, UnityAdResponse.class, AdPlayerConfigResponse.class, AdDataRefreshResponse.class, PrivacyUpdateResponse.class, AudienceManagementResponse.class, RewardedOffersResponse.class, AdViewerResponse.class};
                return ProtoLite.newMessageInfo(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new ServerResponseMessage();
            case 4:
                return new ServerResponseMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            // The parser is created lazily with double-checked locking. Because PARSER is
            // volatile, a thread that sees it non-null also sees it fully built. The second read
            // inside the lock stops two threads from each creating one.
            case 6:
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (ServerResponseMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultMessageParser();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            // Any other ordinal calls Unreachable.fail and returns null if that call returns.
            default:
                Unreachable.fail();
                return null;
        }
    }

    public final AdDataRefreshResponse getAdDataRefreshResponse() {
        // For example, with valueCase_ at 2, this returns the default AdDataRefreshResponse
        // instead of casting value_.
        return this.valueCase_ == 4 ? (AdDataRefreshResponse) this.value_ : AdDataRefreshResponse.getDefaultInstance();
    }

    public final AdPlayerConfigResponse getAdPlayerConfigResponse() {
        return this.valueCase_ == 3 ? (AdPlayerConfigResponse) this.value_ : AdPlayerConfigResponse.getDefaultInstance();
    }

    public final UnityAdResponse getAdResponse() {
        return this.valueCase_ == 2 ? (UnityAdResponse) this.value_ : UnityAdResponse.getDefaultInstance();
    }

    public final AdViewerResponse getAdViewerResponse() {
        return this.valueCase_ == 8 ? (AdViewerResponse) this.value_ : AdViewerResponse.getDefaultInstance();
    }

    public final InitializationResponse getInitializationResponse() {
        return this.valueCase_ == 1 ? (InitializationResponse) this.value_ : InitializationResponse.getDefaultInstance();
    }

    public final PrivacyUpdateResponse getPrivacyUpdateResponse() {
        return this.valueCase_ == 5 ? (PrivacyUpdateResponse) this.value_ : PrivacyUpdateResponse.getDefaultInstance();
    }

    public final boolean hasInitializationResponse() {
        return this.valueCase_ == 1;
    }
}
