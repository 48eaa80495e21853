package unnamed;

public final class SessionInfoBuilder extends MessageBuilderBase implements ProtoMessageOwner {
    public SessionInfoBuilder(LiteMessage defaultInstance) {
        super(defaultInstance);
    }

    public final void setAppInfo(InfoPayload appInfo) {
        copyOnWrite();
        ((SessionInfo) this.instance).setAppInfo(appInfo);
    }

    public final void setDeviceInfo(DeviceInfo deviceInfo) {
        copyOnWrite();
        ((SessionInfo) this.instance).setDeviceInfo(deviceInfo);
    }

    public final void setExtras(ExtrasInfo extras) {
        copyOnWrite();
        ((SessionInfo) this.instance).setExtras(extras);
    }

    public final void setNetworkInfo(InfoPayload networkInfo) {
        copyOnWrite();
        ((SessionInfo) this.instance).setNetworkInfo(networkInfo);
    }

    public final void setSessionInfo(SessionData sessionData) {
        copyOnWrite();
        ((SessionInfo) this.instance).setSessionInfo(sessionData);
    }

    public final void setUserInfo(UserInfo userInfo) {
        copyOnWrite();
        ((SessionInfo) this.instance).setUserInfo(userInfo);
    }
}
