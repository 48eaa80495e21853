/*
 * Message type whose dynamicMethod answers numbered requests from the message runtime. Its single
 * default instance is created and registered when the class loads.
 */
package unnamed;

public final class SettingsMessage2 extends MessageInfo {
    private static final SettingsMessage2 zzb;
    private int zzd;
    private int zze;
    private Settings2 zzf;

    public final Object dynamicMethod(int method) {
        // method is shifted by one: 1 returns byte 1, 3 the message info, 4 a new instance, 5 a
        // builder wrapper and 6 the shared default. Any other value, 2 included, throws.
        switch(method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] fields = new Object[]{"", "", EnumVerifiers.fieldVerifier, ""};
                return new RawMessageInfo(zzb, "", fields);
            case 3:
                return new SettingsMessage2();
            case 4:
                return new BaseWrapper(zzb);
            case 5:
                return zzb;
            default:
                throw null;
        }
    }

    static {
        SettingsMessage2 defaultInstance = new SettingsMessage2();
        zzb = defaultInstance;
        // Registering by class lets the runtime look up this default instance.
        MessageInfo.registerDefaultInstance(SettingsMessage2.class, defaultInstance);
    }
}
