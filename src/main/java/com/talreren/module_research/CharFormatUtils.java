package com.talreren.module_research;

/**
 * 标点和符号判断工具类
 */
public class CharFormatUtils {

    /**
     * 标点和符号判断
     *
     * @param ch char
     * @return true：是标点或符号
     */
    public static boolean isPunctuation(char ch) {
        // A character can match both checks; U+FF65 is in both lists. Half-width and full-width
        // spaces count as symbols, so this returns true for them.
        return isCommonPunctuation(ch) || isSymbol(ch);
    }

    /**
     * 判断常用的标点符号是哪个？
     * not contains  '[' ']' '{' '}' '~' '@' '&' '*'
     */
    public static boolean isCommonPunctuation(char ch) {
        // GENERAL PUNCTUATION
        // CJK SYMBOLS AND PUNCTUATION
        // HALFWIDTH AND FULLWIDTH FORMS
        return isCjkPunctuation(ch)
                || isAsciiPunctuation(ch)
                || '\u2018' <= ch && ch <= '\u201F'
                // Single and double quotes
                || ch == '\uFF01'   // !
                || ch == '\uFF02'   // "
                || ch == '\uFF07'   // '
                || ch == '\uFF0C'   // ,
                || ch == '\uFF1A'   // :
                || ch == '\uFF1B'   // ;
                || ch == '\uFF1F'   // ?
                || ch == '\uFF61'   // ｡
                || ch == '\uFF0E'   // ．
                || ch == '\uFF65';  // ·
    }

    /**
     * 判断字符代表的含义
     */
    public static boolean isSymbol(char ch) {
        // isCjkSymbol is not contains ' ' and '　'
        // GENERAL PUNCTUATION
        // HALFWIDTH AND FULLWIDTH FORMS
        return isCjkSymbol(ch)
                || isAsciiSymbol(ch)
                || '\u2010' <= ch && ch <= '\u2017'
                || '\u2020' <= ch && ch <= '\u2027'
                || '\u2B00' <= ch && ch <= '\u2BFF'
                || '\uFF03' <= ch && ch <= '\uFF06'
                || '\uFF08' <= ch && ch <= '\uFF0B'
                || ch == '\uFF0D'   // -
                || ch == '\uFF0F'   // /
                || '\uFF1C' <= ch && ch <= '\uFF1E'
                || ch == '\uFF20'   // @
                || ch == '\uFF65'   // ·
                || '\uFF3B' <= ch && ch <= '\uFF40'
                || '\uFF5B' <= ch && ch <= '\uFF60'
                || ch == '\uFF62'   // 「
                || ch == '\uFF63'   // 」
                || ch == '\u0020'   // half width space
                || ch == '\u3000' // full width space
                ;
    }

    /**
     * CJK符号和标点
     *
     * @param ch 输入int转char类型的值
     * @return true： 是CJK中的标点   false 不是
     */
    public static boolean isCjkPunctuation(char ch) {
        // Together with isCjkSymbol this covers U+3001 to U+303F with no gap or overlap. U+3000 is
        // in neither; isSymbol adds it separately.
        return // CJK SYMBOLS AND PUNCTUATION
                '\u3001' <= ch && ch <= '\u3003'
                        || '\u301D' <= ch && ch <= '\u301F';
    }

    /**
     * {@link #isCjkSymbol} not contains '　'
     * CJK symbols+ 〈〉
     *
     * @param ch 输入int转char类型的值
     * @return true： 是CJK中的符号   false 不是
     */
    public static boolean isCjkSymbol(char ch) {
        return // CJK SYMBOLS AND PUNCTUATION
                '\u3004' <= ch && ch <= '\u301C'
                        || '\u3020' <= ch && ch <= '\u303F';
    }

    /**
     * ASCII 中的标点
     *
     * @param ch 输入char类型的值
     * @return true： 是ASCII中的标点   false 不是
     */
    public static boolean isAsciiPunctuation(char ch) {
        // '!' to '"' is just those two characters, 0x21 and 0x22.
        return ('!' <= ch && ch <= '"')
                || ch == '\'' || ch == ','
                || ch == '.' || ch == ';'
                || ch == ':' || ch == '?'
                ;
    }

    /**
     * ASCII 中的符号，包含 '@'
     *
     * @param ch char
     * @return true： is ASCII中的符号   false not(!)
     */
    public static boolean isAsciiSymbol(char ch) {
        // With isAsciiPunctuation, every printable ASCII character from 0x21 to 0x7E is covered
        // except digits and letters. Each one falls in exactly one of the two methods.
        return ch == '@'
                || ch == '-' || ch == '/'
                || '#' <= ch && ch <= '&'
                || '(' <= ch && ch <= '+'
                || '<' <= ch && ch <= '>'
                || '\u005B' <= ch && ch <= '\u0060'
                || '\u007B' <= ch && ch <= '\u007E';
    }
}
