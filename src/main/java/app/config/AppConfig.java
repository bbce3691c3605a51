package app.config;

public final class AppConfig {

    /**
     * When true, network.ApiClient installs SslHelper's socket factory, trust manager and hostname
     * verifier; when false it keeps the platform's TLS defaults.
     */
    public static final boolean PROCESS_SSL = false;

    private AppConfig() {
    }
}
