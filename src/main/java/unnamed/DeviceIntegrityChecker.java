/*
 * Probes the device with a fixed series of independent checks (command output, file contents, a
 * socket connect, file existence, class loading, package lookup and debugger status) and appends
 * an integer code to one list for each check that hits. Each check catches its own failures, so a
 * failing probe only skips its own code and the later checks still run. The one exception is the
 * class-loading check, which catches only ClassNotFoundException. At the end the list is folded by
 * code range into four booleans and returned, together with the raw list, in a DetectionResult.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Debug;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;

/**
 * Runs a set of environment checks and records a code (10 to 20) for every check
 * that hits. The codes are grouped into the four flags of a {@link DetectionResult}.
 */
public final class DeviceIntegrityChecker {

    /** File paths whose presence records code 13. */
    public static final String[] FIRST_GROUP_FILE_PATHS = {
            StringFog.decrypt("", ""),
            StringFog.decrypt("", ""),
            StringFog.decrypt("", ""),
            StringFog.decrypt("", "")
    };

    /** Installed packages that record code 16. */
    public static final String[] SECOND_GROUP_PACKAGE_NAMES = {
            StringFog.decrypt("", ""),
            StringFog.decrypt("", ""),
            StringFog.decrypt("", "")
    };

    /** File paths whose presence records code 17. */
    public static final String[] SECOND_GROUP_FILE_PATHS = {
            StringFog.decrypt("", ""),
            StringFog.decrypt("", ""),
            StringFog.decrypt("", "")
    };

    /** File paths whose presence records code 20. */
    public static final String[] FOURTH_GROUP_FILE_PATHS = {
            StringFog.decrypt("", ""),
            StringFog.decrypt("", ""),
            StringFog.decrypt("", ""),
            StringFog.decrypt("", ""),
            StringFog.decrypt("", "")
    };

    /** Runs every check and collects the recorded codes. */
    public static DetectionResult runDetectionChecks(Context context) {
        // Codes go in in check order, and each check adds its code at most once. The list can hold
        // at most ten entries: 10, 11, 12, 13, 15, 16, 17, 18, 19 and 20.
        ArrayList<Integer> detectionFlags = new ArrayList<>();

        // Code 10: a command's output contains one of two markers.
        try {
            // A failing exec, read or close lands in the outer Throwable catch, so code 10 is then
            // simply not recorded.
            Process process = Runtime.getRuntime().exec(StringFog.decrypt("", ""));
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            boolean matched = false;
            try {
                String line;
                while ((line = reader.readLine()) != null) {
                    String lower = line.toLowerCase();
                    // Lowercasing makes the marker match ignore case, and the scan stops at the
                    // first matching line.
                    if (lower.contains(StringFog.decrypt("", "")) || lower.contains(StringFog.decrypt("", ""))) {
                        matched = true;
                        break;
                    }
                }
            } finally {
                // Closing in finally frees the stream even when readLine throws. A failure while
                // closing still skips the code, because it reaches the outer catch before matched
                // is checked.
                reader.close();
            }
            if (matched) {
                detectionFlags.add(10);
            } else {
                // The process is waited on only when no line matched; on a match the method moves
                // on without waiting for the command to exit.
                process.waitFor();
            }
        } catch (Throwable ignored) {
        }

        // Code 11: a file contains one of four markers.
        try {
            // A missing or unreadable file throws from the FileReader constructor, and that is
            // swallowed, so code 11 stays unrecorded.
            BufferedReader reader = new BufferedReader(new FileReader(StringFog.decrypt("", "")));
            try {
                String line;
                while ((line = reader.readLine()) != null) {
                    String lower = line.toLowerCase();
                    if (lower.contains(StringFog.decrypt("", ""))
                            || lower.contains(StringFog.decrypt("", ""))
                            || lower.contains(StringFog.decrypt("", ""))
                            || lower.contains(StringFog.decrypt("", ""))) {
                        detectionFlags.add(11);
                        break;
                    }
                }
            } finally {
                // Close errors are swallowed here, so a code 11 already added stays in the list.
                try {
                    reader.close();
                } catch (Throwable ignored) {
                }
            }
        } catch (Throwable ignored) {
        }

        // Code 12: a local port accepts a connection.
        Socket socket = null;
        try {
            socket = new Socket();
            // The 100 ms timeout on the next line caps how long this check can block when nothing
            // answers on the port.
            int port = 27042;
            socket.connect(new InetSocketAddress(StringFog.decrypt("", ""), port), 100);
            // Reached only when connect returns without throwing, that is, when a connection was
            // accepted within the timeout.
            detectionFlags.add(12);
        } catch (Throwable ignored) {
        } finally {
            // The socket is closed whether connect succeeded or failed, and close errors are
            // ignored.
            if (socket != null) {
                try {
                    socket.close();
                } catch (Throwable ignored) {
                }
            }
        }

        // Code 13: the first existing path adds it and ends the loop, so several matching paths
        // still add it only once. A SecurityException skips just that path.
        for (String path : FIRST_GROUP_FILE_PATHS) {
            try {
                if (new File(path).exists()) {
                    detectionFlags.add(13);
                    break;
                }
            } catch (SecurityException ignored) {
            }
        }

        // Code 15: a class can be loaded.
        try {
            // Other errors thrown while loading or initialising the class are not caught here and
            // propagate out of runDetectionChecks.
            Class.forName(StringFog.decrypt("", ""));
            detectionFlags.add(15);
        } catch (ClassNotFoundException ignored) {
        }

        // context must not be null: this call sits outside any try.
        PackageManager packageManager = context.getPackageManager();
        for (String packageName : SECOND_GROUP_PACKAGE_NAMES) {
            try {
                // getPackageInfo throws NameNotFoundException for a package that is not installed,
                // and that is caught. Only a successful lookup adds code 16, and only once.
                packageManager.getPackageInfo(packageName, 0);
                detectionFlags.add(16);
                break;
            } catch (Throwable ignored) {
            }
        }

        // Code 17 follows the same first-hit-then-break pattern as code 13.
        for (String path : SECOND_GROUP_FILE_PATHS) {
            try {
                if (new File(path).exists()) {
                    detectionFlags.add(17);
                    break;
                }
            } catch (SecurityException ignored) {
            }
        }

        // The code-19 check below repeats this call, so a connected debugger records both 18 and
        // 19, for example [18, 19].
        if (Debug.isDebuggerConnected()) {
            detectionFlags.add(18);
        }

        // Code 19: a debugger is attached, or the first output line of a command equals a marker.
        boolean debuggerDetected;
        try {
            if (Debug.isDebuggerConnected()) {
                debuggerDetected = true;
            } else {
                // The command runs only when no debugger is connected.
                Process process = Runtime.getRuntime().exec(StringFog.decrypt("", ""));
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                try {
                    String line = bufferedReader.readLine();
                    // Only the first output line is compared, after trimming, so surrounding
                    // whitespace does not affect the match.
                    process.waitFor();
                    debuggerDetected = line != null && line.trim().equals(StringFog.decrypt("", ""));
                } finally {
                    bufferedReader.close();
                }
            }
        } catch (Throwable ignored) {
            // Any failure in exec, read, wait or close counts as no hit.
            debuggerDetected = false;
        }
        if (debuggerDetected) {
            detectionFlags.add(19);
        }

        // Code 20 uses the same first-hit-then-break pattern as codes 13 and 17.
        for (String path : FOURTH_GROUP_FILE_PATHS) {
            try {
                if (new File(path).exists()) {
                    detectionFlags.add(20);
                    break;
                }
            } catch (SecurityException ignored) {
            }
        }

        boolean firstGroupFound = false;
        boolean secondGroupFound = false;
        boolean debuggerFound = false;
        boolean fourthGroupFound = false;

        // Each code maps to one flag by range. For example, the list [12, 18, 19] sets
        // firstGroupFound and debuggerFound and leaves the other two false.
        for (int code : detectionFlags) {
            if (code >= 10 && code <= 14) {
                firstGroupFound = true;
            } else if (code >= 15 && code <= 17) {
                secondGroupFound = true;
            } else if (code == 18 || code == 19) {
                debuggerFound = true;
            } else if (code == 20) {
                fourthGroupFound = true;
            }
        }

        // The raw list is passed along so callers can see which individual checks hit, not just
        // the groups.
        return new DetectionResult(firstGroupFound, secondGroupFound, debuggerFound, fourthGroupFound, detectionFlags);
    }
}
