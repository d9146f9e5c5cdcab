/*
 * Gson type adapter for java.util.Date fields; once registered on a Gson builder it handles both
 * directions. Each call builds a fresh SimpleDateFormat, so no formatter instance is shared
 * between threads. Reading tries a plain millisecond count before any text pattern.
 */
package com.galberex.yikatong.util;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 描述：	      java.util.Date的json转换：毫秒数或日期文本读入，按 yyyy-MM-dd HH:mm:ss 写出
 */
public class UtilDateTypeAdapter extends TypeAdapter<Date> {
    /**
     * The longest pattern comes first because SimpleDateFormat.parse accepts a matching prefix and
     * ignores the rest, so trying "yyyy-MM-dd" first would drop the time part. Element 0 is also
     * the output format.
     */
    private static final String[] PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    @Override
    public void write(JsonWriter out, Date value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            out.value(new SimpleDateFormat(PATTERNS[0], Locale.CHINA).format(value));
        }
    }

    @Override
    public Date read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        // Gson's nextString also returns a JSON number token as text, so a number 1500 and a
        // string "1500" are both read as 1500 ms.
        String text = in.nextString();
        if (text.length() == 0) {
            // An empty string maps to null instead of an error.
            return null;
        }
        try {
            return new Date(Long.parseLong(text));
        } catch (NumberFormatException e) {
            for (String pattern : PATTERNS) {
                try {
                    return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
                } catch (ParseException ignored) {
                }
            }
        }
        // Reached only when the text is neither a long nor a match for any pattern; Gson passes
        // this IOException to the caller.
        throw new IOException("Unparseable date: " + text);
    }
}
