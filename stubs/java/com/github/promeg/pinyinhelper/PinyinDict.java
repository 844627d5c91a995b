// Stand-in for TinyPinyin (com.github.promeg, not served by any registry): user dictionary of words with fixed readings.
package com.github.promeg.pinyinhelper;

import java.util.Set;

public interface PinyinDict {
    /** The words this dictionary knows. */
    Set<String> words();

    /** One upper-case pinyin syllable per character of word, or null if unknown. */
    String[] toPinyin(String word);
}
