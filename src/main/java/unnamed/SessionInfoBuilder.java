/*
 * Builder for a SessionInfo message with one setter for each of its six sections: app, device,
 * extras, network, session and user info.
 */
package unnamed;

public final class SessionInfoBuilder extends BaseWrapper implements MessageOrBuilder {
    public SessionInfoBuilder(ProtoBase2 defaultInstance) {
        super(defaultInstance);
    }

    public final void setAppInfo(InfoPayload appInfo) {
        // Every setter calls c() before writing into the SessionInfo held in b; a new setter
        // should keep that same order.
        c();
        ((SessionInfo) this.b).setAppInfo(appInfo);
    }

    public final void setDeviceInfo(DeviceInfo deviceInfo) {
        c();
        ((SessionInfo) this.b).setDeviceInfo(deviceInfo);
    }

    public final void setExtras(ExtrasInfo extras) {
        c();
        ((SessionInfo) this.b).setExtras(extras);
    }

    public final void setNetworkInfo(InfoPayload networkInfo) {
        c();
        ((SessionInfo) this.b).setNetworkInfo(networkInfo);
    }

    public final void setSessionInfo(SessionData sessionData) {
        c();
        ((SessionInfo) this.b).setSessionInfo(sessionData);
    }

    public final void setUserInfo(UserInfo userInfo) {
        c();
        ((SessionInfo) this.b).setUserInfo(userInfo);
    }
}
