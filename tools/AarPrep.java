import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build helper run with the JDK's single-file source launcher (no compilation step):
 *   java tools/AarPrep.java <aarFilesDir> <workDir> <classesDir> <appManifest> <appRes> <frameworkApk> <genDir> <resApk> <testConfigDir> [appAssets]
 * 1. unzips every *.aar in aarFilesDir into workDir/aars/<name>/
 * 2. extracts classes.jar and libs/*.jar of each AAR into classesDir
 * 3. copies each AAR's res/ to workDir/res/<name>/, rewriting aapt2-only syntax that aapt v1 rejects
 *    (<id name=".."/> shorthand, <macro> resources and @macro/ references)
 * 4. runs aapt v1 to write R.java (app + every AAR package) and a binary resource apk
 * 5. writes com/android/tools/test_config.properties for Robolectric
 */
public class AarPrep {
    static final Pattern PKG = Pattern.compile("\\spackage\\s*=\\s*\"([^\"]+)\"");
    static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
    static final Pattern ID_SHORT = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*/>");
    // <attr format="float" name="android:alpha"/>: aapt2 accepts a format on a framework attr reference, aapt v1 sees a redefinition
    static final Pattern ANDROID_ATTR_FMT1 = Pattern.compile("<attr\\s+format=\"[^\"]*\"\\s+name=\"(android:[^\"]+)\"");
    static final Pattern ANDROID_ATTR_FMT2 = Pattern.compile("<attr\\s+name=\"(android:[^\"]+)\"\\s+format=\"[^\"]*\"");
    // <dimen name="x">30%</dimen>: aapt v1 allows fractions only as <item type="dimen">
    static final Pattern DIMEN_FRACTION = Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>([^<]*%)</dimen>");
    static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");

    public static void main(String[] a) throws Exception {
        Path aarFiles = Paths.get(a[0]), work = Paths.get(a[1]), classes = Paths.get(a[2]);
        Path manifest = Paths.get(a[3]), appRes = Paths.get(a[4]);
        String framework = a[5];
        Path gen = Paths.get(a[6]), resApk = Paths.get(a[7]), testCfgDir = Paths.get(a[8]);
        Path appAssets = a.length > 9 ? Paths.get(a[9]) : null;

        Path aarDir = work.resolve("aars"), resOut = work.resolve("res");
        deleteTree(resOut);
        Files.createDirectories(aarDir);
        Files.createDirectories(classes);
        List<Path> aars;
        try (Stream<Path> s = Files.list(aarFiles)) {
            aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
        // Dependency order matters for overlay precedence; keep order given by optional order file if present.
        Path order = aarFiles.resolve("order.txt");
        if (Files.exists(order)) {
            List<String> names = Files.readAllLines(order);
            aars.sort(Comparator.comparingInt(p -> { int i = names.indexOf(p.getFileName().toString()); return i < 0 ? Integer.MAX_VALUE : i; }));
        }
        // AARs whose file name starts with one of these prefixes give classes (and an R class) but no resources,
        // e.g. -DclassesOnly=com.android.support. : the old support library's attrs clash with androidx's
        List<String> classesOnlyPrefixes = Arrays.asList(System.getProperty("classesOnly", "").split(","));
        Map<String, String> macros = new HashMap<>();
        List<Path> resDirs = new ArrayList<>();
        LinkedHashSet<String> pkgs = new LinkedHashSet<>();
        Map<String, List<Path>> pkgSymbols = new TreeMap<>();
        for (Path aar : aars) {
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path dir = aarDir.resolve(name);
            if (!Files.exists(dir) || Files.getLastModifiedTime(dir).compareTo(Files.getLastModifiedTime(aar)) < 0) {
                deleteTree(dir);
                unzip(aar, dir, false);
            }
            Path cj = dir.resolve("classes.jar");
            if (Files.exists(cj)) unzip(cj, classes, true);
            Path libs = dir.resolve("libs");
            if (Files.isDirectory(libs)) try (Stream<Path> s = Files.list(libs)) {
                for (Path j : (Iterable<Path>) s.filter(p -> p.toString().endsWith(".jar"))::iterator) unzip(j, classes, true);
            }
            Path m = dir.resolve("AndroidManifest.xml");
            if (Files.exists(m)) {
                Matcher pm = PKG.matcher(Files.readString(m));
                if (pm.find()) {
                    pkgs.add(pm.group(1));
                    Path rtxt = dir.resolve("R.txt");
                    if (Files.exists(rtxt)) pkgSymbols.computeIfAbsent(pm.group(1), k -> new ArrayList<>()).add(rtxt);
                }
            }
            Path res = dir.resolve("res");
            boolean classesOnly = classesOnlyPrefixes.stream().anyMatch(pre -> !pre.isEmpty() && name.startsWith(pre));
            if (!classesOnly && Files.isDirectory(res) && hasFiles(res)) {
                Path dst = resOut.resolve(name);
                copyTree(res, dst);
                resDirs.add(dst);
                collectMacros(dst, macros);
            }
        }
        // rewrite: drop <macro>, expand @macro/ refs, <id name/> -> <item type="id" name/>
        for (Path d : resDirs) rewrite(d, macros);
        System.out.println("AarPrep rewrites " + REWRITES + " (files changed): " + REWRITE_COUNTS);

        String appPkg = null;
        Matcher pm = PKG.matcher(Files.readString(manifest));
        if (pm.find()) appPkg = pm.group(1);
        pkgs.remove(appPkg);

        Files.createDirectories(gen);
        Files.createDirectories(resApk.getParent());
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
                "-M", manifest.toString(), "-I", framework, "-J", gen.toString(), "-F", resApk.toString()));
        if (Files.isDirectory(appRes)) { cmd.add("-S"); cmd.add(appRes.toString()); }
        for (Path d : resDirs) { cmd.add("-S"); cmd.add(d.toString()); }
        if (appAssets != null && Files.isDirectory(appAssets)) { cmd.add("-A"); cmd.add(appAssets.toString()); }
        Path symDir = work.resolve("symbols");
        Files.createDirectories(symDir);
        cmd.add("--output-text-symbols"); cmd.add(symDir.toString());
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        int rc = p.waitFor();
        if (rc != 0) { System.err.println("aapt failed: " + String.join(" ", cmd)); System.exit(rc); }

        writeLibraryRs(symDir.resolve("R.txt"), pkgSymbols, appPkg, gen);

        Files.createDirectories(testCfgDir.resolve("com/android/tools"));
        String cfg = "android_merged_manifest=" + manifest.toAbsolutePath() + "\n"
                + "android_resource_apk=" + resApk.toAbsolutePath() + "\n"
                + (appAssets != null ? "android_merged_assets=" + appAssets.toAbsolutePath() + "\n" : "")
                + "android_custom_package=" + appPkg + "\n";
        Files.writeString(testCfgDir.resolve("com/android/tools/test_config.properties"), cfg);
        System.out.println("AarPrep: " + aars.size() + " AARs, " + resDirs.size() + " res dirs, " + macros.size() + " macros, R for " + (pkgs.size() + 1) + " packages");
    }

    /**
     * Like the Android Gradle plugin: each library package gets an R class holding only the symbols in its own
     * R.txt (non-final fields), with the ids of the merged table. Much smaller than aapt --extra-packages, which
     * copies every symbol into every package's R.
     */
    static void writeLibraryRs(Path fullRtxt, Map<String, List<Path>> pkgSymbols, String appPkg, Path gen) throws IOException {
        Map<String, String[]> full = new HashMap<>();
        for (String line : Files.readAllLines(fullRtxt)) {
            String[] f = line.split(" ", 4);
            if (f.length == 4) full.put(f[1] + " " + f[2], f);
        }
        for (Map.Entry<String, List<Path>> e : pkgSymbols.entrySet()) {
            String pkg = e.getKey();
            if (pkg.equals(appPkg)) continue;
            TreeMap<String, TreeMap<String, String[]>> byType = new TreeMap<>();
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
                    if (v[0].equals("int[]")) sb.append("    public static int[] ").append(v[2]).append(" = ").append(v[3]).append(";\n");
                    else sb.append("    public static int ").append(v[2]).append(" = ").append(v[3]).append(";\n");
                }
                sb.append("  }\n");
            }
            sb.append("}\n");
            Path out = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
            Files.createDirectories(out.getParent());
            Files.writeString(out, sb.toString());
        }
    }

    static boolean hasFiles(Path d) throws IOException {
        try (Stream<Path> s = Files.walk(d)) { return s.anyMatch(Files::isRegularFile); }
    }

    static void collectMacros(Path res, Map<String, String> macros) throws IOException {
        try (Stream<Path> s = Files.walk(res)) {
            for (Path f : (Iterable<Path>) s.filter(p -> p.getParent().getFileName().toString().startsWith("values") && p.toString().endsWith(".xml"))::iterator) {
                String x = Files.readString(f);
                if (!x.contains("<macro")) continue;
                Matcher m = MACRO.matcher(x);
                while (m.find()) macros.put(m.group(1), m.group(2).trim());
            }
        }
    }

    static String expand(String v, Map<String, String> macros, int depth) {
        if (depth > 10) return v;
        Matcher m = MACRO_REF.matcher(v);
        StringBuilder sb = new StringBuilder();
        boolean any = false;
        while (m.find()) {
            String r = macros.get(m.group(1));
            if (r == null) continue;
            any = true;
            m.appendReplacement(sb, Matcher.quoteReplacement(r));
        }
        m.appendTail(sb);
        return any ? expand(sb.toString(), macros, depth + 1) : v;
    }

    // -Drewrites=macro,attrfmt,atid,fraction,id (default: all); counts of changed files are printed
    static final Set<String> REWRITES = new HashSet<>(Arrays.asList(System.getProperty("rewrites", "macro,attrfmt,atid,fraction,id").split(",")));
    static final Map<String, Integer> REWRITE_COUNTS = new TreeMap<>();
    static String count(String kind, Path f, String before, String after) {
        if (!before.equals(after)) { REWRITE_COUNTS.merge(kind, 1, Integer::sum); if (Boolean.getBoolean("rewriteLog")) System.out.println("rewrite " + kind + ": " + f); }
        return after;
    }

    static void rewrite(Path res, Map<String, String> macros) throws IOException {
        if (res == null) return;
        try (Stream<Path> s = Files.walk(res)) {
            for (Path f : (Iterable<Path>) s.filter(p -> p.toString().endsWith(".xml"))::iterator) {
                String x = Files.readString(f, StandardCharsets.UTF_8), y = x;
                if (REWRITES.contains("macro")) {
                    if (y.contains("<macro")) y = count("macro-def", f, y, MACRO.matcher(y).replaceAll(""));
                    if (y.contains("@macro/")) y = count("macro-ref", f, y, expand(y, macros, 0));
                }
                if (REWRITES.contains("attrfmt") && y.contains("name=\"android:")) {
                    String z = ANDROID_ATTR_FMT1.matcher(y).replaceAll("<attr name=\"$1\"");
                    z = ANDROID_ATTR_FMT2.matcher(z).replaceAll("<attr name=\"$1\"");
                    y = count("attrfmt", f, y, z);
                }
                // aapt2 allows forward references to ids declared later in a layout; aapt v1 needs @+id
                if (REWRITES.contains("atid") && !f.getParent().getFileName().toString().startsWith("values") && y.contains("\"@id/")) y = count("atid", f, y, y.replace("\"@id/", "\"@+id/"));
                if (REWRITES.contains("fraction") && y.contains("%</dimen>")) y = count("fraction", f, y, DIMEN_FRACTION.matcher(y).replaceAll("<item name=\"$1\" type=\"dimen\">$2</item>"));
                if (REWRITES.contains("id") && y.contains("<id ")) y = count("id", f, y, ID_SHORT.matcher(y).replaceAll("<item type=\"id\" name=\"$1\"/>"));
                if (!y.equals(x)) Files.writeString(f, y, StandardCharsets.UTF_8);
            }
        }
    }

    static void unzip(Path zip, Path dest, boolean skipMetaInf) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            ZipEntry e;
            while ((e = in.getNextEntry()) != null) {
                String n = e.getName();
                if (skipMetaInf && n.startsWith("META-INF/")) continue;
                Path out = dest.resolve(n).normalize();
                if (!out.startsWith(dest)) continue;
                if (e.isDirectory()) { Files.createDirectories(out); continue; }
                Files.createDirectories(out.getParent());
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void copyTree(Path src, Path dst) throws IOException {
        try (Stream<Path> s = Files.walk(src)) {
            for (Path p : (Iterable<Path>) s::iterator) {
                Path t = dst.resolve(src.relativize(p).toString());
                if (Files.isDirectory(p)) Files.createDirectories(t);
                else Files.copy(p, t, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path d) throws IOException {
        if (!Files.exists(d)) return;
        try (Stream<Path> s = Files.walk(d)) {
            for (Path p : (Iterable<Path>) s.sorted(Comparator.reverseOrder())::iterator) Files.delete(p);
        }
    }
}
