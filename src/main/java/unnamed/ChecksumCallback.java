/*
 * Receives APK checksums from PackageManager and reports the type-8 value to a waiting target, in
 * one of three forms chosen by kind. Kind 0 completes a SettableResultSlot with the ByteEncoding
 * provider's encoding, or an empty string; kind 1 completes it with a hex string, or null; any
 * other kind passes the encoded value, or an empty string, to a ChecksumConsumer. A null list, no
 * matching entry, or any thrown error yields that fallback.
 */
package unnamed;

import android.content.pm.ApkChecksum;
import android.content.pm.PackageManager;

import java.util.List;

public final class ChecksumCallback implements PackageManager.OnChecksumsReadyListener {
  public final byte kind;
  public final Object target;

  /**
   * Creates its own empty slot as target, so the caller has to read it back from target to await
   * the result.
   */
  public ChecksumCallback() {
    this.kind = 0;
    this.target = new SettableResultSlot();
  }

  /**
   * The kind must match the target's type: 0 or 1 need a SettableResultSlot, anything else a
   * ChecksumConsumer, or the cast in onChecksumsReady fails.
   */
  public ChecksumCallback(Object target, byte kind) {
    this.kind = kind;
    this.target = target;
  }

  public final void onChecksumsReady(List checksums) {
    switch (this.kind) {
      case 0: {
          if (checksums == null) {
            ((SettableResultSlot) this.target).complete("");
          } else {
            try {
              int size = checksums.size();
              // Only the first type-8 entry counts; returning right after completion keeps the
              // fallback below from running as well.
              for (int index = 0; index < size; ++index) {
                ApkChecksum checksum = (ApkChecksum) checksums.get(index);
                // 8 is Checksum.TYPE_WHOLE_SHA256
                if (checksum.getType() == 8) {
                  byte[] value = checksum.getValue();
                  String checkValue = ByteEncoding.provider.get().encode(value.length, value);
                  ((SettableResultSlot) this.target).complete(checkValue);
                  return;
                }
              }
            } catch (Throwable ignored) {
            }
            ((SettableResultSlot) this.target).complete("");
          }
          return;
        }
      case 1: {
          ResultSlot result = (SettableResultSlot) this.target;
          if (checksums == null) {
            result.complete(null);
          } else {
            try {
              int size = checksums.size();
              for (int index = 0; index < size; ++index) {
                ApkChecksum checksum = (ApkChecksum) checksums.get(index);
                if (checksum.getType() == 8) {
                  // Converts the checksum bytes to a hex string.
                  byte[] bytes = checksum.getValue();
                  char[] res = new char[bytes.length << 1];
                  for (int pos = 0; pos < bytes.length; pos++) {
                    byte current = bytes[pos];
                    char[] digits = HexChars.DIGITS;
                    int out = pos << 1;
                    // Masking with 255 undoes sign extension so negative bytes still index 0 to
                    // 15: -93 becomes 163, giving digits[10] then digits[3], high nibble first.
                    res[out] = digits[(current & 255) >>> 4];
                    res[out + 1] = digits[current & 15];
                  }
                  result.complete(new String(res));
                  return;
                }
              }
              result.complete(null);
            } catch (Throwable ignored) {
              result.complete(null);
            }
          }
          return;
        }
      default: {
          ChecksumConsumer consumer = (ChecksumConsumer) this.target;
          if (checksums == null) {
            consumer.accept("");
          } else {
            try {
              int size = checksums.size();
              for (int index = 0; index < size; ++index) {
                ApkChecksum checksum = (ApkChecksum) checksums.get(index);
                if (checksum.getType() == 8) {
                  byte[] value = checksum.getValue();
                  String checkValue = ByteEncoding.provider.get().encode(value.length, value);
                  consumer.accept(checkValue);
                  return;
                }
              }
            } catch (Throwable ignored) {
            }
            consumer.accept("");
          }
          return;
        }
    }
  }
}
