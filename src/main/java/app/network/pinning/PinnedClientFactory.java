/*
 * Builds an OkHttpClient with certificate pinning for one wildcard hostname. It reads three text
 * certificates from raw resources and maps the hostname to all three. It then passes the map to
 * CertificatePinning.pinCertificates. Any exception while pinning makes it return the caller's
 * client unchanged.
 */
package app.network.pinning;

import android.content.Context;

import app.galvoto.net.pinning.CertificatePinning;

import com.brarerix.distributed.R;

import kotlin.io.TextStreamsKt;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import okhttp3.OkHttpClient;

public final class PinnedClientFactory {
    public static final PinnedClientFactory instance = new PinnedClientFactory();

    public static final OkHttpClient createPinnedClient(Context context, OkHttpClient currentClient) {
        // These checks sit outside the try, so a null argument throws NullPointerException instead
        // of falling back to currentClient.
        Objects.requireNonNull(context, "context");
        Objects.requireNonNull(currentClient, "currentClient");
        try {
            // Only one hostname is passed, so the map holds at most one entry.
            Map<String, List<String>> certificatesByHostname = instance.loadCertificates(context, Collections.singletonList("*.service.example"));
            return CertificatePinning.pinCertificates(currentClient, certificatesByHostname);
        } catch (Exception ex) {
            // Pinning is skipped entirely on failure, and the original client is used as is.
            return currentClient;
        }
    }

    // Every hostname is pinned to the three bundled root certificates.
    public final Map<String,List<String>> loadCertificates(Context context, List<String> hostnames) {
        Map<String, List<String>> certificatesByHostname = new HashMap<>();

        // All three reads must succeed before the loop runs. If any read throws, no hostname gets
        // an entry at all.
        try {
            String awsCert = readText(
                    context.getResources().openRawResource(R.raw.awsroot));
            String sslCert = readText(
                    context.getResources().openRawResource(R.raw.sslroot));
            String digiCert = readText(
                    context.getResources().openRawResource(R.raw.digiroot));
            // A hostname given twice just overwrites its entry, and each entry gets its own new
            // fixed-size list.
            for (String hostname : hostnames)
                certificatesByHostname.put(hostname, Arrays.asList(awsCert, sslCert, digiCert));
        } catch (Exception ex) {
            // The map stays empty.
        }
        return certificatesByHostname;
    }

    // Reads the whole stream as UTF-8 text and closes it.
    private static String readText(InputStream in) throws IOException {
        // Try-with-resources closes the reader, and with it the underlying resource stream, even
        // when reading throws.
        try (Reader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            return TextStreamsKt.readText(reader);
        }
    }
}
