package com.app.sportydy.custom.view.citypicker.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Chinese text to toneless pinyin (pinyin4j); other characters are kept as they are.
 */
public final class PinyinUtil {
    public enum Type {
        UPPERCASE, LOWERCASE, FIRSTUPPER
    }

    private PinyinUtil() {
    }

    /**
     * "北京" with separator "" and LOWERCASE gives "beijing"; FIRSTUPPER gives "BeiJing".
     */
    public static String toPinYin(String str, String separator, Type type) {
        if (str == null) return "";
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        format.setCaseType(type == Type.UPPERCASE ? HanyuPinyinCaseType.UPPERCASE : HanyuPinyinCaseType.LOWERCASE);
        StringBuilder out = new StringBuilder();
        for (char c : str.toCharArray()) {
            String[] pinyins = null;
            if (Character.toString(c).matches("[\\u4E00-\\u9FA5]")) {
                try {
                    pinyins = PinyinHelper.toHanyuPinyinStringArray(c, format);
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    pinyins = null;
                }
            }
            if (pinyins != null && pinyins.length > 0) {
                String p = pinyins[0];
                if (type == Type.FIRSTUPPER && !p.isEmpty()) {
                    p = Character.toUpperCase(p.charAt(0)) + p.substring(1);
                }
                if (out.length() > 0 && separator != null) out.append(separator);
                out.append(p);
            } else {
                out.append(type == Type.UPPERCASE ? Character.toUpperCase(c) : c);
            }
        }
        return out.toString();
    }
}
