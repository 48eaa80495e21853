/*
 * Static helpers that share no state with one another. They check view visibility, summarise a TLS
 * session, read themed colors and attributes, deliver coroutine errors, launch the video player
 * with a filtered post list, format and check map entries, sniff media boxes, concatenate and XOR
 * bytes, and search methods by reflection. Only startVideoPlayback writes outside its arguments,
 * by setting a static field on the player activity, so the calls need no particular order.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.Toast;

import com.ixtafen.ravenlink.data.Post;
import com.ixtafen.ravenlink.ui.ProfileVideoPlayerActivity;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executor;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;

import org.xmlpull.v1.XmlPullParser;

import androidx.core.content.res.ComplexColorCompat;
import androidx.core.content.res.TypedArrayUtils;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.ExtractorInput;
import com.google.common.util.concurrent.ListenableFuture;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;
import okhttp3.CipherSuite;
import okhttp3.Handshake;
import okhttp3.TlsVersion;

public abstract class CommonUtils {
   /**
    * Public mutable statics shared by every caller; dismissedVersionCode starts at -1 and dialogRef at
    * null.
    */
   public static int dismissedVersionCode = -1;
   public static WeakReference<android.app.Dialog> dialogRef;
   public static final TaggedValue NULL_MARKER = new TaggedValue("NULL", (byte)2);
   public static final TaggedValue UNINITIALIZED_MARKER = new TaggedValue("UNINITIALIZED", (byte)2);
   public static final ByteArrayHolder DEFAULT_BUFFER = new ByteArrayHolder(new byte[16]);
   public static final ByteSpec DEFAULT_SPEC = new ByteSpec((byte)11);

   /** The viewability library's error log. */
   public static void logError(String message, Exception e) {
      Log.e("OMIDLIB", message, e);
   }

   /**
    * Returns a short reason the view cannot be seen, or null when it is attached, VISIBLE and not
    * fully transparent. Attachment is tested first, and 8 and 4 are View.GONE and View.INVISIBLE.
    * The alpha test runs only for VISIBLE (0) views, so an attached visible view with alpha 0.0
    * gives viewAlphaZero, and with alpha 0.01 gives null.
    */
   public static String describeViewVisibility(View v) {
      if(!v.isAttachedToWindow()) {
         return "notAttached";
      } else {
         int vis = v.getVisibility();
         if(vis == 8) {
            return "viewGone";
         } else if(vis == 4) {
            return "viewInvisible";
         } else if(vis != 0) {
            return "viewNotVisible";
         } else if(v.getAlpha() == 0.0F) {
            return "viewAlphaZero";
         } else {
            return null;
         }
      }
   }

   /**
    * True for the same reference, or when left is a Map whose entry set equals right's; a non-Map
    * left, including null against a non-null right, gives false.
    */
   public static boolean isMapEqual(Object left, Map right) {
      if(right == left) {
         return true;
      } else {
         boolean result;
         if(left instanceof Map) {
            Map other = (Map)left;
            result = right.entrySet().equals(other.entrySet());
         } else {
            result = false;
         }

         return result;
      }
   }

   /**
    * Throws when the cipher suite is missing or a NULL-with-NULL suite, or the protocol is
    * missing or NONE. These checks run in that order, before any name lookup or certificate copy.
    */
   public static Handshake createHandshake(SSLSession session) throws IOException {
      List empty = Collections.emptyList();
      String name = session.getCipherSuite();
      if(name == null) {
         throw new IllegalStateException("cipherSuite == null");
      } else if(!name.equals("TLS_NULL_WITH_NULL_NULL") && !name.equals("SSL_NULL_WITH_NULL_NULL")) {
         CipherSuite cipherSuite = CipherSuite.forJavaName(name);
         String tlsVersionString = session.getProtocol();
         if(tlsVersionString == null) {
            throw new IllegalStateException("tlsVersion == null");
         } else if("NONE".equals(tlsVersionString)) {
            throw new IOException("tlsVersion == NONE");
         } else {
            TlsVersion tlsVersion = TlsVersion.forJavaName(tlsVersionString);
            List peerCertificatesCopy;
            try {
               // An unverified peer is not an error here: it gives an empty peer list, the same as
               // a null array.
               Certificate[] peerCertificates = session.getPeerCertificates();
               if(peerCertificates != null) {
                  peerCertificatesCopy = Arrays.asList(Arrays.copyOf(peerCertificates, peerCertificates.length));
               } else {
                  peerCertificatesCopy = empty;
               }
            } catch(SSLPeerUnverifiedException e) {
               peerCertificatesCopy = empty;
            }

            // Both certificate lists are built from copies of the session arrays, not from the
            // arrays themselves.
            Certificate[] localCertificates = session.getLocalCertificates();
            List localCertificatesCopy = localCertificates != null
                  ? Arrays.asList(Arrays.copyOf(localCertificates, localCertificates.length)) : empty;
            final List peers = peerCertificatesCopy;
            return new Handshake(tlsVersion, cipherSuite, localCertificatesCopy, () -> peers);
         }
      } else {
         throw new IOException("cipherSuite == ".concat(name));
      }
   }

   /**
    * An inline color literal is returned as its int value, and a resource reference is inflated
    * with the theme. A missing attribute, or an inflation that fails or gives null, falls back to
    * color 0, so the result is never null. index is read only when the XML sets attrName in the
    * Android namespace.
    */
   public static ComplexColorCompat readComplexColor(TypedArray array, XmlPullParser parser, Resources.Theme theme, String attrName, int index) {
      // androidx's own form of this merged copy; its ComplexColorCompat constructors are not public.
      return TypedArrayUtils.getNamedComplexColor(array, parser, theme, attrName, index, 0);
   }

   /**
    * Offers the exception to every registered handler in turn, then always passes it to the
    * current thread's uncaught-exception handler, even when there are no handlers. A handler that
    * throws does not stop the loop: its error is reported at once and the next handler still runs.
    */
   public static final void handleCoroutineException(CoroutineContext context, Throwable exception) {
      for(CoroutineExceptionHandler handler : CoroutineErrorHandlers.handlers) {
         try {
            handler.handleException(context, exception);
         } catch(Throwable handlerError) {
            Throwable reported;
            // A handler that rethrows the same exception gets it reported as is, not wrapped and
            // attached to itself.
            if(exception == handlerError) {
               reported = exception;
            } else {
               reported = new RuntimeException("Exception while trying to handle coroutine exception", handlerError);
               reported.addSuppressed(exception);
            }

            Thread thread = Thread.currentThread();
            thread.getUncaughtExceptionHandler().uncaughtException(thread, reported);
         }
      }

      // Attach the context for diagnostics; failures here are ignored.
      try {
         exception.addSuppressed(new ContextDiagnosticException(context));
      } catch(Throwable ignored) {
      }

      Thread thread = Thread.currentThread();
      thread.getUncaughtExceptionHandler().uncaughtException(thread, exception);
   }

   public static boolean hasAttribute(XmlPullParser parser, String attrName) {
      return parser.getAttributeValue("http://schemas.android.com/apk/res/android", attrName) != null;
   }

   /**
    * title, posts and startPostId must not be null, since getClass() throws first. A post is kept
    * when its media type is video, its URL is not blank, and it is unlocked or is the start post.
    * Example: A (unlocked video), B (image) and C (locked video) with start C keep A then C; an
    * empty result shows a short toast instead.
    */
   public static void startVideoPlayback(Context context, VideoScope scope, String title, List posts, String startPostId) {
      title.getClass();
      posts.getClass();
      startPostId.getClass();
      ArrayList playablePosts = new ArrayList();

      for(Object element : (Iterable)posts) {
         Post it = (Post)element;
         if(Objects.equals(it.getMediaType(), "video") && !StringUtils.isBlank(it.getMediaUrl()) && (!it.isLocked() || Objects.equals(it.getId(), startPostId))) {
            playablePosts.add(element);
         }
      }

      if(playablePosts.isEmpty()) {
         Toast.makeText(context, "Belum ada video untuk diputar", Toast.LENGTH_SHORT).show();
      } else {
         // The list reaches the activity through this static field rather than the intent, so it
         // is set before startActivity.
         ProfileVideoPlayerActivity.pendingPosts = playablePosts;
         Intent intent = new Intent(context, ProfileVideoPlayerActivity.class);
         intent.putExtra("EXTRA_VIDEO_SCOPE", scope.id);
         intent.putExtra("EXTRA_PLAYER_TITLE", title);
         intent.putExtra("EXTRA_START_POST_ID", startPostId);
         context.startActivity(intent);
      }
   }

   /**
    * Without a theme, attributes come from resources alone; with one, no default style attribute
    * or style resource (both 0) is applied.
    */
   public static TypedArray obtainStyledAttributes(Resources resources, Resources.Theme theme, AttributeSet set, int[] attrs) {
      return theme == null?resources.obtainAttributes(set, attrs):theme.obtainStyledAttributes(set, attrs, 0, 0);
   }

   /**
    * Formats entries in iteration order as {k=v, k=v}, or {} when empty; nulls print as null.
    */
   public static String mapToString(Map map) {
      int size = map.size();
      checkNonNegative(size, "size");
      // Reserve eight characters per entry, capped at 2^30.
      StringBuilder builder = new StringBuilder((int)Math.min((long)size << 3, 1073741824L));
      builder.append('{');
      boolean first = true;

      for(Map.Entry entry : (Set<Map.Entry>)map.entrySet()) {
         if(!first) {
            builder.append(", ");
         }

         builder.append(entry.getKey());
         builder.append('=');
         builder.append(entry.getValue());
         first = false;
      }

      return builder.append('}').toString();
   }

   public static void addNamedListener(ListenableFuture future, String name, Executor executor) {
      NameHolder holder = new NameHolder(name, (byte)1);
      // The listener runs on executor and carries name, wrapped in a NameHolder with variant 1.
      future.addListener(new NamedFutureListener(future, holder, (byte)0), executor);
   }

   /**
    * The key is checked first, so an entry with both halves null reports the null key along with
    * its value.
    */
   public static void checkEntry(Object key, Object value) {
      if(key == null) {
         throw new NullPointerException("null key in entry: null=".concat(String.valueOf(value)));
      } else {
         if(value == null) {
            String keyText = key.toString();
            int length = keyText.length();
            // 26 is the fixed text, 21 for the prefix plus 5 for =null, so the builder fits
            // exactly.
            throw new NullPointerException(new StringBuilder(length + 26).append("null value in entry: ").append(keyText).append("=null").toString());
         }

      }
   }

   // Sniffs for an 'ftyp' box with the 'heic' brand followed by an 'mpvd' box.
   public static boolean containsMoovBox(ExtractorInput input, boolean hasSamples) throws IOException {
      // Each header is a 32-bit size then a 32-bit type; a size of 1 means a 64-bit size follows
      // in the next 8 bytes, making the header 16 bytes. Size 24 with an 8-byte header leaves 16
      // data bytes. The first box must match the expected type and brand, which is enough when
      // hasSamples is false. Otherwise later boxes are skipped until the target type appears, and
      // running out of input returns false.
      ParsableByteArray scratch = new ParsableByteArray(16);
      boolean expectFtyp = true;

      while(true) {
         scratch.reset(8);
         if(!input.peekFully(scratch.getData(), 0, 8, true)) {
            return false;
         }

         long atomSize = scratch.readUnsignedInt();
         int atomType = scratch.readInt();
         int atomHeaderSize;
         if(atomSize == 1L) {
            if(!input.peekFully(scratch.getData(), 8, 8, true)) {
               return false;
            }

            scratch.setLimit(16);
            atomSize = scratch.readUnsignedLongToLong();
            atomHeaderSize = 16;
         } else {
            atomHeaderSize = 8;
         }

         // A size smaller than its own header cannot be valid, so the search ends with false.
         if(atomSize < atomHeaderSize) {
            return false;
         }

         int atomDataSize = (int)(atomSize - atomHeaderSize);
         if(expectFtyp) {
            // 'ftyp'
            if(atomType != 1718909296 || atomDataSize < 8) {
               return false;
            }

            scratch.reset(4);
            input.peekFully(scratch.getData(), 0, 4, false);
            // 'heic'
            if(scratch.readInt() != 1751476579) {
               return false;
            }

            if(!hasSamples) {
               return true;
            }

            // The four brand bytes were already peeked, so only the rest of the box is skipped.
            atomDataSize -= 4;
            input.advancePeekPosition(atomDataSize, false);
         } else {
            // 'mpvd'
            if(atomType == 1836086884) {
               return true;
            }

            if(atomDataSize != 0) {
               input.advancePeekPosition(atomDataSize, false);
            }
         }

         expectFtyp = false;
      }
   }

   /**
    * Sums the lengths first so the result, holding the inputs in argument order, is allocated
    * once; no inputs give an empty array.
    */
   public static byte[] concatByteArrays(byte[] ... inputs) {
      int totalLength = 0;

      for(int i = 0; i < inputs.length; ++i) {
         int arrayLength = inputs[i].length;
         // Tested before adding so the sum cannot wrap: at Integer.MAX_VALUE - 10, a 20-byte input
         // is rejected.
         if(totalLength > Integer.MAX_VALUE - arrayLength) {
            throw new IllegalArgumentException("exceeded size limit");
         }

         totalLength += arrayLength;
      }

      byte[] result = new byte[totalLength];
      int offset = 0;

      for(int i = 0; i < inputs.length; ++i) {
         byte[] input = inputs[i];
         int length = input.length;
         System.arraycopy(input, 0, result, offset, length);
         offset += length;
      }

      return result;
   }

   /**
    * Zero passes. The second argument is used as plain text, not a format, so -3 with size gives:
    * size cannot be negative but was: -3. The 29 is the length of the fixed middle text.
    */
   public static void checkNonNegative(int value, String errorMessageFormat) {
      if(value < 0) {
         int capacity = errorMessageFormat.length() + 29 + String.valueOf(value).length();
         String message = new StringBuilder(capacity).append(errorMessageFormat).append(" cannot be negative but was: ").append(value).toString();
         throw new IllegalArgumentException(message);
      }
   }

   /**
    * XORs 16 bytes from offset with the first 16 bytes of key into a new array. For a 32-byte
    * input, offset 16 passes and 17 is rejected with an IllegalArgumentException.
    */
   public static final byte[] xorBlock(byte[] input, int offset, byte[] key) {
      if(input.length - 16 < offset) {
         throw new IllegalArgumentException("That combination of buffers, offsets and length to xor result in out-of-bond accesses.");
      } else {
         byte[] result = new byte[16];

         for(int i = 0; i < 16; ++i) {
            result[i] = (byte)(input[offset + i] ^ key[i]);
         }

         return result;
      }
   }

   /**
    * Writes length bytes into input, each b1 XOR b2, advancing all three positions. Nothing is
    * written unless length is non-negative and every buffer has that many bytes remaining.
    */
   public static final void xorBuffers(ByteBuffer input, ByteBuffer b1, ByteBuffer b2, int length) {
      if(length >= 0 && b1.remaining() >= length && b2.remaining() >= length && input.remaining() >= length) {
         for(int i = 0; i < length; ++i) {
            input.put((byte)(b1.get() ^ b2.get()));
         }

      } else {
         throw new IllegalArgumentException("That combination of buffers, offsets and length to xor result in out-of-bond accesses.");
      }
   }

   /**
    * With includeSuperclasses, candidates are the declared and public methods of received, then of
    * each superclass up to superclassDepth levels. A depth of 0 adds none, and a negative depth
    * walks to the root. Without it, only the declared methods of received are tested.
    */
   public static ArrayList findMatchingMethods(Class received, ReflectionFilter filter) {
      ArrayList result = new ArrayList();
      int nbFound = filter.skipCount;
      boolean includeSuperclasses = filter.includeSuperclasses;
      List methods;
      if(includeSuperclasses) {
         int depthToSearch = filter.superclassDepth;
         Method[] currentMethods = new Method[0];
         if(received != null) {
            Method[] declared = received.getDeclaredMethods();
            Method[] publicMethods = received.getMethods();
            String defaultName = ReflectionDefaults.NAME;
            currentMethods = new Method[declared.length + publicMethods.length];
            System.arraycopy(declared, 0, currentMethods, 0, declared.length);
            System.arraycopy(publicMethods, 0, currentMethods, declared.length, publicMethods.length);
            if(!includeSuperclasses) {
               methods = Arrays.asList(currentMethods);
            } else {
               Class current = received.getSuperclass();
               int depth = 0;

               while(current != null && depth != depthToSearch) {
                  declared = current.getDeclaredMethods();
                  Method[] newCurrentMethods = new Method[currentMethods.length + declared.length];
                  System.arraycopy(currentMethods, 0, newCurrentMethods, 0, currentMethods.length);
                  System.arraycopy(declared, 0, newCurrentMethods, currentMethods.length, declared.length);
                  currentMethods = newCurrentMethods;
                  publicMethods = current.getMethods();
                  newCurrentMethods = new Method[currentMethods.length + publicMethods.length];
                  System.arraycopy(currentMethods, 0, newCurrentMethods, 0, currentMethods.length);
                  System.arraycopy(publicMethods, 0, newCurrentMethods, currentMethods.length, publicMethods.length);
                  currentMethods = newCurrentMethods;
                  current = current.getSuperclass();
                  ++depth;
               }

               methods = Arrays.asList(currentMethods);
            }
         } else {
            methods = Arrays.asList(currentMethods);
         }
      } else {
         methods = Arrays.asList(received.getDeclaredMethods());
      }

      for(Method it : (List<Method>)methods) {
         int requiredModifiers = filter.requiredModifiers;
         boolean matches = false;
         // Every required modifier bit must be set, no excluded bit may be set, and the return
         // type must not be excluded.
         if((it.getModifiers() & requiredModifiers) == requiredModifiers && (it.getModifiers() & filter.excludedModifiers) == 0
               && !filter.excludedReturnTypes.contains(it.getReturnType())) {
            Class[] params = it.getParameterTypes();
            int parameterCount = filter.parameterCount;
            // A parameterCount of -1 accepts any count; parameterTypes, when given, must match
            // exactly and in order.
            if(parameterCount == -1 || parameterCount == params.length) {
               List expectedParams = filter.parameterTypes;
               boolean paramsMatch = true;
               if(expectedParams != null) {
                  if(expectedParams.size() != params.length) {
                     paramsMatch = false;
                  } else {
                     for(int k = 0; k < expectedParams.size(); ++k) {
                        if(!((Class)expectedParams.get(k)).equals(params[k])) {
                           paramsMatch = false;
                           break;
                        }
                     }
                  }
               }

               if(paramsMatch) {
                  Class expectedReturn = filter.returnType;
                  // No returnType accepts any return. Otherwise exactReturnType picks equality
                  // over assignability, so a String return matches Object only when it is false.
                  boolean returnMatches = expectedReturn != null
                        ? filter.exactReturnType ? it.getReturnType().equals(filter.returnType)
                        : expectedReturn.isAssignableFrom(it.getReturnType()) : true;
                  if(returnMatches) {
                     // The first skipCount matching methods are skipped.
                     if(nbFound == 0) {
                        matches = true;
                     } else {
                        // With skipCount 2 and matches m1 to m4, m3 and m4 are returned.
                        --nbFound;
                     }
                  }
               }
            }
         }

         if(matches) {
            result.add(it);
         }
      }

      return result;
   }
}
