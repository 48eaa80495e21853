/*
 * Holds six browser attributes (browser name and version, user-agent platform and mobile flag,
 * WebGL vendor and renderer) as a lite message whose behaviour is reached through dynamicMethod.
 * The static block builds one shared default instance and registers it with ProtoLite.
 * dynamicMethod then hands out that instance, fresh instances, builders wrapping it, and a parser
 * that is created once, on first request.
 */
package unnamed;

public final class BrowserInfo extends ProtoLite implements ProtoMessageOwner {
   /**
    * Field numbers do not follow declaration order: the platform is 3 and the mobile flag is 4,
    * while the field list in dynamicMethod names the platform before the flag.
    */
   public static final int BROWSER_FIELD_NUMBER = 1;
   public static final int BROWSER_VERSION_FIELD_NUMBER = 2;
   public static final int USER_AGENT_DATA_MOBILE_FIELD_NUMBER = 4;
   public static final int USER_AGENT_DATA_PLATFORM_FIELD_NUMBER = 3;
   public static final int WEBGL_RENDERER_FIELD_NUMBER = 6;
   public static final int WEBGL_VENDOR_FIELD_NUMBER = 5;
   private static final BrowserInfo DEFAULT_INSTANCE;
   private static volatile ProtoParser PARSER;
   private int bitField0_;
   private String browser_ = "";
   private String browserVersion_ = "";
   private String userAgentDataPlatform_ = "";
   private boolean userAgentDataMobile_;
   private String webglVendor_ = "";
   private String webglRenderer_ = "";

   static {
      BrowserInfo defaultInstance = new BrowserInfo();
      DEFAULT_INSTANCE = defaultInstance;
      ProtoLite.registerDefaultInstance(BrowserInfo.class, defaultInstance);
   }

   @Override
   public final Object dynamicMethod(ProtoMethod method, Object arg0, Object arg1) {
      switch (method.ordinal()) {
         case 0:
            return (byte) 1;
         case 1:
            return null;
         case 2:
            return newMessageInfo(
               DEFAULT_INSTANCE,
               "",
               new Object[]{"bitField0_", "browser_", "browserVersion_", "userAgentDataPlatform_", "userAgentDataMobile_", "webglVendor_", "webglRenderer_"}
            );
         case 3:
            return new BrowserInfo();
         case 4:
            return new ProtoBuilder(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
         case 6:
            // Double-checked locking: the volatile PARSER is read once without a lock and re-read
            // under the class lock only while it is null, so concurrent first calls still create a
            // single parser.
            ProtoParser parser = PARSER;
            ProtoParser result = parser;
            if (parser == null) {
               synchronized (BrowserInfo.class) {
                  parser = PARSER;
                  result = parser;
                  if (parser == null) {
                     result = new DefaultProtoParser();
                     PARSER = result;
                  }
               }
            }

            return result;
         default:
            ProtoErrors.throwUnsupported();
            return null;
      }
   }
}
