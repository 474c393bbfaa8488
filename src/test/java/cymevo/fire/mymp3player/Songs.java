package cymevo.fire.mymp3player;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/** Writes small .mp3 files that end in an ID3v1 tag, for the start example and the tests. */
public final class Songs {

    private Songs() {
    }

    public static File write(File folder, String fileName, String title, String artist, String album) throws IOException {
        folder.mkdirs();
        File file = new File(folder, fileName);
        byte[] tag = new byte[128];
        put(tag, 0, "TAG", 3);
        put(tag, 3, title, 30);
        put(tag, 33, artist, 30);
        put(tag, 63, album, 30);
        tag[127] = (byte) 255;
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[417]);
            out.write(tag);
        }
        return file;
    }

    private static void put(byte[] tag, int at, String text, int max) {
        byte[] bytes = text.getBytes(StandardCharsets.ISO_8859_1);
        System.arraycopy(bytes, 0, tag, at, Math.min(bytes.length, max));
    }
}
