package app.network.pinning;

import android.content.Context;

import app.galvoto.net.pinning.CertificatePinning;

import com.brarerix.distributed.R;

import e.n.a.x;

import j.n.b.f_2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;

public final class PinnedClientFactory {
    public static final PinnedClientFactory instance = new PinnedClientFactory();

    /**
     * On any exception while loading or applying pins, the caller gets back the same currentClient
     * it passed in.
     */
    public static final OkHttpClient createPinnedClient(Context context, OkHttpClient currentClient) {
        f_2.c(context, "context");
        f_2.c(currentClient, "currentClient");
        try {
            // The hostname list is fixed to this single wildcard pattern, so only matching hosts
            // receive pins.
            Map<String, List<String>> certificatesByHostname = instance.loadCertificates(context, x.d("*.service.example"));
            OkHttpClient client = CertificatePinning.pinCertificates(currentClient, certificatesByHostname);
            f_2.b(client, "OkHttpCertificatePinner.…, certificatesByHostname)");
            return client;
        } catch (Exception ex) {
            new StringBuilder().append(ex.getMessage()).toString();
            return currentClient;
        }
    }

    // Every hostname is pinned to the three bundled root certificates.
    public final Map<String,List<String>> loadCertificates(Context context, List<String> hostnames) {
        // Always returns a map, never null; hostnames not listed have no entry.
        Map returnable = new HashMap<>();

        try {
            // All three resources are read before the loop, so a failure in any read leaves the
            // map empty rather than partly filled.
            String AWS_CERT = x.a(
                    context.getResources().openRawResource(R.raw.awsroot));
            String SSL_CERT = x.a(
                    context.getResources().openRawResource(R.raw.sslroot));
            String DIGI_CERT = x.a(
                    context.getResources().openRawResource(R.raw.digiroot));
            // Every hostname maps to the same three certificates in AWS, SSL, DIGI order; a
            // repeated hostname just overwrites its own entry.
            for (String hostname : hostnames)
                returnable.put(hostname, j.j.a.a(new String[]{AWS_CERT, SSL_CERT, DIGI_CERT}));
        } catch (Exception ex) {
            new StringBuilder().append(ex.getMessage()).toString();
        }
        return returnable;
    }
}
