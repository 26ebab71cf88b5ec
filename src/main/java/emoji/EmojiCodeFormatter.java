package emoji;

/** Turns "u+1F600" style code point lists (several joined by " u+" or "_") into emoji text. */
public final class EmojiCodeFormatter {
    private EmojiCodeFormatter() {
    }

    public static String toEmoji(String code) {
        StringBuilder out = new StringBuilder();
        for (String part : code.split("[uU]\\+|[_\\s]+")) {
            // A leading "u+" and separators side by side, like "_u+", leave empty parts, which are
            // skipped.
            if (!part.isEmpty()) {
                out.appendCodePoint(Integer.parseInt(part, 16));
            }
        }
        return out.toString();
    }
}
