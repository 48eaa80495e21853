// Build step run by exec-maven-plugin before compilation: unpacks the AARs' classes onto the class
// paths, gathers their res/ (rewritten where Debian's aapt1 can't read aapt2 syntax), runs aapt for
// com.ixtafen.ravenlink.R and resources.apk, writes each library's R from its R.txt, and copies the
// sources that are not on the README's waiting list into target/generated-sources/app.
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class AndroidBuild {
    static Path base, target;

    /**
     * Arguments are the project folder and the framework-res.apk path. The order of steps matters.
     * Every AAR is unpacked first, so MACROS and the R.txt map are complete. runAapt then reads
     * aar-res and writes target/R.txt, and writeLibraryR reads that file.
     */
    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]);
        String frameworkRes = args[1];
        target = base.resolve("target");
        List<Path> mainAars = readList(target.resolve("aars-main.txt"));
        List<Path> testAars = new ArrayList<>(readList(target.resolve("aars-test.txt")));
        // An AAR named on both lists is unpacked only once, into target/classes.
        testAars.removeAll(mainAars);
        Path classes = target.resolve("classes"), testClasses = target.resolve("test-classes");
        Path resRoot = target.resolve("aar-res");
        // Cleared first, so res from an AAR that is no longer listed can't reach aapt.
        deleteTree(resRoot);
        List<String> resDirs = new ArrayList<>();
        Map<String, Path> libraryRTxt = new LinkedHashMap<>();
        int n = 0;
        for (Path aar : mainAars) {
            // Each main AAR gets its own numbered folder (000, 001, ...) in list order. Files with
            // the same res path in two libraries therefore don't overwrite each other, and the -S
            // order follows the list order.
            Path res = resRoot.resolve(String.format("%03d", n++));
            String pkg = unpack(aar, classes, res, libraryRTxt);
            // The res folder exists only if some res file was written, so an AAR whose res entries
            // were all skipped adds no -S directory.
            if (Files.isDirectory(res.resolve("res"))) resDirs.add(res.resolve("res").toString());
        }
        // Test-only AARs add classes alone: with a null resOut and rTxt, their res and R.txt
        // entries are ignored.
        for (Path aar : testAars) unpack(aar, testClasses, null, null);
        copySources();
        runAapt(frameworkRes, resDirs);
        writeLibraryR(libraryRTxt);
    }

    static List<Path> readList(Path file) throws IOException {
        // A missing list file gives an empty list, so the build goes on without AARs.
        if (!Files.exists(file)) return List.of();
        // Example on Unix: "a.aar:b.aar\n" is trimmed and split into two paths. A blank file gives
        // no paths, because its lone empty piece is filtered out.
        return Arrays.stream(Files.readString(file).trim().split(File.pathSeparator))
                .filter(s -> !s.isBlank()).map(Paths::get).collect(Collectors.toList());
    }

    /** Unzips classes.jar and libs/*.jar into classesDir, res/ into resOut; returns the package. */
    static String unpack(Path aar, Path classesDir, Path resOut, Map<String, Path> rTxt) throws IOException {
        String pkg = null;
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                String name = e.getName();
                if (name.equals("classes.jar") || (name.startsWith("libs/") && name.endsWith(".jar"))) {
                    try (InputStream in = zip.getInputStream(e)) { unzipClasses(in, classesDir); }
                } else if (name.equals("AndroidManifest.xml")) {
                    // The package comes from the first package attribute found by regex in the
                    // manifest text; the XML is not parsed.
                    Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(read(zip, e));
                    if (m.find()) pkg = m.group(1);
                } else if (resOut != null && name.startsWith("res/") && !e.isDirectory()) {
                    Path out = resOut.resolve(name);
                    // Entries under a -v qualifier above 29 are dropped before any folder is made
                    // for them.
                    if (skipResFolder(name)) continue;
                    Files.createDirectories(out.getParent());
                    // XML goes through rewrite, which also collects macros; other files are copied
                    // byte for byte.
                    if (name.endsWith(".xml")) Files.writeString(out, rewrite(name, read(zip, e)));
                    else try (InputStream in = zip.getInputStream(e)) { Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING); }
                } else if (resOut != null && name.equals("R.txt")) {
                    Path out = resOut.resolve("R.txt");
                    Files.createDirectories(resOut);
                    try (InputStream in = zip.getInputStream(e)) { Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING); }
                    // The zip's entry order may put R.txt before the manifest, so its path is
                    // parked under a placeholder key until the whole zip has been read.
                    if (rTxt != null) rTxt.put("pending", out);
                }
            }
        }
        if (rTxt != null && rTxt.containsKey("pending")) {
            Path p = rTxt.remove("pending");
            // The entry is kept only with a package and a non-empty R.txt; otherwise no R is
            // generated for that AAR. A later AAR with the same package replaces the entry.
            if (pkg != null && Files.size(p) > 0) rTxt.put(pkg, p);
        }
        return pkg;
    }

    static boolean skipResFolder(String name) {
        // framework-res.apk is API 29: qualifiers above it can't be read.
        Matcher m = Pattern.compile("-v(\\d+)/").matcher(name);
        // Example: res/values-v31/values-v31.xml gives 31 and is skipped, while
        // res/drawable-v21/icon.xml gives 21 and is kept. A path with no -vN/ is always kept. The
        // cutoff equals the --max-res-version 29 given to aapt.
        return m.find() && Integer.parseInt(m.group(1)) > 29;
    }

    static String read(ZipFile zip, ZipEntry e) throws IOException {
        // Decoded as UTF-8 whatever the platform default, so non-ASCII text survives the rewrite
        // and Files.writeString, which also writes UTF-8.
        try (InputStream in = zip.getInputStream(e)) { return new String(in.readAllBytes(), "UTF-8"); }
    }

    static void unzipClasses(InputStream jar, Path dir) throws IOException {
        ZipInputStream zin = new ZipInputStream(jar);
        for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
            // Kotlin reads META-INF/*.kotlin_module to find top-level and extension functions.
            if (e.isDirectory() || (e.getName().startsWith("META-INF/") && !e.getName().endsWith(".kotlin_module"))) continue;
            // Entry names keep their package folders, so a class lands at
            // dir/com/example/Foo.class, and a later jar replaces a file with the same name.
            Path out = dir.resolve(e.getName());
            Files.createDirectories(out.getParent());
            // Only the current entry is copied, because the zip stream reports end of data at each
            // entry's boundary.
            Files.copy(zin, out, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    /** aapt2-only syntax rewritten to what aapt1 reads, keeping the meaning. */
    static String rewrite(String name, String xml) {
        // Values files get element rewrites; every other XML file, such as a layout, gets its id
        // references turned into declarations.
        if (name.startsWith("res/values")) {
            // Example: <id name="x"/> becomes <item type="id" name="x"/>.
            xml = xml.replaceAll("<id name=", "<item type=\"id\" name=");
            // Only dimens ending in %, such as <dimen name="w">50%</dimen>, become typed items;
            // ordinary dimens stay as they are.
            xml = xml.replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>", "<item type=\"dimen\" name=\"$1\">$2</item>");
            xml = dropAndroidAttrFormats(xml);
            xml = xml.replace("<attr name=\"android:lStar\"/>", "<attr name=\"android_lStar\" format=\"float\"/>");
            Matcher m = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>").matcher(xml);
            while (m.find()) MACROS.put(m.group(1), m.group(2));
            // The macro elements, with the whitespace before them, are removed from the values
            // file.
            xml = xml.replaceAll("\\s*<macro name=\"[^\"]+\">[^<]*</macro>", "");
        } else {
            // Example: android:layout_below="@id/title" becomes "@+id/title", so aapt creates the
            // id even if no values file declares it.
            xml = xml.replaceAll("\"@id/", "\"@+id/");
        }
        return xml;
    }

    /**
     * Filled while unpacking and read by expandMacros. Being static, it spans every AAR of one
     * run.
     */
    static final Map<String, String> MACROS = new HashMap<>();

    static String dropAndroidAttrFormats(String xml) {
        // The non-greedy match takes each styleable block in turn; attrs outside styleables are
        // left alone.
        Matcher m = Pattern.compile("<declare-styleable[\\s\\S]*?</declare-styleable>").matcher(xml);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            // Both attribute orders are handled: <attr name="android:textColor" format="color"/>
            // and <attr format="color" name="android:textColor"/> both lose the format.
            String block = m.group().replaceAll("(<attr name=\"android:[^\"]+\") format=\"[^\"]*\"", "$1")
                    .replaceAll("(<attr) format=\"[^\"]*\" (name=\"android:[^\"]+\")", "$1 $2");
            // quoteReplacement keeps any $ or \ in the block from being read as group references.
            m.appendReplacement(sb, Matcher.quoteReplacement(block));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    static void expandMacros(Path resRoot) throws IOException {
        // Nothing is done when no macro was seen or no AAR had res.
        if (MACROS.isEmpty() || !Files.exists(resRoot)) return;
        List<Path> files;
        try (Stream<Path> s = Files.walk(resRoot)) { files = s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList()); }
        for (Path f : files) {
            String xml = Files.readString(f);
            // Files without a macro reference are left unwritten.
            if (!xml.contains("@macro/")) continue;
            // Plain text replacement: each @macro/name becomes that macro's body.
            for (Map.Entry<String, String> e : MACROS.entrySet()) xml = xml.replace("@macro/" + e.getKey(), e.getValue());
            Files.writeString(f, xml);
        }
    }

    /** The first commit's files that wait outside the build are listed in README.md as "- `path`". */
    static void copySources() throws IOException {
        Set<String> waiting = new HashSet<>();
        // (?m) lets ^ match at each line start. Example: a README line "-
        // `src/main/java/com/x/Foo.kt`" keeps Foo.kt out of the copy. Listed paths outside
        // src/main/java are not matched.
        Matcher m = Pattern.compile("(?m)^- `(src/main/java/[^`]+)`").matcher(Files.readString(base.resolve("README.md")));
        while (m.find()) waiting.add(m.group(1));
        Path src = base.resolve("src/main/java"), out = target.resolve("generated-sources/app");
        // Cleared first, so files removed from src, or newly listed as waiting, don't linger in
        // the output.
        deleteTree(out);
        List<Path> files;
        try (Stream<Path> s = Files.walk(src)) { files = s.filter(Files::isRegularFile).collect(Collectors.toList()); }
        for (Path f : files) {
            // Normalised to forward slashes, so the README paths also compare equal on Windows.
            String rel = base.relativize(f).toString().replace(File.separatorChar, '/');
            if (waiting.contains(rel)) continue;
            // The output keeps each file's layout relative to src/main/java.
            Path o = out.resolve(src.relativize(f));
            Files.createDirectories(o.getParent());
            Files.copy(f, o, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    static void runAapt(String frameworkRes, List<String> resDirs) throws Exception {
        // This must come after unpacking, which fills MACROS, and before aapt, which is given the
        // rewritten files.
        expandMacros(target.resolve("aar-res"));
        Path rOut = target.resolve("generated-sources/r");
        // Cleared first, so R classes of dropped libraries disappear. writeLibraryR later writes
        // into the same folder.
        deleteTree(rOut);
        Files.createDirectories(rOut);
        // -m puts R.java in package folders under -J. --auto-add-overlay lets the library folders
        // add resources the app's own res lacks.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--max-res-version", "29", "--min-sdk-version", "24", "--target-sdk-version", "34",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", frameworkRes,
                "-S", base.resolve("src/main/res").toString()));
        // Each AAR's res folder follows the app's own res as another -S, in unpack order.
        for (String d : resDirs) { cmd.add("-S"); cmd.add(d); }
        // --output-text-symbols writes target/R.txt, which writeLibraryR reads. -F writes the
        // packaged resources to resources.apk.
        cmd.addAll(List.of("-J", rOut.toString(), "--output-text-symbols", target.toString(),
                "-F", target.resolve("resources.apk").toString()));
        // inheritIO sends aapt's output to the build log, and a non-zero exit stops the build.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
    }

    /** Each library gets an R with the names of its own R.txt and the values that aapt gave. */
    static void writeLibraryR(Map<String, Path> libraryRTxt) throws IOException {
        Map<String, String> values = new HashMap<>();
        for (String line : Files.readAllLines(target.resolve("R.txt"))) {
            // Lines read "type class name value", such as "int id title 0x7f0a0001" or "int[]
            // styleable Foo { 0x0101, 0x7f04 }". The limit of 4 keeps the array's spaces inside
            // the value.
            String[] parts = line.split(" ", 4);
            // Keyed by "class name", such as "id title"; the value holds the Java type and the
            // number, split by a tab.
            if (parts.length == 4) values.put(parts[1] + " " + parts[2], parts[0] + "\t" + parts[3]);
        }
        Path rOut = target.resolve("generated-sources/r");
        for (Map.Entry<String, Path> lib : libraryRTxt.entrySet()) {
            // aapt has already written the app's own R, so it gets no second R.java.
            if (lib.getKey().equals("com.ixtafen.ravenlink")) continue;
            // TreeMap sorts the nested classes, so the output order is the same on every run.
            Map<String, StringBuilder> types = new TreeMap<>();
            for (String line : Files.readAllLines(lib.getValue())) {
                String[] parts = line.split(" ", 4);
                if (parts.length < 3) continue;
                String v = values.get(parts[1] + " " + parts[2]);
                // Names missing from the app's table are left out of the library R.
                if (v == null) continue;
                String[] tv = v.split("\t", 2);
                String javaType = tv[0].equals("int[]") ? "int[]" : "int";
                // Example: "{ 0x1, 0x2 }" becomes "0x1, 0x2", and the next line wraps it back as
                // "{ 0x1, 0x2 }". An empty "{ }" ends as "{  }", an empty array.
                String value = tv[1].replace('{', ' ').replace('}', ' ').trim();
                if (javaType.equals("int[]")) value = "{ " + value + " }";
                types.computeIfAbsent(parts[1], k -> new StringBuilder())
                        .append("    public static final ").append(javaType).append(' ').append(parts[2])
                        .append(" = ").append(value).append(";\n");
            }
            StringBuilder java = new StringBuilder("package " + lib.getKey() + ";\n\npublic final class R {\n");
            for (Map.Entry<String, StringBuilder> t : types.entrySet())
                java.append("  public static final class ").append(t.getKey()).append(" {\n").append(t.getValue()).append("  }\n");
            java.append("}\n");
            // The file goes to the folder of the library's package, next to the app's R under the
            // same root.
            Path file = rOut.resolve(lib.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(file.getParent());
            Files.writeString(file, java);
        }
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse order puts each path's children before the path itself, so every folder is
            // empty when it is deleted.
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }
}
