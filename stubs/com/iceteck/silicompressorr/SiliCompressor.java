// Stand-in for the SiliCompressor 2.2.x video compressor: re-encoding needs the device's codecs, so
// compressVideo copies the input unchanged into a new .mp4 in the destination folder.
package com.iceteck.silicompressorr;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URISyntaxException;

public class SiliCompressor {

    private SiliCompressor() {
    }

    public static SiliCompressor with(Context context) {
        return new SiliCompressor();
    }

    /**
     * Writes a uniquely named .mp4 into destinationDir holding the bytes of the file at
     * videoFilePath and returns its absolute path. Size and bitrate are ignored.
     */
    public String compressVideo(String videoFilePath, String destinationDir, int outWidth,
                                int outHeight, int bitrate) throws URISyntaxException {
        File source = new File(videoFilePath);
        File dir = new File(destinationDir);
        dir.mkdirs();
        try {
            File output = File.createTempFile("VIDEO_", ".mp4", dir);
            try (InputStream in = new FileInputStream(source);
                 OutputStream out = new FileOutputStream(output)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; )
                    out.write(buffer, 0, n);
            } catch (IOException e) {
                output.delete();
                throw e;
            }
            return output.getAbsolutePath();
        } catch (IOException e) {
            throw new IllegalStateException("cannot copy " + source + " to " + dir, e);
        }
    }
}
