/*
 * Part of the replacement server for the shop's HTTP API (stubs/stubserver): it stands in for the
 * shop's own server, which cannot be had, so that the app and its tests have something to talk to.
 */
package stubserver;

import java.util.*;

/** Small JSON reader and writer: objects are LinkedHashMaps, arrays Lists, scalars Strings. */
final class Json {

    private final String s;
    private int i;

    private Json(String s) {
        this.s = s;
    }

    /** Builds an object from key/value pairs. */
    static Map<String, Object> o(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        for (int k = 0; k + 1 < kv.length; k += 2) {
            m.put((String) kv[k], kv[k + 1]);
        }
        return m;
    }

    /** Writes a value as JSON text; numbers become strings, as the app reads strings. */
    static String write(Object v) {
        StringBuilder b = new StringBuilder();
        write(b, v);
        return b.toString();
    }

    private static void write(StringBuilder b, Object v) {
        if (v == null) {
            b.append("null");
        } else if (v instanceof Map || v instanceof List) {
            boolean map = v instanceof Map;
            b.append(map ? '{' : '[');
            int k = 0;
            for (Object x : map ? ((Map<?, ?>) v).entrySet() : (List<?>) v) {
                b.append(k++ > 0 ? "," : "");
                if (map) {
                    quote(b, String.valueOf(((Map.Entry<?, ?>) x).getKey()));
                    b.append(':');
                    x = ((Map.Entry<?, ?>) x).getValue();
                }
                write(b, x);
            }
            b.append(map ? '}' : ']');
        } else {
            quote(b, String.valueOf(v));
        }
    }

    private static void quote(StringBuilder b, String t) {
        b.append('"');
        for (int k = 0; k < t.length(); k++) {
            char c = t.charAt(k);
            if (c == '"' || c == '\\') {
                b.append('\\').append(c);
            } else if (c < 0x20) {
                b.append(String.format("\\u%04x", (int) c));
            } else {
                b.append(c);
            }
        }
        b.append('"');
    }

    /** Parses JSON text; numbers, booleans and null come back as their text (null as null). */
    static Object parse(String text) {
        Json p = new Json(text.trim());
        Object v = p.value();
        if (p.skip() != p.s.length()) {
            throw new IllegalArgumentException("trailing text");
        }
        return v;
    }

    private int skip() {
        while (i < s.length() && Character.isWhitespace(s.charAt(i))) {
            i++;
        }
        return i;
    }

    /** The next non-blank character, consumed. */
    private char next() {
        skip();
        return s.charAt(i++);
    }

    private Object value() {
        char c = next();
        if (c == '{') {
            Map<String, Object> m = new LinkedHashMap<String, Object>();
            if (next() != '}') {
                i--;
                do {
                    String k = (String) value();
                    if (next() != ':') {
                        throw new IllegalArgumentException("expected : at " + i);
                    }
                    m.put(k, value());
                } while (next() == ',');
            }
            return m;
        }
        if (c == '[') {
            List<Object> l = new ArrayList<Object>();
            if (next() != ']') {
                i--;
                do {
                    l.add(value());
                } while (next() == ',');
            }
            return l;
        }
        if (c == '"') {
            StringBuilder b = new StringBuilder();
            for (char x = s.charAt(i++); x != '"'; x = s.charAt(i++)) {
                if (x == '\\') {
                    x = s.charAt(i++);
                    int k = "nrtbf".indexOf(x);
                    if (x == 'u') {
                        x = (char) Integer.parseInt(s.substring(i, i += 4), 16);
                    } else if (k >= 0) {
                        x = "\n\r\t\b\f".charAt(k);
                    }
                }
                b.append(x);
            }
            return b.toString();
        }
        int start = --i;
        while (i < s.length() && ",}] \t\r\n".indexOf(s.charAt(i)) < 0) {
            i++;
        }
        String t = s.substring(start, i);
        if (t.isEmpty()) {
            throw new IllegalArgumentException("bad JSON at " + start);
        }
        return "null".equals(t) ? null : t;
    }
}
