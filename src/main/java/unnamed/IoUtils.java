/*
 * Static helpers for clearing a directory, closing a resource while ignoring checked errors, and
 * reading a whole Reader into a String.
 */
package unnamed;

import com.obraren.game.commongamenew.StringDecoder;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.StringWriter;
import java.nio.charset.Charset;

final class IoUtils {
    /**
     * Both charsets are looked up during class initialization, so an unsupported name fails the
     * first use of any helper here.
     */
    static final Charset primaryCharset = Charset.forName(StringDecoder.decode(""));
    static final Charset secondaryCharset = Charset.forName(StringDecoder.decode(""));

    private IoUtils() {
    }

    /**
     * Removes everything inside the directory but not the directory itself, and stops at the first
     * file that cannot be deleted.
     */
    static void deleteRecursively(File directory) throws IOException {
        File[] files = directory.listFiles();
        // listFiles gives null for a path that is not a readable directory; that is reported as an
        // error, not treated as empty.
        if (files == null) {
            throw new IOException(StringDecoder.decode("") + directory);
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteRecursively(file);
            }
            if (!file.delete()) {
                throw new IOException(StringDecoder.decode("") + file);
            }
        }
    }

    static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (RuntimeException rethrown) {
                throw rethrown;
            } catch (Exception ignored) {
            }
        }
    }

    static String readFully(Reader reader) throws IOException {
        try {
            StringWriter writer = new StringWriter();
            char[] buffer = new char[1024];
            while (true) {
                int count = reader.read(buffer);
                if (count == -1) {
                    return writer.toString();
                }
                writer.write(buffer, 0, count);
            }
        } finally {
            // The reader is closed even when a read fails, so the caller gives up ownership of it.
            reader.close();
        }
    }
}
