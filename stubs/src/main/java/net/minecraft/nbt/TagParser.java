// Stand-in for Minecraft 1.20.1: net.minecraft.nbt.TagParser.
package net.minecraft.nbt;

/**
 * Reads a compound tag written as SNBT, e.g. {@code {Faded:1b,Name:"x",Inner:{Y:2.5d}}}: keys bare
 * or quoted; values nested compounds, quoted or bare strings, true/false (bytes), and numbers with
 * the suffix of their kind (b byte, s short, l long, f float, d double; none: int, or double
 * with a point). Lists and arrays are not read by this stand-in.
 */
public final class TagParser {
    private final String text;
    private int at;

    private TagParser(String text) {
        this.text = text;
    }

    public static CompoundTag parseTag(String text) {
        TagParser parser = new TagParser(text);
        CompoundTag tag = parser.compound();
        parser.skipSpace();
        if (parser.at < text.length()) throw parser.error("Trailing data");
        return tag;
    }

    private CompoundTag compound() {
        expect('{');
        CompoundTag tag = new CompoundTag();
        skipSpace();
        if (peek() == '}') {
            at++;
            return tag;
        }
        do {
            skipSpace();
            String key = peek() == '"' || peek() == '\'' ? quoted() : bare();
            if (key.isEmpty()) throw error("Expected a key");
            skipSpace();
            expect(':');
            tag.putRaw(key, value());
            skipSpace();
        } while (take(','));
        expect('}');
        return tag;
    }

    private Object value() {
        skipSpace();
        char c = peek();
        if (c == '{') return compound();
        if (c == '[') throw error("Lists are not read by this stand-in");
        if (c == '"' || c == '\'') return quoted();
        String token = bare();
        if (token.isEmpty()) throw error("Expected a value");
        if (token.equals("true") || token.equals("false")) return (byte) (token.equals("true") ? 1 : 0);
        try {
            String digits = token.substring(0, token.length() - 1);
            switch (Character.toLowerCase(token.charAt(token.length() - 1))) {
                case 'b': return Byte.parseByte(digits);
                case 's': return Short.parseShort(digits);
                case 'l': return Long.parseLong(digits);
                case 'f': return Float.parseFloat(digits);
                case 'd': return Double.parseDouble(digits);
                default: return token.contains(".") ? (Object) Double.parseDouble(token) : (Object) Integer.parseInt(token);
            }
        } catch (NumberFormatException e) {
            return token;
        }
    }

    private String quoted() {
        char quote = text.charAt(at++);
        StringBuilder out = new StringBuilder();
        while (at < text.length() && text.charAt(at) != quote) {
            char c = text.charAt(at++);
            // Any character after a backslash is kept here, while the game's reader accepts only
            // an escaped backslash or quote and rejects other escapes.
            if (c == '\\' && at < text.length()) c = text.charAt(at++);
            out.append(c);
        }
        expect(quote);
        return out.toString();
    }

    private String bare() {
        // Any Unicode letter or digit counts here; the game allows only ASCII letters, digits and
        // _-.+ outside quotes.
        int start = at;
        while (at < text.length() && (Character.isLetterOrDigit(text.charAt(at)) || "_-.+".indexOf(text.charAt(at)) >= 0)) at++;
        return text.substring(start, at);
    }

    private char peek() {
        return at < text.length() ? text.charAt(at) : '\0';
    }

    private boolean take(char c) {
        if (peek() != c) return false;
        at++;
        return true;
    }

    private void expect(char c) {
        skipSpace();
        if (!take(c)) throw error("Expected '" + c + "'");
    }

    private void skipSpace() {
        while (at < text.length() && Character.isWhitespace(text.charAt(at))) at++;
    }

    /**
     * Bad input throws IllegalArgumentException here, where the game's parser throws
     * CommandSyntaxException.
     */
    private IllegalArgumentException error(String what) {
        return new IllegalArgumentException(what + " at " + at + " in SNBT: " + text);
    }
}
