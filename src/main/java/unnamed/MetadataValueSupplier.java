/*
 * Supplies configuration values read from event-tracer metadata, each with a built-in fallback, so
 * callers get a usable value even when the metadata is missing or unset. The kind byte, fixed at
 * construction, picks the value: 0 a numeric limit, 1 a set, 2 to 4 strings. Every invoke call
 * fetches the metadata again through metadataSource, so results follow the current metadata.
 */
package unnamed;

import com.startapp.sdk.adsbase.remoteconfig.EventTracerMetadata;
import com.startapp.sdk.internal.a9;

import java.util.Set;

public final class MetadataValueSupplier implements ZeroArgFunction {
   /**
    * Values 0 to 3 select their own case, and any other value, negative ones included, falls to
    * the default case.
    */
   public final byte kind;
   public final a9 metadataSource;

   public MetadataValueSupplier(a9 metadataSource, byte kind) {
      this.kind = kind;
      this.metadataSource = metadataSource;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0: {
            EventTracerMetadata metadata = (EventTracerMetadata) this.metadataSource.a_6();
            int limit = Integer.MAX_VALUE;
            if (metadata != null) {
               int configured = metadata.e();
               // Zero or negative configured values count as unset, so with 0 the limit stays
               // Integer.MAX_VALUE and in effect there is no limit.
               if (configured >= 1) {
                  limit = configured;
               }
            }

            return limit;
         }
         case 1: {
            EventTracerMetadata metadata = (EventTracerMetadata) this.metadataSource.a_6();
            if (metadata != null) {
               Set values = metadata.f();
               if (values != null) {
                  return values;
               }
            }

            // A null set is replaced by a shared empty set, so callers never get null here.
            return kotlin.collections.SetsKt.emptySet();
         }
         case 2: {
            EventTracerMetadata metadata = (EventTracerMetadata) this.metadataSource.a_6();
            if (metadata != null) {
               String value = metadata.a();
               // Strings shorter than the fallback are rejected: the fallback "=,:;" has exactly 4
               // characters, so a configured "=,:" (3) falls back to it.
               if (value != null && value.length() >= 4) {
                  return value;
               }
            }

            return "=,:;";
         }
         case 3: {
            EventTracerMetadata metadata = (EventTracerMetadata) this.metadataSource.a_6();
            if (metadata != null) {
               String value = metadata.b();
               // Same rule with a minimum of 6, the length of "[=,:;]".
               if (value != null && value.length() >= 6) {
                  return value;
               }
            }

            return "[=,:;]";
         }
         default: {
            EventTracerMetadata metadata = (EventTracerMetadata) this.metadataSource.a_6();
            if (metadata != null) {
               String value = metadata.c();
               // Only the empty string or null is rejected here; "_" is the 1-character fallback.
               if (value != null && value.length() >= 1) {
                  return value;
               }
            }

            return "_";
         }
      }
   }
}
