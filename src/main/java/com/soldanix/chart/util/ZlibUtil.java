/*
 * Compresses and decompresses zlib data, either between byte arrays or through streams. The array
 * methods drive a Deflater or Inflater in 1024-byte steps and return the input unchanged on an
 * exception. The stream methods print errors instead of throwing. Each method creates its own
 * Deflater or Inflater and ends it.
 */
package com.soldanix.chart.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;

public class ZlibUtil {
	/**
	 * Zlib压缩字节数组
	 * @param data 被压缩的字节数组
	 * @return 压缩后字节数组，出错时返回原数组
	 */
	public static byte[] compress(byte[] data) {

        byte[] output = data;

        Deflater compresser = new Deflater();

        compresser.reset();
        compresser.setInput(data);
        compresser.finish();

        ByteArrayOutputStream stream = new ByteArrayOutputStream(data.length);

        try {
	        byte[] buf = new byte[1024];
	        while (!compresser.finished()) {
	            // Because finish() was called, deflate keeps emitting output until the trailer is
	            // written and finished() becomes true.
	            int length = compresser.deflate(buf);
	            stream.write(buf, 0, length);
	        }
	        output = stream.toByteArray();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        compresser.end();

        return output;
    }
	
	/***
	 * 压缩字节数组，并写入输出流
	 * @param data 字节数组
	 * @param out 字节输出流
	 */
	public static void compressTo(byte[] data, OutputStream out) {

		Deflater deflater = new Deflater();
		DeflaterOutputStream deflate = new DeflaterOutputStream(out, deflater);

		try {
			// out is not closed here, so the caller still owns it.
			deflate.write(data, 0, data.length);
			deflate.finish();
			deflate.flush();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			deflater.end();
		}

	}

	/**
	 * 解压缩字节数组
	 * @param data 被压缩的字节数组
	 * @return 解压缩后的字节数组，出错时返回原数组
	 */
	public static byte[] decompress(byte[] data) {

		byte[] output = data;

		Inflater decompresser = new Inflater();

		decompresser.reset();
		decompresser.setInput(data);

		ByteArrayOutputStream stream = new ByteArrayOutputStream(data.length);

		try {
			byte[] buf = new byte[1024];
			while (!decompresser.finished()) {
				int i = decompresser.inflate(buf);
				// Zero output while the Inflater waits for input or a dictionary means the data is
				// truncated or needs a preset dictionary. Throwing stops a loop that would
				// otherwise never end, and the catch leaves the original array as the result.
				if (i == 0 && !decompresser.finished() && (decompresser.needsInput() || decompresser.needsDictionary())) {
					throw new DataFormatException("incomplete zlib data");
				}
				stream.write(buf, 0, i);
			}
			output = stream.toByteArray();

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				stream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		decompresser.end();

		return output;

	}

	/**
	 * 读取解压流，解压出字节数组
	 * @param in 字节输入流
	 * @return 字节数组
	 */
	public static byte[] decompressFrom(InputStream in) {

		int i = 1024;

		Inflater inflater = new Inflater();
		InflaterInputStream inflate = new InflaterInputStream(in, inflater);

		ByteArrayOutputStream stream = new ByteArrayOutputStream(1024);

		try {
			byte[] buf = new byte[1024];
			while (true) {
				// 每次读取的长度取上一次实际读到的长度
				i = inflate.read(buf, 0, i);
				if (i <= 0) {
					break;
				}
				stream.write(buf, 0, i);
			}

		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Only the Inflater is ended; the InflaterInputStream and in are left open.
			inflater.end();
		}

		// After an IOException, the bytes inflated so far are returned.
		return stream.toByteArray();

	}
}
