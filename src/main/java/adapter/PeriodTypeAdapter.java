package adapter;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.lorneza.app.stock.protobuf.quote.Service;

import java.io.IOException;

/**
 * Gson mapping of the quote protocol's PeriodType: written as its protobuf number, read from
 * either the number or the constant name ("Day"). Unknown values read as null.
 */
public class PeriodTypeAdapter extends TypeAdapter<Service.PeriodType> {

    @Override
    public void write(JsonWriter out, Service.PeriodType value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            out.value(value.getNumber());
        }
    }

    @Override
    public Service.PeriodType read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (token == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        if (token == JsonToken.NUMBER) {
            return Service.PeriodType.forNumber(in.nextInt());
        }
        String text = in.nextString();
        try {
            return Service.PeriodType.forNumber(Integer.parseInt(text.trim()));
        } catch (NumberFormatException e) {
            for (Service.PeriodType type : Service.PeriodType.values()) {
                if (type.name().equalsIgnoreCase(text.trim())) return type;
            }
            return null;
        }
    }
}
