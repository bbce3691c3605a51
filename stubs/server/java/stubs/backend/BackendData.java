package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for the backend's database and content store: the JSON files of one folder
 * (stubs/server/data), each read whole at start under its name less ".json". Handlers read them
 * through get(name); reload(dir) reads a folder again (a changed file changes the answers).
 */
public final class BackendData {

    private Path dir;
    private Map<String, JsonElement> files = new HashMap<>();
    private Map<String, Date> modified = new HashMap<>();

    public BackendData(Path dir) throws IOException {
        reload(dir);
    }

    public synchronized void reload(Path dir) throws IOException {
        Map<String, JsonElement> files = new HashMap<>();
        Map<String, Date> modified = new HashMap<>();
        try (DirectoryStream<Path> stream = Files.newDirectoryStream(dir, "*.json")) {
            for (Path file : stream) {
                String name = file.getFileName().toString().replaceFirst("\\.json$", "");
                files.put(name, JsonParser.parseString(Files.readString(file)));
                modified.put(name, new Date(Files.getLastModifiedTime(file).toMillis()));
            }
        }
        this.dir = dir;
        this.files = files;
        this.modified = modified;
    }

    public Path dir() {
        return dir;
    }

    /** A copy of the named file's content, so a handler may change it freely; null when there is no such file. */
    public synchronized JsonElement get(String name) {
        JsonElement element = files.get(name);
        return element == null ? null : element.deepCopy();
    }

    /** When the named file was last changed, or null. */
    public synchronized Date modified(String name) {
        return modified.get(name);
    }

    /**
     * The text for a language: a JSON object keyed by language ("zh", "pt") gives that language's
     * entry (null if it has none); a plain value is the same in every language.
     */
    public static String text(JsonElement element, String lang) {
        if (element == null || element.isJsonNull()) {
            return null;
        }
        if (element.isJsonObject()) {
            JsonElement value = element.getAsJsonObject().get(lang);
            return value == null || value.isJsonNull() ? null : value.getAsString();
        }
        return element.getAsString();
    }

    public static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern).format(date);
    }

    public static Date parse(String text, String pattern) {
        try {
            return text == null || text.isEmpty() ? null : new SimpleDateFormat(pattern).parse(text);
        } catch (java.text.ParseException e) {
            throw new IllegalStateException("Bad date in the data: " + text + " (" + pattern + ")", e);
        }
    }
}
