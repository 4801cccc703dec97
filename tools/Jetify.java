import com.android.tools.build.jetifier.core.config.Config;
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import com.android.tools.build.jetifier.processor.TransformationResult;
import java.io.File;
import java.nio.file.*;
import java.util.*;

/**
 * Rewrites android.support.* references to androidx.* (classes, XML, manifest) in the AARs of aarFilesDir
 * whose file name starts with one of the given prefixes, in place, with Jetifier's default mapping (what AGP's
 * android.enableJetifier=true does). Run with the JDK source launcher and jetifier-processor on the class path:
 *   java -cp <jetifier-processor + deps> tools/Jetify.java <aarFilesDir> <prefix,prefix,...>
 */
public class Jetify {
    public static void main(String[] a) throws Exception {
        Path dir = Paths.get(a[0]);
        List<String> prefixes = Arrays.asList(a[1].split(","));
        Config config = ConfigParser.INSTANCE.loadDefaultConfig();
        // (config, reversedMode, rewritingSupportLib, useFallbackIfTypeIsMissing, allowAmbiguousPackages, stripSignatures, dataBindingVersion)
        Processor p = Processor.Companion.createProcessor3(config, false, false, true, false, true, null);
        Set<FileMapping> maps = new LinkedHashSet<>();
        Path tmp = dir.resolve("jetified");
        Files.createDirectories(tmp);
        try (DirectoryStream<Path> s = Files.newDirectoryStream(dir, "*.aar")) {
            for (Path f : s) {
                String n = f.getFileName().toString();
                if (prefixes.stream().anyMatch(pre -> !pre.isEmpty() && n.startsWith(pre))) maps.add(new FileMapping(f.toFile(), tmp.resolve(n).toFile()));
            }
        }
        if (maps.isEmpty()) return;
        TransformationResult r = p.transform2(maps, true, false);
        for (FileMapping m : maps) {
            Path out = m.getTo().toPath();
            if (Files.exists(out)) Files.move(out, m.getFrom().toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        System.out.println("Jetify: " + maps.size() + " AARs, " + r.getNumberOfLibsModified() + " modified");
    }
}
