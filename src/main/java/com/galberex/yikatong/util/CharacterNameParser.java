/*
 * Converts Chinese text to upper-case toneless pinyin through one Transliterator, held by a single
 * instance that is created lazily.
 */
package com.galberex.yikatong.util;

import android.icu.text.Transliterator;

/**
 * 描述：	      汉字转拼音
 */
public class CharacterNameParser {
    private static CharacterNameParser instance;
    private Transliterator transliterator;

    private CharacterNameParser() {
    }

    public static CharacterNameParser getInstance() {
        if (instance == null) {
            instance = new CharacterNameParser();
        }
        return instance;
    }

    /**
     * 返回大写拼音（无声调），无法转换时返回原文
     */
    public String getSelling(String chs) {
        if (chs == null) {
            return "";
        }
        try {
            if (transliterator == null) {
                // The rule chain runs left to right: Han to Latin pinyin, then accents stripped to
                // ASCII, then upper case. It is built on first use and reused afterwards.
                transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII; Upper");
            }
            // Spaces between syllables are removed, so several characters give one joined word.
            return transliterator.transliterate(chs).replace(" ", "");
        } catch (Throwable e) {
            // Catching Throwable also covers errors such as the ICU class being absent on the
            // device.
            return chs.toUpperCase();
        }
    }
}
