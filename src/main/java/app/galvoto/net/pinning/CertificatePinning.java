/*
 * Returns a copy of an OkHttp client whose CertificatePinner holds every host and pin pair from
 * the map.
 */
package app.galvoto.net.pinning;

import java.util.List;
import java.util.Map;

import okhttp3.CertificatePinner;
import okhttp3.OkHttpClient;

public class CertificatePinning {

    public static OkHttpClient pinCertificates(OkHttpClient client, Map<String, List<String>> pinLists) {
        // If either argument is null, the client comes back unchanged, so a null map means no
        // pinning.
        if (client == null || pinLists == null) {
            return client;
        }

        CertificatePinner.Builder pinnerBuilder = new CertificatePinner.Builder();

        for (String host : pinLists.keySet()) {
            List<String> pins = pinLists.get(host);
            // A host mapped to null adds no pins, and neither does an empty list.
            if(pins == null) continue;

            for (String pin : pins) {
                pinnerBuilder.add(host, pin);
            }
        }
        // newBuilder leaves the passed client as it was; only the returned client pins.
        return client.newBuilder().certificatePinner(pinnerBuilder.build()).build();
    }
}
