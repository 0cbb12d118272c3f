package adapter;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import org.joda.time.DateTime;

import java.io.IOException;

/**
 * Reads a joda DateTime from epoch milliseconds (number or numeric string) or from an ISO-8601
 * string, and writes it as epoch milliseconds. Empty strings and null read as null.
 */
public class DateTimeTypeAdapter extends TypeAdapter<DateTime> {

    @Override
    public void write(JsonWriter out, DateTime value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            out.value(value.getMillis());
        }
    }

    @Override
    public DateTime read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (token == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        if (token == JsonToken.NUMBER) {
            return new DateTime(in.nextLong());
        }
        if (token == JsonToken.STRING) {
            String s = in.nextString().trim();
            if (s.isEmpty()) {
                return null;
            }
            try {
                return new DateTime(Long.parseLong(s));
            } catch (NumberFormatException e) {
                return DateTime.parse(s);
            }
        }
        in.skipValue();
        return null;
    }
}
