// Stand-in for Crashlytics' report JSON transform of Firebase Crashlytics (internal, not served); it writes the value's text.
package reportjson;

import com.google.firebase.encoders.DataEncoder;

import java.io.IOException;
import java.io.Writer;

public class ReportJsonTransform {
    /**
     * Gives the value's toString text, unlike the Crashlytics encoder, which writes the report as
     * JSON.
     */
    public static final DataEncoder JSON_ENCODER = new DataEncoder() {
        @Override
        public void encode(Object value, Writer writer) throws IOException {
            writer.write(String.valueOf(value));
        }

        @Override
        public String encode(Object value) {
            return String.valueOf(value);
        }
    };
}
