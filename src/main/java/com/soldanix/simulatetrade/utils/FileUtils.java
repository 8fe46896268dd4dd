/*
 * Unzips an archive into a directory and deletes single files. unzip streams each entry in order,
 * skips any entry whose canonical path would fall outside the destination, and closes both streams
 * even on failure. deleteFile keeps its target and its result in static fields that each call
 * overwrites.
 */
package com.soldanix.simulatetrade.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class FileUtils {
	private static File targetFile;
	private static boolean deleted;
	/**
	 * 解压缩zip文件
	 * @param zipPath 要解压缩的zip文件名
	 * @param descDir 解压缩后的目录名
	 * @throws Exception
	 */
	public static void unzip(String zipPath, String descDir) throws Exception {
		ZipInputStream inZip = new ZipInputStream(new FileInputStream(zipPath));
		try {
		// 目标目录的规范路径，用于跳过会写到目录之外的条目
		String destPath = new File(descDir).getCanonicalPath() + File.separator;
		ZipEntry zipEntry;
		String szName = "";
		while ((zipEntry = inZip.getNextEntry()) != null) {
			szName = zipEntry.getName();
			if (zipEntry.isDirectory()) {
				// 获取部件的文件夹名
				szName = szName.substring(0, szName.length() - 1);
				File folder = new File(descDir + File.separator + szName);
				if (!folder.getCanonicalPath().startsWith(destPath)) {
					continue;
				}
				folder.mkdirs();
			} else {
				File file = new File(descDir + File.separator + szName);
				if (!file.getCanonicalPath().startsWith(destPath)) {
					continue;
				}
				// Parent directories are created here when no directory entry came earlier. An
				// existing file is overwritten.
				file.getParentFile().mkdirs();
				file.createNewFile();
				// 获取文件的输出流
				FileOutputStream out = new FileOutputStream(file);
				try {
				int len;
				// Copies in 1 KB chunks until read returns -1 at the end of the current entry.
				byte[] buffer = new byte[1024];
				// 读取（字节）字节到缓冲区
				while ((len = inZip.read(buffer)) != -1) {
					// 从缓冲区（0）位置写入（字节）字节
					out.write(buffer, 0, len);
					out.flush();
				}
				} finally {
					out.close();
				}
			}
		}
		} finally {
			inZip.close();
		}
	}
	public static boolean deleteFile(String filePath){
		deleted = false;
		targetFile = new File(filePath);
		// Returns false for a missing path or for a directory.
		if (targetFile.isFile() && targetFile.exists()) {
			deleted = targetFile.delete();
		}
		return deleted;
	}
}
