/*
 * Builds a lookup of texts from a key=value resource, so a text that is not found shows as its
 * key.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

/**
 * The Midlet's texts, read from the key=value lines of /res/strings.txt. Only the default texts
 * ship, so every locale reads them. A key with no text reads back as itself.
 */
public final class Strings {

    private Hashtable texts = new Hashtable();

    private Strings() {
    }

    public static Strings getInstance(String locale) {
        Strings strings = new Strings();
        try {
            InputStream in = Strings.class.getResourceAsStream("/res/strings.txt");
            // The whole resource is buffered before it is decoded, so a multi-byte UTF-8 character
            // is decoded whole.
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            int b;
            while ((b = in.read()) != -1) {
                data.write(b);
            }
            in.close();
            String text = new String(data.toByteArray(), "UTF-8");
            int start = 0;
            while (start < text.length()) {
                int end = text.indexOf('\n', start);
                if (end == -1) {
                    end = text.length();
                }
                String line = text.substring(start, end);
                int equals = line.indexOf('=');
                // Lines without '=', or with nothing before it, are skipped. Only the first '='
                // splits, so a=b=c stores b=c under a, and trim drops a trailing carriage return.
                if (equals > 0) {
                    // A repeated key keeps the text from its last line.
                    strings.texts.put(line.substring(0, equals).trim(), line.substring(equals + 1).trim());
                }
                start = end + 1;
            }
        } catch (IOException e) {
            System.out.println("Strings not loaded " + e);
        }
        return strings;
    }

    public final String get(String key) {
        String text = (String) texts.get(key);
        return text == null ? key : text;
    }
}
