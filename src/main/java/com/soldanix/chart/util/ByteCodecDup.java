/*
 * Static little-endian conversions between byte arrays and int, short, float and double values,
 * with charset decoding of byte ranges, NUL trimming, UTF-8 encoding and HTML hex entities. No
 * state is kept, so calls can be made in any order. Bounded readers return 0 when the value would
 * run past the array, and the decoders return null on an out-of-range end or any exception.
 * toShorts relies on toBytes(int) and readShort agreeing on lowest-byte-first order.
 */
package com.soldanix.chart.util;

public class ByteCodecDup
{
    public ByteCodecDup()
    {
    }

    static public float readFloat(byte ab[], int i)
    {
        // No bounds test: the four bytes at i..i+3 must exist, lowest first, and form the raw
        // float bits.
        return Float.intBitsToFloat((ab[i] & 0xff) << 0 | (ab[i + 1] & 0xff) << 8 | (ab[i + 2] & 0xff) << 16 | (ab[i + 3] & 0xff) << 24);
    }

    static public int readInt(byte bytes[], int i)
        throws NullPointerException
    {
        int value = 0;
        if(i + 4 <= bytes.length)
        {
            // The masks turn each signed byte into 0..255 before shifting, so adding the four
            // parts cannot carry between bytes; {0xFF,0,0,0} gives 255, not -1.
            int byte3 = (bytes[i + 3] & 0xff) << 24;
            int byte2 = (bytes[i + 2] & 0xff) << 16;
            int byte1 = (bytes[i + 1] & 0xff) << 8;
            int byte0 = bytes[i] & 0xff;
            value = byte3 + byte2 + byte1 + byte0;
            // 0x7FFFFFFF is folded into 0, the same value returned when fewer than four bytes
            // remain.
            if(value == 0x7fffffff)
                value = 0;
        }
        return value;
    }

    static public String decodeGbk(byte abyte0[], int i, int j)
    {
        String s = null;
        try
        {
           // Any exception, including an index range outside the array, is swallowed, leaving
           // null.
           s = new String(abyte0, i, j, "GBK");
        }
        catch(Exception _ex ) { }
        return s;
    }

    static public String decodeGbkChecked(byte abyte0[], int i, int j)
    {
        String s = null;
        int k = i + j;
        try
        {
            // k is the exclusive end of the range; past the array length null is returned without
            // decoding.
            if(k <= abyte0.length)
        	    s = new String(abyte0, i, j, "GBK");
        }
        catch(Exception _ex) { }
        return s;
    }

    static public short readShort(byte abyte0[], int i)
    {
        short word0 = 0;
        if(i + 2 <= abyte0.length)
        {
            // High byte from i+1, low byte from i; a sum above 0x7FFF wraps negative in the short
            // cast, so {0x00,0x80} gives -32768.
            int j = (abyte0[i + 1] & 0xff) << 8;
            int k = abyte0[i] & 0xff;
            word0 = (short)(j + k);
        }
        return word0;
    }

    public static double readDouble(byte byte0[], int i)
    {
        double d = 0.0D;
        if(i + 8 > byte0.length)
        {
            return d;
        } else
        {
            long l = byte0[i] & 0xff;
            // The long cast sign-extends the byte; the mask on the next line drops the ones this
            // spreads above bit 15, and each later mask does the same for its width.
            l |= (long)byte0[i + 1] << 8;
            l &= 65535L;
            l |= (long)byte0[i + 2] << 16;
            l &= 0xffffffL;
            l |= (long)byte0[i + 3] << 24;
            l &= 0xffffffffL;
            l |= (long)byte0[i + 4] << 32;
            l &= 0xffffffffffL;
            l |= (long)byte0[i + 5] << 40;
            l &= 0xffffffffffffL;
            l |= (long)byte0[i + 6] << 48;
            l &= 0xffffffffffffffL;
            l |= (long)byte0[i + 7] << 56;
            d = Double.longBitsToDouble(l);
            return d;
        }
    }

    /**
     * Low byte first: -2 (0xFFFE) becomes {0xFE, 0xFF}.
     */
    static public byte[] toBytes(short word0)
        throws NullPointerException
    {
        byte abyte0[] = new byte[2];
        abyte0[0] = (byte)word0;
        abyte0[1] = (byte)(word0 >> 8 & 0xff);
        return abyte0;
    }

    /**
     * Bytes 0..3 hold bits 0-7, 8-15, 16-23 and 24-31, so 0x01020304 becomes {4, 3, 2, 1}.
     */
    static public byte[] toBytes(int i)
        throws NullPointerException
    {
        byte abyte0[] = new byte[4];
        abyte0[0] = (byte)i;
        abyte0[1] = (byte)(i >> 8 & 0xff);
        abyte0[2] = (byte)(i >> 16 & 0xff);
        abyte0[3] = (byte)(i >> 24 & 0xff);
        return abyte0;
    }

    /**
     * aword0[0] is the low half and aword0[1] the high half of i.
     */
    static public short[] toShorts(int i)
        throws NullPointerException
    {
        short aword0[] = new short[2];
        byte abyte0[] = toBytes(i);
        aword0[0] = readShort(abyte0, 0);
        aword0[1] = readShort(abyte0, 2);
        return aword0;
    }

    static public byte[] toBytes(double d)
    {
        byte abyte0[] = new byte[8];
        long l = Double.doubleToLongBits(d);
        for(int i = 0; i < abyte0.length; i++)
        {
            // Each pass takes the lowest byte of l and shifts l right by eight, emitting the
            // double's bits lowest byte first.
            abyte0[i] = (new Long(l)).byteValue();
            l >>= 8;
        }

        return abyte0;
    }

    static public String trimNul(String s)
    {
        // Text up to the first NUL is kept, e.g. "12\0xy" gives "12"; without a NUL the same
        // string comes back.
        int i = s.indexOf('\0');
        // A NUL at index 0 returns an empty string.
        if(i >= 0)
            return s.substring(0, i);
        else
            return s;
    }

    static public String decodeUtf8Chars(String s)
    {
        String result = "";
        try
        {
            // Round-trips through encodeUtf8 and the UTF-8 decoder; a failure prints the trace and
            // leaves the empty string.
            result = new String(encodeUtf8(s), "UTF-8");
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        return result;
    }

    static public String toHtmlEntities(String s)
    {
        String result = "";
        try
        {
            char chars[] = s.toCharArray();
            for(int i = 0; i < s.length(); i++)
            {
                String hex = Integer.toHexString(chars[i]);
                // Hex digits are left-padded to four, so 0x41 gives "0041"; Integer.toHexString
                // writes lowercase, so 0x4E2D gives "4e2d".
                hex = hex.length() <= 4 ? (new StringBuilder(String.valueOf("0000".substring(0, 4 - hex.length())))).append(hex).toString() : hex.substring(0, 4);
                result = (new StringBuilder(String.valueOf(result))).append("&#x").append(hex).append(";").toString();
            }

        }
        catch(Exception _ex) {
            result = "";
        }
        return result;
    }

    static public byte[] encodeUtf8(String s)
    {
        // A char below 0x80 takes one byte, below 0x800 two, and any other three.
        char ac[] = s.toCharArray();
        // Buffer sized for the three-byte worst case per char; n is the write position and copyOf
        // returns only the n bytes written.
        byte abyte0[] = new byte[ac.length * 3];
        int n = 0;
        for(int i = 0; i < ac.length; i++)
        {
            if(ac[i] < 0x80)
            {
                abyte0[n++] = (byte)ac[i];
                continue;
            }
            if(ac[i] < 0x800)
            {
                // Eleven-bit chars: top five bits after 110, low six after 10.
                abyte0[n++] = (byte)(0xC0 | ac[i] >> 6);
                abyte0[n++] = (byte)(0x80 | ac[i] & 0x3F);
                continue;
            }
            // Above 0x7FF the char's 16 bits become a padded binary string, prefixed 1110 with 10
            // inserted at index 8 and 16, then parsed back as three bytes; 0x20AC yields 0xE2 0x82
            // 0xAC.
            String binary = Integer.toBinaryString(ac[i]);
            StringBuffer stringbuffer = new StringBuffer();
            for(int k = 0; k < 16 - binary.length(); k++)
                stringbuffer.append("0");

            stringbuffer.append(binary);
            stringbuffer.insert(0, "1110");
            stringbuffer.insert(8, "10");
            stringbuffer.insert(16, "10");
            String firstBits = stringbuffer.substring(0, 8);
            String secondBits = stringbuffer.substring(8, 16);
            String thirdBits = stringbuffer.substring(16);
            byte byte0 = Integer.valueOf(firstBits, 2).byteValue();
            byte byte1 = Integer.valueOf(secondBits, 2).byteValue();
            byte byte2 = Integer.valueOf(thirdBits, 2).byteValue();
            abyte0[n++] = byte0;
            abyte0[n++] = byte1;
            abyte0[n++] = byte2;
        }

        return java.util.Arrays.copyOf(abyte0, n);
    }
}
