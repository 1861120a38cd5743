// Stand-in for Crashlytics' report JSON transform of Firebase Crashlytics (internal, not served); it writes the value's text.
package reportjson;

import jsonencoding.JsonDataEncoder;

public class ReportJsonTransform {
    public static final JsonDataEncoder JSON_ENCODER = (value, writer) -> writer.write(String.valueOf(value));
}
