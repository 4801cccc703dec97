/*
 * Turns a folder of AARs into inputs for Robolectric tests: class files, R sources, a packaged
 * resource apk and a config pointing at them. main walks the AARs in sorted name order, collecting
 * each one's copied res tree and, keyed by its manifest package, its R.txt. Every res tree is
 * rewritten before a single aapt run compiles app and library resources together. The R.txt that
 * run writes holds the merged ids, which writeLibraryRs copies into one R class per library
 * package. REWRITE_COUNTS is static state that rewrite fills through count and main prints once.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build helper run with the JDK's single-file source launcher (no compilation step):
 *   java tools/AarPrep.java <aarFilesDir> <workDir> <classesDir> <appManifest> <appRes> <frameworkApk> <genDir> <resApk> <testConfigDir> <appAssets>
 * 1. unzips every *.aar in aarFilesDir into workDir/aars/<name>/
 * 2. extracts classes.jar and libs/*.jar of each AAR into classesDir
 * 3. copies each AAR's res/ to workDir/res/<name>/, rewriting aapt2-only syntax that aapt v1 rejects
 *    (<id name=".."/> shorthand, formats on android: attrs, forward @id/ references in layouts)
 * 4. runs aapt v1 to write R.java (app + every AAR package) and a binary resource apk
 * 5. writes com/android/tools/test_config.properties for Robolectric
 */
public class AarPrep {
    /**
     * The required whitespace before package means only an attribute named exactly package
     * matches, and find() takes the first one in the text.
     */
    static final Pattern PKG = Pattern.compile("\\spackage\\s*=\\s*\"([^\"]+)\"");
    /**
     * Matches only a self-closed id with a lone name attribute, so <id name="foo"/> becomes <item
     * type="id" name="foo"/> in rewrite; an id with other attributes is left alone.
     */
    static final Pattern ID_SHORT = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*/>");
    // <attr format="float" name="android:alpha"/>: aapt2 accepts a format on a framework attr reference, aapt v1 sees a redefinition
    static final Pattern ANDROID_ATTR_FMT1 = Pattern.compile("<attr\\s+format=\"[^\"]*\"\\s+name=\"(android:[^\"]+)\"");
    /**
     * Same as the pattern above with the two attributes in the other order; both keep the name and
     * drop only the format.
     */
    static final Pattern ANDROID_ATTR_FMT2 = Pattern.compile("<attr\\s+name=\"(android:[^\"]+)\"\\s+format=\"[^\"]*\"");

    /**
     * The ten arguments are positional and all are read up front, so fewer than ten fails at once;
     * a[5] is passed to aapt -I as given.
     */
    public static void main(String[] a) throws Exception {
        Path aarFiles = Paths.get(a[0]), work = Paths.get(a[1]), classes = Paths.get(a[2]);
        Path manifest = Paths.get(a[3]), appRes = Paths.get(a[4]);
        String framework = a[5];
        Path gen = Paths.get(a[6]), resApk = Paths.get(a[7]), testCfgDir = Paths.get(a[8]);
        Path appAssets = Paths.get(a[9]);

        Path aarDir = work.resolve("aars"), resOut = work.resolve("res");
        // Only the res copies are cleared each run, so res of an AAR removed since the last run
        // never reaches aapt; the unzipped AARs under aars stay as a cache.
        deleteTree(resOut);
        Files.createDirectories(aarDir);
        Files.createDirectories(classes);
        List<Path> aars;
        try (Stream<Path> s = Files.list(aarFiles)) {
            // Sorting fixes the order of the -S flags and of class files overwriting each other,
            // so runs over the same folder give the same result.
            aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
        List<Path> resDirs = new ArrayList<>();
        Map<String, List<Path>> pkgSymbols = new TreeMap<>();
        for (Path aar : aars) {
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path dir = aarDir.resolve(name);
            // An AAR is unzipped again only when its folder is missing or older than the file, for
            // example after the AAR was replaced with a newer one.
            if (!Files.exists(dir) || Files.getLastModifiedTime(dir).compareTo(Files.getLastModifiedTime(aar)) < 0) {
                deleteTree(dir);
                unzip(aar, dir, false);
            }
            Path cj = dir.resolve("classes.jar");
            // All jars go into one shared classes folder with REPLACE_EXISTING, so when two define
            // the same class file the one unzipped later wins.
            if (Files.exists(cj)) unzip(cj, classes, true);
            Path libs = dir.resolve("libs");
            if (Files.isDirectory(libs)) try (Stream<Path> s = Files.list(libs)) {
                // Casting the stream's iterator method to Iterable lets a plain for loop consume
                // it, so an IOException from unzip propagates, which a lambda in forEach could not
                // throw.
                for (Path j : (Iterable<Path>) s.filter(p -> p.toString().endsWith(".jar"))::iterator) unzip(j, classes, true);
            }
            Path m = dir.resolve("AndroidManifest.xml");
            if (Files.exists(m)) {
                Matcher pm = PKG.matcher(Files.readString(m));
                Path rtxt = dir.resolve("R.txt");
                // AARs sharing a package add to one list; an AAR without a package attribute or an
                // R.txt gets no R class of its own.
                if (pm.find() && Files.exists(rtxt)) pkgSymbols.computeIfAbsent(pm.group(1), k -> new ArrayList<>()).add(rtxt);
            }
            Path res = dir.resolve("res");
            // A res folder holding only empty directories is skipped, so aapt is not given an
            // empty -S.
            if (Files.isDirectory(res) && hasFiles(res)) {
                Path dst = resOut.resolve(name);
                copyTree(res, dst);
                resDirs.add(dst);
            }
        }
        // rewrite works on the copies under workDir/res, leaving the unzipped AARs and their
        // timestamps, which the check above relies on, as they were.
        for (Path d : resDirs) rewrite(d);
        System.out.println("AarPrep rewrites (files changed): " + REWRITE_COUNTS);

        String appPkg = null;
        Matcher pm = PKG.matcher(Files.readString(manifest));
        // With no package attribute appPkg stays null, the config then says null and no library
        // package is skipped as the app's.
        if (pm.find()) appPkg = pm.group(1);

        Files.createDirectories(gen);
        Files.createDirectories(resApk.getParent());
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
                "-M", manifest.toString(), "-I", framework, "-J", gen.toString(), "-F", resApk.toString()));
        // aapt v1 gives the first matching -S precedence, so app resources come before any AAR's
        // and override same-named library resources.
        if (Files.isDirectory(appRes)) { cmd.add("-S"); cmd.add(appRes.toString()); }
        for (Path d : resDirs) { cmd.add("-S"); cmd.add(d.toString()); }
        if (Files.isDirectory(appAssets)) { cmd.add("-A"); cmd.add(appAssets.toString()); }
        Path symDir = work.resolve("symbols");
        Files.createDirectories(symDir);
        // aapt writes R.txt into this folder; writeLibraryRs reads it as the source of the merged
        // ids.
        cmd.add("--output-text-symbols"); cmd.add(symDir.toString());
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        int rc = p.waitFor();
        // A failure prints the full command and exits with aapt's own code, so no R class or
        // config from this run is written.
        if (rc != 0) { System.err.println("aapt failed: " + String.join(" ", cmd)); System.exit(rc); }

        writeLibraryRs(symDir.resolve("R.txt"), pkgSymbols, appPkg, gen);

        Files.createDirectories(testCfgDir.resolve("com/android/tools"));
        // Absolute paths keep the config valid whatever working directory the tests run in.
        String cfg = "android_merged_manifest=" + manifest.toAbsolutePath() + "\n"
                + "android_resource_apk=" + resApk.toAbsolutePath() + "\n"
                + "android_merged_assets=" + appAssets.toAbsolutePath() + "\n"
                + "android_custom_package=" + appPkg + "\n";
        Files.writeString(testCfgDir.resolve("com/android/tools/test_config.properties"), cfg);
        System.out.println("AarPrep: " + aars.size() + " AARs, " + resDirs.size() + " res dirs");
    }

    /**
     * Like the Android Gradle plugin: each library package gets an R class holding only the symbols in its own
     * R.txt (non-final fields), with the ids of the merged table. Much smaller than aapt --extra-packages, which
     * copies every symbol into every package's R.
     */
    static void writeLibraryRs(Path fullRtxt, Map<String, List<Path>> pkgSymbols, String appPkg, Path gen) throws IOException {
        // Keyed by type and name, for example "id title" for the line "int id title 0x7f080001";
        // the split limit of 4 keeps an int[] value such as "{ 0x7f010001, 0x7f010002 }" whole in
        // the fourth field.
        Map<String, String[]> full = new HashMap<>();
        for (String line : Files.readAllLines(fullRtxt)) {
            String[] f = line.split(" ", 4);
            if (f.length == 4) full.put(f[1] + " " + f[2], f);
        }
        for (Map.Entry<String, List<Path>> e : pkgSymbols.entrySet()) {
            String pkg = e.getKey();
            // aapt already wrote the app package's full R.java into gen, and a library R written
            // here would replace it.
            if (pkg.equals(appPkg)) continue;
            TreeMap<String, TreeMap<String, String[]>> byType = new TreeMap<>();
            // Only type and name are taken from a library R.txt; the value comes from the merged
            // table, and a symbol missing there is dropped. The TreeMaps sort fields and merge
            // duplicates across R.txt files of one package.
            for (Path rtxt : e.getValue()) for (String line : Files.readAllLines(rtxt)) {
                String[] f = line.split(" ", 4);
                if (f.length < 3) continue;
                String[] v = full.get(f[1] + " " + f[2]);
                if (v != null) byType.computeIfAbsent(f[1], k -> new TreeMap<>()).put(f[2], v);
            }
            StringBuilder sb = new StringBuilder("/* generated by AarPrep from the AAR's R.txt */\npackage ").append(pkg).append(";\n\npublic final class R {\n");
            for (Map.Entry<String, TreeMap<String, String[]>> t : byType.entrySet()) {
                sb.append("  public static final class ").append(t.getKey()).append(" {\n");
                for (String[] v : t.getValue().values()) {
                    // int[] lines are styleable arrays whose value is already a Java array
                    // initializer, so it is copied verbatim.
                    if (v[0].equals("int[]")) sb.append("    public static int[] ").append(v[2]).append(" = ").append(v[3]).append(";\n");
                    else sb.append("    public static int ").append(v[2]).append(" = ").append(v[3]).append(";\n");
                }
                sb.append("  }\n");
            }
            sb.append("}\n");
            // Package com.example.lib lands at gen/com/example/lib/R.java.
            Path out = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
            Files.createDirectories(out.getParent());
            Files.writeString(out, sb.toString());
        }
    }

    static boolean hasFiles(Path d) throws IOException {
        try (Stream<Path> s = Files.walk(d)) { return s.anyMatch(Files::isRegularFile); }
    }

    // counts of changed files, per rewrite, are printed
    static final Map<String, Integer> REWRITE_COUNTS = new TreeMap<>();
    /**
     * Returns after either way so it can wrap an assignment; a file counts once per kind however
     * many matches changed.
     */
    static String count(String kind, String before, String after) {
        if (!before.equals(after)) REWRITE_COUNTS.merge(kind, 1, Integer::sum);
        return after;
    }

    static void rewrite(Path res) throws IOException {
        try (Stream<Path> s = Files.walk(res)) {
            for (Path f : (Iterable<Path>) s.filter(p -> p.toString().endsWith(".xml"))::iterator) {
                String x = Files.readString(f, StandardCharsets.UTF_8), y = x;
                // The contains check skips the two regex passes for files without a framework
                // attribute name.
                if (y.contains("name=\"android:")) {
                    String z = ANDROID_ATTR_FMT1.matcher(y).replaceAll("<attr name=\"$1\"");
                    z = ANDROID_ATTR_FMT2.matcher(z).replaceAll("<attr name=\"$1\"");
                    y = count("attrfmt", y, z);
                }
                // aapt2 allows forward references to ids declared later in a layout; aapt v1 needs @+id
                if (!f.getParent().getFileName().toString().startsWith("values") && y.contains("\"@id/")) y = count("atid", y, y.replace("\"@id/", "\"@+id/"));
                if (y.contains("<id ")) y = count("id", y, ID_SHORT.matcher(y).replaceAll("<item type=\"id\" name=\"$1\"/>"));
                // Unchanged files are not rewritten, so their timestamps stay.
                if (!y.equals(x)) Files.writeString(f, y, StandardCharsets.UTF_8);
            }
        }
    }

    static void unzip(Path zip, Path dest, boolean skipMetaInf) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            ZipEntry e;
            while ((e = in.getNextEntry()) != null) {
                String n = e.getName();
                // For jars unzipped into the shared classes folder, META-INF is skipped so their
                // manifests and signature files do not overwrite one another there.
                if (skipMetaInf && n.startsWith("META-INF/")) continue;
                Path out = dest.resolve(n).normalize();
                // An entry whose normalized path leaves dest, such as ../x, is skipped without
                // notice.
                if (!out.startsWith(dest)) continue;
                if (e.isDirectory()) { Files.createDirectories(out); continue; }
                Files.createDirectories(out.getParent());
                // Reading from the ZipInputStream copies only the current entry's bytes.
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void copyTree(Path src, Path dst) throws IOException {
        try (Stream<Path> s = Files.walk(src)) {
            for (Path p : (Iterable<Path>) s::iterator) {
                // Files.walk lists a folder before its contents, so each directory exists before
                // files are copied into it.
                Path t = dst.resolve(src.relativize(p).toString());
                if (Files.isDirectory(p)) Files.createDirectories(t);
                else Files.copy(p, t, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path d) throws IOException {
        // A missing folder is not an error.
        if (!Files.exists(d)) return;
        try (Stream<Path> s = Files.walk(d)) {
            // Reverse order puts a/b before a, so contents are deleted before their directory.
            for (Path p : (Iterable<Path>) s.sorted(Comparator.reverseOrder())::iterator) Files.delete(p);
        }
    }
}
