// Stand-in for TinyPinyin (com.github.promeg, not served by any registry): pinyin conversion handed on to pinyin4j, with user dictionaries matched first.
package com.github.promeg.pinyinhelper;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.ArrayList;
import java.util.List;

public final class Pinyin {
    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();
    private static volatile Config sConfig = new Config();

    static {
        FORMAT.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        FORMAT.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    private Pinyin() {
    }

    public static final class Config {
        final List<PinyinDict> dicts = new ArrayList<>();

        public Config with(PinyinDict dict) {
            if (dict != null) {
                dicts.add(dict);
            }
            return this;
        }
    }

    public static Config newConfig() {
        return new Config();
    }

    /** Replaces the dictionaries in use. */
    public static void init(Config config) {
        sConfig = config == null ? new Config() : config;
    }

    /** Upper-case pinyin of a Chinese character (its first reading); other characters unchanged. */
    public static String toPinyin(char c) {
        try {
            // Here the first of pinyin4j's readings is taken, so a character with several readings
            // may get a different syllable than the library's own reading table gives.
            String[] readings = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
            return readings != null && readings.length > 0 ? readings[0] : String.valueOf(c);
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            return String.valueOf(c);
        }
    }

    public static boolean isChinese(char c) {
        // Here a character counts as Chinese only when pinyin4j has a reading for it, whereas the
        // library tests it against its own table of the main CJK block.
        return !String.valueOf(c).equals(toPinyin(c));
    }

    /**
     * Converts str one syllable per character, joined by separator. At each position the longest
     * dictionary word starting there gives its own readings; other characters go to toPinyin(char).
     */
    public static String toPinyin(String str, String separator) {
        if (str == null || str.length() == 0) {
            return str;
        }
        List<PinyinDict> dicts = sConfig.dicts;
        StringBuilder out = new StringBuilder();
        int i = 0;
        while (i < str.length()) {
            String best = null;
            String[] bestPinyin = null;
            for (PinyinDict dict : dicts) {
                for (String word : dict.words()) {
                    if (word.length() > 0 && (best == null || word.length() > best.length()) && str.startsWith(word, i)) {
                        String[] p = dict.toPinyin(word);
                        if (p != null && p.length == word.length()) {
                            best = word;
                            bestPinyin = p;
                        }
                    }
                }
            }
            if (best != null) {
                for (String syllable : bestPinyin) {
                    append(out, syllable, separator);
                }
                i += best.length();
            } else {
                append(out, toPinyin(str.charAt(i)), separator);
                i++;
            }
        }
        return out.toString();
    }

    private static void append(StringBuilder out, String s, String separator) {
        if (out.length() > 0 && separator != null) {
            out.append(separator);
        }
        out.append(s);
    }
}
