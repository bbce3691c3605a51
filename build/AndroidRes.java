/*
 * Runs the Android steps of the build in a fixed order and ends with one aapt call. main walks the
 * main AARs and then the test AARs, in name order. Each AAR is unpacked once per output folder,
 * and rewriteResources runs on it before the stamp is written. The contents of its jars are
 * unzipped into the class folder on every run. Main AARs also contribute their res folder and,
 * when they have resources, their manifest package. Together with the app's res, assets and
 * manifest, these make up the aapt command.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * The Android part of the build, which Gradle's Android plugin would do:
 * unpacks the AAR libraries that Maven copied to target/aar/{main,test}, puts each one's
 * classes.jar and libs/*.jar into target/classes (test AARs: target/test-classes), rewrites the
 * AAR resources where Debian's aapt v1 cannot read them, and runs aapt, which writes R for the
 * app, for every library package with resources and for the alias packages, and the resource
 * apk that Robolectric loads.
 * Usage: java build/AndroidRes.java TARGET MANIFEST RES FRAMEWORK_APK ALIAS_PACKAGES
 */
public class AndroidRes {
  /**
   * Finds the first package attribute in the manifest text with a regex, not an XML parse.
   */
  static final Pattern PACKAGE = Pattern.compile("package=\"([^\"]+)\"");

  public static void main(String[] args) throws Exception {
    Path target = Paths.get(args[0]);
    Path manifest = Paths.get(args[1]), res = Paths.get(args[2]);
    String framework = args[3];
    // The alias packages come as one colon-separated argument, so "a.b:c.d" gives [a.b, c.d]. The
    // list is mutable because library packages are appended to it below.
    List<String> packages = new ArrayList<>(Arrays.asList(args[4].split(":")));
    List<Path> libraryRes = new ArrayList<>();
    for (String scope : new String[] {"main", "test"}) {
      Path aars = target.resolve("aar").resolve(scope);
      if (!Files.isDirectory(aars)) continue;
      Path classes = target.resolve(scope.equals("main") ? "classes" : "test-classes");
      List<Path> list;
      try (Stream<Path> s = Files.list(aars)) {
        // Sorting fixes the order, so when two AARs hold the same class path, the later name
        // overwrites the earlier one in the class folder.
        list = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
      }
      for (Path aar : list) {
        String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
        Path dir = target.resolve("aar-unpacked").resolve(scope).resolve(name);
        Path stamp = dir.resolve(".unpacked");
        // The stamp is created last, so an unzip or rewrite that fails leaves no stamp and the
        // next run unpacks again.
        if (!Files.exists(stamp)) {
          unzip(aar, dir);
          rewriteResources(dir.resolve("res"));
          Files.createFile(stamp);
        }
        List<Path> jars = new ArrayList<>();
        jars.add(dir.resolve("classes.jar"));
        if (Files.isDirectory(dir.resolve("libs"))) {
          try (Stream<Path> s = Files.list(dir.resolve("libs"))) {
            s.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add);
          }
        }
        // Jars are unzipped even when the AAR was already unpacked, so a cleaned class folder is
        // filled again.
        for (Path jar : jars) {
          if (Files.exists(jar)) unzip(jar, classes);
        }
        // Test AARs only give classes; their resources and packages never reach aapt.
        if (!scope.equals("main")) continue;
        Path rTxt = dir.resolve("R.txt");
        if (Files.isDirectory(dir.resolve("res"))) libraryRes.add(dir.resolve("res"));
        // An empty or missing R.txt means the library has no resources, so no R is generated for
        // its package; a package already in the list is not added twice.
        if (Files.exists(rTxt) && Files.size(rTxt) > 0) {
          Matcher m = PACKAGE.matcher(Files.readString(dir.resolve("AndroidManifest.xml")));
          if (m.find() && !packages.contains(m.group(1))) packages.add(m.group(1));
        }
      }
    }
    Path gen = target.resolve("generated-sources").resolve("r");
    Files.createDirectories(gen);
    // -m writes R under package folders of gen, and --auto-add-overlay lets later -S folders add
    // resources the earlier ones lack.
    List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
        "-M", manifest.toString(), "-I", framework, "-J", gen.toString(),
        "-F", target.resolve("app-res.apk").toString()));
    if (Files.isDirectory(res)) cmd.addAll(List.of("-S", res.toString()));
    // Assets are looked for beside res, so src/main/res gives src/main/assets.
    Path assets = res.resolveSibling("assets");
    if (Files.isDirectory(assets)) cmd.addAll(List.of("-A", assets.toString()));
    // The app's res is passed first; aapt gives the first -S folder with a match precedence, so
    // app resources win over library ones.
    for (Path p : libraryRes) cmd.addAll(List.of("-S", p.toString()));
    cmd.addAll(List.of("--extra-packages", String.join(":", packages)));
    Process aapt = new ProcessBuilder(cmd).inheritIO().start();
    int code = aapt.waitFor();
    if (code != 0) {
      System.err.println("aapt failed with exit code " + code);
      // The aapt exit code becomes the build's exit code.
      System.exit(code);
    }
    System.out.println("aapt: R for mo.gov.dsf and " + packages.size() + " more packages");
  }

  static void unzip(Path zip, Path dest) throws IOException {
    try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
      for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
        String name = e.getName();
        // Directory entries, module-info.class and jar signature files are skipped.
        if (e.isDirectory() || name.equals("module-info.class") || name.matches("META-INF/[^/]+\\.(SF|RSA|DSA)")) continue;
        Path out = dest.resolve(name).normalize();
        // An entry such as "../x" normalizes to a path outside dest and is skipped.
        if (!out.startsWith(dest)) continue;
        Files.createDirectories(out.getParent());
        Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  /** The three rewrites that aapt v1 needs in AAR resources (build.md §7). */
  static void rewriteResources(Path res) throws IOException {
    if (!Files.isDirectory(res)) return;
    List<Path> files;
    try (Stream<Path> s = Files.walk(res)) {
      files = s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList());
    }
    for (Path f : files) {
      String text = Files.readString(f), fixed;
      // In values folders, <id name="x"/> becomes <item type="id" name="x"/>, and an android: attr
      // loses its format, as in <attr format="color" name="android:textColor" becoming <attr
      // name="android:textColor".
      if (f.getParent().getFileName().toString().startsWith("values")) {
        fixed = text.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
            .replaceAll("<attr format=\"[^\"]*\" name=\"(android:[^\"]+)\"", "<attr name=\"$1\"");
      } else {
        // Everywhere else each "@id/ reference becomes "@+id/, which declares the id if nothing
        // else does.
        fixed = text.replace("\"@id/", "\"@+id/");
      }
      // Only files that changed are written back.
      if (!fixed.equals(text)) Files.writeString(f, fixed);
    }
  }
}
