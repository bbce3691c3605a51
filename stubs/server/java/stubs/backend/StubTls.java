package stubs.backend;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Stands in for the backend's TLS certificates: one self-signed certificate (made by the JDK's
 * keytool) whose subject alternative names are every host of the hosts file, in DIR/server.p12,
 * and a trust store holding it, DIR/trust.p12, which the JVM of the tests trusts
 * (-Djavax.net.ssl.trustStore in pom.xml). Both are made again when the hosts file is newer.
 * Only JDK classes, so the build runs it through the source launcher before the tests:
 * java stubs/server/java/stubs/backend/StubTls.java DIR HOSTS_FILE
 */
public final class StubTls {

    public static final String PASSWORD = "stub-backend";
    public static final String SERVER_STORE = "server.p12";
    public static final String TRUST_STORE = "trust.p12";

    private StubTls() {
    }

    public static void main(String[] args) throws Exception {
        ensure(Paths.get(args[0]), Paths.get(args[1]));
    }

    /** Makes the key store and the trust store unless they exist and are newer than the hosts file. */
    public static synchronized Path ensure(Path dir, Path hostsFile) throws IOException, InterruptedException {
        Path server = dir.resolve(SERVER_STORE);
        Path trust = dir.resolve(TRUST_STORE);
        if (Files.exists(server) && Files.exists(trust)
                && Files.getLastModifiedTime(server).compareTo(Files.getLastModifiedTime(hostsFile)) >= 0) {
            return server;
        }
        Files.createDirectories(dir);
        Path cert = dir.resolve("server.cer");
        Files.deleteIfExists(server);
        Files.deleteIfExists(trust);
        Files.deleteIfExists(cert);
        StringBuilder san = new StringBuilder("SAN=dns:localhost,ip:127.0.0.1");
        for (String host : hosts(hostsFile)) {
            san.append(",dns:").append(host);
        }
        keytool("-genkeypair", "-alias", "backend", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                "-dname", "CN=Backend stand-in", "-ext", san.toString(),
                "-storetype", "PKCS12", "-keystore", server.toString(), "-storepass", PASSWORD);
        keytool("-exportcert", "-alias", "backend", "-keystore", server.toString(), "-storepass", PASSWORD,
                "-file", cert.toString());
        keytool("-importcert", "-noprompt", "-alias", "backend", "-file", cert.toString(),
                "-storetype", "PKCS12", "-keystore", trust.toString(), "-storepass", PASSWORD);
        return server;
    }

    /** The host names of a hosts file: every word after the address of each line, '#' starts a comment. */
    public static Set<String> hosts(Path hostsFile) throws IOException {
        Set<String> hosts = new LinkedHashSet<>();
        for (String line : Files.readAllLines(hostsFile)) {
            int hash = line.indexOf('#');
            String[] words = (hash >= 0 ? line.substring(0, hash) : line).trim().split("\\s+");
            for (int i = 1; i < words.length; i++) {
                hosts.add(words[i].toLowerCase());
            }
        }
        return hosts;
    }

    private static void keytool(String... args) throws IOException, InterruptedException {
        List<String> command = new ArrayList<>();
        command.add(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString());
        for (String arg : args) {
            command.add(arg);
        }
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String output = new String(process.getInputStream().readAllBytes());
        if (process.waitFor() != 0) {
            throw new IOException("keytool " + args[0] + " failed: " + output);
        }
    }
}
