// Stand-in for TinyPinyin (com.github.promeg, not served by any registry): dictionary backed by a map.
package com.github.promeg.pinyinhelper;

import java.util.Map;
import java.util.Set;

public abstract class PinyinMapDict implements PinyinDict {
    /** word to its syllables, e.g. "重庆" to {"CHONG", "QING"}. */
    public abstract Map<String, String[]> mapping();

    @Override
    public Set<String> words() {
        return mapping() == null ? java.util.Collections.<String>emptySet() : mapping().keySet();
    }

    @Override
    public String[] toPinyin(String word) {
        return mapping() == null ? null : mapping().get(word);
    }
}
