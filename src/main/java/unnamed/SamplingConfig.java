package unnamed;

public final class SamplingConfig extends ProtoLite implements ProtoMessageOwner {

    public static final int SAMPLING_INTERVAL_MS_FIELD_NUMBER = 1;
    private int samplingIntervalMs_;
    public static final int MAX_SAMPLES_FIELD_NUMBER = 2;
    private int maxSamples_;
    private static final SamplingConfig DEFAULT_INSTANCE;
    private static volatile ProtoParser PARSER;

    public final int getMaxSamples() {
        return this.maxSamples_;
    }

    public final int getSamplingIntervalMs() {
        return this.samplingIntervalMs_;
    }

    public static SamplingConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(ProtoMethod method, Object arg1, Object arg2) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objArr = new Object[]{"samplingIntervalMs_", "maxSamples_"};
                return ProtoLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0004\u0002\u0004", objArr);
            case 3:
                return new SamplingConfig();
            case 4:
                return new ProtoBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                ProtoParser parser = PARSER;
                if (parser == null) {
                    synchronized (SamplingConfig.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultProtoParser();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                Unreachable.fail();
                return null;
        }
    }

    static {
        SamplingConfig samplingConfig;
        samplingConfig = new SamplingConfig();
        DEFAULT_INSTANCE = samplingConfig;
        ProtoLite.registerDefaultInstance(SamplingConfig.class, samplingConfig);
    }
}
