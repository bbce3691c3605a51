import java.io.IOException;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;

/**
 * Lays out the sources that the build compiles: every file under the source folder except those
 * that the out list names (one glob a line, relative to the source folder; '#' starts a comment).
 * Files are copied with their times, so the compilers see only the files that changed.
 * Usage: java build/Sources.java SRC_DIR OUT_LIST DEST_DIR
 */
public class Sources {
  public static void main(String[] args) throws IOException {
    Path src = Paths.get(args[0]), dest = Paths.get(args[2]);
    List<PathMatcher> out = new ArrayList<>();
    for (String line : Files.readAllLines(Paths.get(args[1]))) {
      int hash = line.indexOf('#');
      String glob = (hash >= 0 ? line.substring(0, hash) : line).trim();
      if (!glob.isEmpty()) out.add(FileSystems.getDefault().getPathMatcher("glob:" + glob));
    }
    Set<Path> kept = new HashSet<>();
    try (Stream<Path> files = Files.walk(src)) {
      for (Path file : files.filter(Files::isRegularFile).collect(Collectors.toList())) {
        Path rel = src.relativize(file);
        if (out.stream().anyMatch(m -> m.matches(rel))) continue;
        kept.add(rel);
        Path target = dest.resolve(rel);
        if (Files.exists(target)
            && Files.getLastModifiedTime(target).equals(Files.getLastModifiedTime(file))
            && Files.size(target) == Files.size(file)) continue;
        Files.createDirectories(target.getParent());
        Files.copy(file, target, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES);
      }
    }
    if (Files.isDirectory(dest)) {
      try (Stream<Path> files = Files.walk(dest)) {
        for (Path file : files.filter(Files::isRegularFile).collect(Collectors.toList())) {
          if (!kept.contains(dest.relativize(file))) Files.delete(file);
        }
      }
    }
    System.out.println("sources: " + kept.size() + " files in the build");
  }
}
