/*
 * Converts between byte arrays and primitive values in little-endian order (lowest byte first). It
 * also decodes byte ranges into strings with a named charset, and builds UTF-8 bytes and HTML hex
 * entities from strings. Every method is static and no state is kept. The int, short and double
 * readers check bounds and return 0 when the value would run past the array end. The string
 * decoders return null on a bad range or any exception. toShorts writes an int with toBytes and
 * reads it back with readShort, so the two must keep the same byte order.
 */
package com.soldanix.chart.util;

public class ByteCodec
{
	/**
	 * Assembles four bytes, lowest first, into the IEEE 754 bit pattern of a float; there is no
	 * bounds test, so an offset within three bytes of the end throws
	 * ArrayIndexOutOfBoundsException.
	 */
	static public float readFloat(byte b[] ,int nOffset) 
	{  
      return Float.intBitsToFloat((b[nOffset] & 0xFF)   
        | ((b[nOffset+1] & 0xFF) << 8)   
        | ((b[nOffset+2] & 0xFF) << 16)   
        | ((b[nOffset+3] & 0xFF) << 24));  
    }  
    
    /** 从首字节包含的内存地址（低位） 开始读4 个字节组合为整数，输入超越数组边界的位置返回0；
     * @throws NullPointerException
     */
    static public int readInt(byte b[] ,int nOffset) throws NullPointerException 
    {
        int ret = 0;
        // The offset plus four must fit in the array; otherwise 0 is returned and nothing is read.
        if (nOffset+4 <= b.length )
        {
            // Each byte is masked with 0xFF so a negative byte adds its unsigned value; bytes
            // {0x01,0x02,0x00,0x00} give 0x0201 = 513.
            ret = ((b[nOffset+3] & 0xFF) << 24) + ((b[nOffset+2] & 0xFF) << 16) + ((b[nOffset+1] & 0xFF) << 8) + (b[nOffset] & 0xFF);
            // A result of 0x7FFFFFFF is reported as 0, so callers cannot tell it apart from an
            // out-of-range read or a real zero.
            if (ret == Integer.MAX_VALUE)//int 最大值
                ret = 0;
        }
        return ret;
    }
    
    /**
     * Decodes nLen bytes from nOffset as GBK with no range test of its own; a range outside the
     * array or any other exception from the String constructor is swallowed and null is returned.
     */
    static public String decodeGbk(byte[] b,int nOffset,int nLen)
    {
		String ret = null;
		try 
		{
			ret = new String(b,nOffset,nLen,"GBK");
		} 
		catch (Exception e) 
		{
		}
		return ret;
	}
    
    static public String decodeGbkChecked(byte[] b,int nOffset,int nLen) //带边界检查
    {
    	String ret = null;
    	int nEnd = nOffset + nLen; //need check overflow!
    	try
    	{
    		// Only the end is checked here; a negative offset or length still reaches the
    		// constructor, throws, and becomes null through the catch.
    		if (nEnd <=  b.length)
    		{
    			ret = new String(b,nOffset,nLen,"GBK");
    		}
		} 
    	catch (Exception e){}
		return ret;
	}
    
    /**
     * Same range rule as the GBK decoders but with a caller-named charset; an unknown charset name
     * makes the constructor throw, which also yields null.
     */
    static public String decodeWithCharset(byte[] b,int nOffset,int nLen,String charset) //带边界检查
    {
    	String ret = null;
    	int nEnd = nOffset + nLen; //need check overflow!
    	try
    	{
    		if (nEnd <=  b.length)
    		{
    			ret = new String(b,nOffset,nLen,charset);
    		}
		} 
    	catch (Exception e){}
		return ret;
	}
    
    /**
     * Returns null when nOffset + nLen passes the array end or on any exception, otherwise the GBK
     * text of the range.
     */
    static public String decodeGbkSafe(byte[] b,int nOffset,int nLen)
    {
    	String ret = null;
    	int nEnd = nOffset + nLen; //need check overflow!
    	try
    	{
    		if (nEnd <=  b.length)
    		{
    			ret = new String(b,nOffset,nLen,"GBK");
    		}
		} 
    	catch (Exception e){}
		return ret;
	}
    
    /** 从首字节包含的内存地址（低位） 开始读2个字节组合为包含在[-32768,32767]之间的整数，输入超越数组边界的位置返回0；
     * @throws NullPointerException
     */
    static public short readShort(byte b[] ,int nOffset) 
    {
        short ret = 0;
        // Two bytes, low first; {0x34,0x12} gives 0x1234 = 4660, and {0xFF,0xFF} gives 0xFFFF,
        // which the cast to short turns into -1.
        if (nOffset+2 <= b.length )
        {
            ret = (short)(((b[nOffset+1] & 0xFF) << 8) + (b[nOffset] & 0xFF));
        }
        return ret;
    }

    static public double readDouble(byte[] b, int nOffset)
    {
    	double ret = 0;
    	// Needs eight bytes from the offset; otherwise 0.0 is returned.
    	if (nOffset+8 > b.length)
    		return ret;
    	
    	long l;  
        l = b[nOffset];  
        l &= 0xFF;  
        // Casting a byte to long sign-extends it, so 0x80 becomes 0xFFFF...FF80 and its shift
        // fills every higher bit with ones; each following mask clears the bits above the bytes
        // merged so far before the next byte is ORed in.
        l |= ((long) b[nOffset+1] << 8);  
        l &= 0xFFFF;  
        l |= ((long) b[nOffset+2] << 16);  
        l &= 0xFFFFFF;  
        l |= ((long) b[nOffset+3] << 24);  
        l &= 0xFFFFFFFFl;  
        l |= ((long) b[nOffset+4] << 32);  
        l &= 0xFFFFFFFFFFl;  
        l |= ((long) b[nOffset+5] << 40);  
        l &= 0xFFFFFFFFFFFFl;  
        l |= ((long) b[nOffset+6] << 48);  
        l &= 0xFFFFFFFFFFFFFFl;  
        l |= ((long) b[nOffset+7] << 56);  
        ret = Double.longBitsToDouble(l);
        return ret;
    }
    /**
     * Writes the low byte first, so 0x1234 becomes {0x34, 0x12}, the layout readShort reads back.
     */
    static public byte[] toBytes(short v)
      throws NullPointerException
    {
      byte[] vx = new byte[2];
      vx[0] = ((byte)v);
      vx[1] = ((byte)((v >> 8) & 0xFF));
      return vx;
    }
    static public byte[] toBytes(int v)
      throws NullPointerException
    {
      byte[] vx = new byte[4];
      vx[0] = ((byte)v);
      vx[1] = ((byte)((v >> 8) & 0xFF));
      vx[2] = ((byte)((v >> 16) & 0xFF));
      vx[3] = ((byte)((v >> 24) & 0xFF));
      return vx;
    }
    /**
     * Splits an int into its low and high 16-bit halves through the byte form: 0x00020001 gives
     * {1, 2}; either half can come out negative because readShort returns a signed short.
     */
    static public short[] toShorts(int v)
      throws NullPointerException
    {
      short[] vx = new short[2];
      byte[] vb = toBytes(v);
      vx[0] = readShort(vb, 0);
      vx[1] = readShort(vb, 2);
      return vx;
    }
    static public byte[] toBytes(double data )
    {
    	byte[] bytes = new byte[8]; 
        long value = Double.doubleToLongBits(data); 
        for(int i=0;i<bytes.length;i++)
        { 
           // byteValue keeps the lowest eight bits and the shift moves the next byte down, so
           // bytes[0] holds the lowest byte of the double's bits, the order readDouble expects.
           bytes[i] = new Long(value).byteValue();
           value = value >> 8; 
        } 
    	return bytes;
    }
    
    static public String trimNul(String s)
    {
    	// Cuts the string at its first NUL character, so "AB\0C" becomes "AB"; a string without
    	// NUL is returned unchanged.
    	int i = s.indexOf('\0');
    	// A NUL at index 0 returns an empty string.
    	if (i >= 0)
    		return s.substring(0,i);
    	else 
    		return s;
    }
    
    //UTF-8转换
    static public String decodeUtf8Chars(String str)
    {
        String retStr = "";
        try
        {
            // Encodes with encodeUtf8 and decodes the bytes back as UTF-8; on any exception the
            // stack trace is printed and the empty string is returned.
            retStr = new String(encodeUtf8(str), "UTF-8");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return retStr;
    }
    //HTML转换
    static public String toHtmlEntities(String str)
    {
    	String result = "";
        try
        {
            // Each char becomes a four-digit hex entity, so "Ab" gives "&#x0041;&#x0062;"; a null
            // input throws inside the try and yields the empty string.
            char[] chars = str.toCharArray();
            for (int i = 0; i < str.length(); i++)
            {
                String hex = Integer.toHexString(chars[i]);
                // A char never exceeds four hex digits, so it is zero-padded: 'A' becomes
                // "&#x0041;".
                hex = hex.length() > 4 ? hex.substring(0, 4) : "0000".substring(0, 4-hex.length()) + hex;
                result = result + "&#x" + hex + ";";
            }
        }
        catch (Exception e)
        {
            result = "";
        }
        return result;
    }   
    //UTF-8转换
    static public byte[] encodeUtf8(String sUtf)
    {
        // A char below 0x80 takes one byte, below 0x800 two, and any other three
        // (1110xxxx 10xxxxxx 10xxxxxx).
        char[] chars = sUtf.toCharArray();
        // Three bytes per char is the most any branch writes, so the buffer cannot overflow; n
        // counts bytes used and copyOf at the end drops the spare room.
        byte[] bytes = new byte[chars.length * 3];
        int n = 0;
        for (int i = 0; i < chars.length; i++)
        {
            if (chars[i] < 0x80)
            {
                bytes[n++] = (byte) chars[i];
                continue;
            }
            if (chars[i] < 0x800)
            {
                // Two-byte form: 110 plus the top five of eleven bits, then 10 plus the low six;
                // 0xE9 gives 0xC3 0xA9.
                bytes[n++] = (byte) (0xC0 | chars[i] >> 6);
                bytes[n++] = (byte) (0x80 | chars[i] & 0x3F);
                continue;
            }
            // The char's 16 bits are written as binary digits, left-padded with zeros; for 0x4E2D
            // the steps below give 11100100 10111000 10101101, bytes 0xE4 0xB8 0xAD.
            String binaryString = Integer.toBinaryString(chars[i]);
            StringBuffer code = new StringBuffer();
            for (int k = 0; k < 16 - binaryString.length(); k++)
            {
                code.append("0");
            }
            code.append(binaryString);
            code.insert(0, "1110");
            // Insert positions count digits already inserted: index 8 falls after the 1110 prefix
            // and four data bits, and index 16 after the first 10 and six more data bits, giving
            // groups of 4+4, 2+6, 2+6.
            code.insert(8, "10");
            code.insert(16, "10");
            String b1 = code.substring(0, 8);
            String b2 = code.substring(8, 16);
            String b3 = code.substring(16);
            // Integer.valueOf parses each 8-digit group as 0..255 and byteValue wraps values above
            // 127 to negatives, keeping the bit pattern.
            byte b1_byte = Integer.valueOf(b1, 2).byteValue();
            byte b2_byte = Integer.valueOf(b2, 2).byteValue();
            byte b3_byte = Integer.valueOf(b3, 2).byteValue();
            bytes[n++] = b1_byte;
            bytes[n++] = b2_byte;
            bytes[n++] = b3_byte;
        }
        return java.util.Arrays.copyOf(bytes, n);
    }
   
}
