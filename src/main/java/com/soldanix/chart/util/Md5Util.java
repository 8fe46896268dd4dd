/*
 * Computes MD5 digests as lowercase hex strings for strings, byte arrays and files, and compares a
 * string with an expected digest. The class shares one MessageDigest, created in the static block.
 * The byte-array and file methods are synchronized on the class so calls on that digest do not
 * interleave. digest() resets it, and the file path resets it again in finally. toHex writes two
 * hex characters per digest byte.
 */
package com.soldanix.chart.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 提供字符串 md5计算
 * 
 */
public class Md5Util {
    /** 转换后的进制数组 */
    protected static char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6',
            '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
    /**
     * Shared by every call, and stays null if the platform offers no MD5 provider.
     */
    protected static MessageDigest messageDigest = null;

    static {
        try {
            messageDigest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            System.err.println(Md5Util.class.getName() + "初始化失败，MessageDigest不支持MD5Util。");
            e.printStackTrace();
        }
    }

    /**
     * 计算字符串的MD5哈希值
     * 
     * @param data
     *            字符串
     * @return
     */
    public static String md5(String data) {
        // getBytes() uses the platform default charset, so the digest of non-ASCII text depends on
        // that charset.
        return md5(data.getBytes());
    }

    /**
     * 验证字符串是否匹配原哈希值（散列）
     * 
     * @param data
     *            被验证字符串
     * @param md5
     *            原散列（哈希值）
     * @return 相等时true,否则false
     */
    public static boolean verify(String data, String md5) {
        // Compares against the lowercase hex digest with equals, so an expected value in upper
        // case does not match.
        return md5(data).equals(md5);
    }

    /**
     * 计算文件的MD5哈希值
     * 
     * @param file
     *            目标文件
     * @return 返回文件的哈希值
     */
    public static synchronized String md5(File file) throws IOException {
        InputStream fis;
        fis = new FileInputStream(file);
        try {
            byte[] buffer = new byte[1024];
            int numRead = 0;
            // Reads 1024-byte chunks until read returns 0 or -1, and feeds only the bytes actually
            // read into the digest.
            while ((numRead = fis.read(buffer)) > 0) {
                messageDigest.update(buffer, 0, numRead);
            }
            return toHex(messageDigest.digest());
        } finally {
            messageDigest.reset();
            fis.close();
        }
    }

    /**
     * 计算字节数组的MD5哈希值
     * 
     * @param data
     *            字节型数组
     * @return 哈希（散列）
     */
    public static synchronized String md5(byte[] data) {
        messageDigest.update(data);
        return toHex(messageDigest.digest());
    }

    /**
     * 将字节型数组转换成16进制（hex）字符串
     * 
     * @param data
     *            字节型数组
     * @return 16进制字符串
     */
    private static String toHex(byte[] data) {
        return encodeHex(data, 0, data.length);
    }

    /**
     * 将字节型数组转换成16进制（hex）字符串
     * 
     * @param data
     *            字节型数组
     * @param start
     *            开始位置
     * @param len
     *            长度
     * @return 16进制字符串
     */
    private static String encodeHex(byte[] data, int start, int len) {
        StringBuffer sBuffer = new StringBuffer(len * 2);
        int end = start + len;

        for (int i = start; i < end; i++) {
            appendHexByte(data[i], sBuffer);
        }

        return sBuffer.toString();
    }

    /**
     * 追加 ，转换为16进制字符
     * 
     * @param b
     * @param buffer
     *            字符串缓冲器
     */
    private static void appendHexByte(byte b, StringBuffer buffer) {
        // High nibble first: for b = 0x3C, (b & 0xf0) >> 4 is 3 and b & 0xf is 12, giving "3c".
        // Masking before the shift keeps negative bytes in the range 0..15.
        char c0 = hexDigits[(b & 0xf0) >> 4];
        char c1 = hexDigits[b & 0xf];

        buffer.append(c0);
        buffer.append(c1);
    }
}
