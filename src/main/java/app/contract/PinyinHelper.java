package app.contract;

import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits an instrument name into pinyin tokens for the contract search (ContractFetchUtil.attachPinyin
 * takes each token's pinyin for the full spelling and its first letter for the initials). Each
 * Chinese character is one token holding its toneless pinyin (pinyin4j's dictionary, first reading);
 * a run of other characters (Latin letters, digits, symbols such as "Au(T+D)") is one token holding
 * the text itself; whitespace only separates tokens. No token has an empty pinyin.
 */
public class PinyinHelper {

    public static class Token {
        public final String pinyin;

        Token(String pinyin) {
            this.pinyin = pinyin;
        }
    }

    private static final PinyinHelper INSTANCE = new PinyinHelper();

    private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    private PinyinHelper() {
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    public static PinyinHelper getInstance() {
        return INSTANCE;
    }

    public List<Token> toPinyinTokens(String text) {
        List<Token> tokens = new ArrayList<>();
        if (text == null) {
            return tokens;
        }
        StringBuilder other = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (Character.isWhitespace(c)) {
                flush(other, tokens);
                continue;
            }
            String[] readings = readingsOf(c);
            if (readings == null || readings.length == 0 || readings[0].isEmpty()) {
                other.append(c);
            } else {
                flush(other, tokens);
                tokens.add(new Token(readings[0]));
            }
        }
        flush(other, tokens);
        return tokens;
    }

    private String[] readingsOf(char c) {
        try {
            return net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(c, format);
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            // The format above is a valid combination (WITH_V, no tone marks), so this is not reached.
            throw new IllegalStateException(e);
        }
    }

    private static void flush(StringBuilder other, List<Token> tokens) {
        if (other.length() > 0) {
            tokens.add(new Token(other.toString()));
            other.setLength(0);
        }
    }
}
