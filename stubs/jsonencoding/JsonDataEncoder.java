// Stand-in for firebase-encoders' DataEncoder (not served).
package jsonencoding;

import java.io.IOException;
import java.io.Writer;

public interface JsonDataEncoder {
    void encode(Object value, Writer writer) throws IOException;
}
