/*
 * Tests whether a single char, or every char of a string, is an ASCII letter, an ASCII digit, or a
 * Han ideograph in U+4E00..U+9FA5; the string versions call the char versions in a loop and stop
 * at the first miss.
 */
package com.soldanix.android.foundation;

public class CharacterUtil
{
    public static final int FLAG_DIGIT              = 0;       // 数字类型
    public static final int FLAG_LETTER             = 1;       // 字母
    public static final int FLAG_LETTER_DIGIT_CHINESE = 2;     // 汉字
    public static final int FLAG_NOTYPE               = 10;    // 非汉字字母数字

    /**
     * Returns true for an empty string, since the loop finds no failing char, and a null argument
     * throws NullPointerException from toCharArray; isDigit and isChinese below behave the same
     * way.
     */
    public static boolean isLetter(String sString)
    {
        boolean bResult = true;

        char chars[] = sString.toCharArray();

        for (char ch : chars)
        {
            if (!isLetter(ch))
            {
                bResult = false;
                break;
            }
        }

        return bResult;
    }

    public static boolean isDigit(String sString)
    {
        boolean bResult = true;

        char chars[] = sString.toCharArray();

        for (char ch : chars)
        {
            if (!isDigit(ch))
            {
                bResult = false;
                break;
            }
        }

        return bResult;
    }

    public static boolean isChinese(String sString)
    {
        boolean bResult = true;

        char chars[] = sString.toCharArray();

        for (char ch : chars)
        {
            if (!isChinese(ch))
            {
                bResult = false;
                break;
            }
        }

        return bResult;
    }

    private static boolean isLetterOrDigit(char ch)
    {
        if ((ch >= '0' && ch <= '9') || (ch >= 'a' && ch <= 'z') || (ch >= 'A' && ch <= 'Z'))
        {
            return true;
        }

        return false;
    }

    public static boolean isDigit(char ch)
    {
        return (ch >= '0' && ch <= '9');
    }

    public static boolean isLetter(char ch)
    {
        return (ch >= 'a' && ch <= 'z') || (ch >= 'A' && ch <= 'Z');
    }

    /**
     * Both bounds are inclusive, so U+4E00 and U+9FA5 count, while full-width punctuation and
     * Latin text do not.
     */
    public static boolean isChinese(char ch)
    {
        boolean bResult = true;

        if (ch < '\u4e00' || ch > '\u9fa5')
        {
            bResult = false;
        }

        return bResult;
    }

}
