/*
 * Central singleton that places app data in two stores: internal app files reached through a
 * Context, and a directory tree under rootDir on the SD card. init must run first. It records the
 * Context, creates the SD subdirectories, loads the teacher image names, and on the first run of
 * each calendar day deletes internal ".tmp" files. Cache entries are routed by their
 * StorageLocation and saved as "<key>.dat". Message, param and interaction objects are serialized
 * per id as ".tmp" files, so they last until the next new day. Image helpers turn drawables into
 * PNG bytes for the room image directory.
 */
package com.cf8.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.format.Time;
import android.util.Log;

import com.cf8.storage.FileHelper;
import com.cf8.storage.ObjectFileHelper;
import com.cf8.storage.SdCardHelper;
import com.soldanix.chart.util.TimeUtil;

import java.io.ByteArrayOutputStream;
import java.io.Serializable;
import java.util.ArrayList;

public class CacheManager {
    /**
     * The holder class delays building the instance until getInstance first touches it, and JVM
     * class initialization runs that creation once, even across threads.
     */
    private static class SingletonHolder {
        private static final CacheManager instance = new CacheManager();
    }

    public static final int DATA_VERSION = 20130101;
    public final static int CACHE_VERSION = 20130101;
    static final private String TEACHER_IMAGE_DIR = "teacherimg/";
    static final private String ROOM_IMAGE_DIR = "roomimage/";
    static final private String LIVE_MSG_DIR = "livemsg/";
    static final private String NET_FRIEND_MSG_DIR = "netfriendmsg/";
    static final private String TA_MSG_DIR = "tamsg/";
    static final private String LAST_DATE_FILE = "lastcc.sys";
    /**
     * Every SD path here is built by prefixing this value with no separator added, so it must end
     * with a slash. setRootDir only affects paths built after the call.
     */
    private String rootDir = "/mnt/sdcard/cf8download/";
    /**
     * In-memory mirror of the file names in the teacher image directory. init fills it and
     * addTeacherImage extends it, and getTeacherImages hands out this same list.
     */
    private ArrayList<String> teacherImages = new ArrayList<String>();

    public boolean isStorageReady() {
        return SdCardHelper.isSdCardMounted();
    }

    private Context context = null;

    /**
     * Must run before anything that reads the context field, because readLastDate and
     * clearTmpFiles use that field rather than a parameter. Only the teacher image, room image and
     * live message subdirectories are created here.
     */
    public void init(Context context) {
        this.context = context;
        SdCardHelper.makeDir(rootDir);
        SdCardHelper.makeDir(rootDir + TEACHER_IMAGE_DIR);
        SdCardHelper.makeDir(rootDir + ROOM_IMAGE_DIR);
        SdCardHelper.makeDir(rootDir + LIVE_MSG_DIR);
        loadTeacherImages();

        // 计算现在是不是新的一天？
        // 如果是新的一天，清理临时文件
        if (isNewDay()) {
            clearTmpFiles();
        }
    }

    /**
     * The list is replaced only when the listing is non-null, so a failed listing keeps the names
     * held before.
     */
    private void loadTeacherImages() {
        String[] files = SdCardHelper.listFiles(rootDir + TEACHER_IMAGE_DIR);
        if (files != null) {
            teacherImages.clear();
            for (String name : files) {
                teacherImages.add(name);
            }
        }
    }

    public ArrayList<String> getTeacherImages() {
        return teacherImages;
    }

    /**
     * Linear scan by exact, case-sensitive name. A null name returns false.
     */
    public boolean hasTeacherImage(String imageName) {
        for (String fileName : teacherImages) {
            if (fileName.equals(imageName)) {
                return true;
            }
        }
        return false;
    }

    private void doNothing() {
    }

    public <T> void saveObject(String key, T object) {

    }

    public <T> T loadObject(String key) {
        return null;
    }

    /**
     * Only SDCARD is handled; every other location yields null.
     */
    private String[] listFiles(StorageLocation loc, String dirName) {
        String[] files = null;
        if (StorageLocation.SDCARD == loc) {
            files = SdCardHelper.listFiles(dirName);
        }

        return files;
    }

    // singleton pattern
    public static final CacheManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Any location other than ROM, including MEMORY or an unset null, is written to the SD root.
     * Both stores name the file "<key>.dat", so key "3_1_7" becomes "3_1_7.dat".
     */
    public void saveItem(CacheEntry item, Context context) {
        if (item.getLocation() == StorageLocation.ROM) {
            writeRomFile(item.getKey(), item.getData(), context);
        } else {
            writeSdFile(item.getKey(), item.getData());
        }
    }

    /**
     * The store is chosen again from the item's location, so it must match the location used when
     * the item was saved.
     */
    public byte[] loadItemData(CacheEntry item, Context context) {
        if (item.getLocation() == StorageLocation.ROM) {
            return readRomFile(item.getKey(), context);
        } else {
            return readSdFile(item.getKey());
        }
    }

    public void onItemChanged(int id, CacheEntry item) {

    }

    private void writeRomFile(String key, byte[] data, Context context) {
        FileHelper.writeFileBytes(context, data, toDataFileName(key));
    }

    private byte[] readRomFile(String key, Context context) {
        return FileHelper.readFileBytes(context, toDataFileName(key));
    }

    private void writeSdFile(String key, byte[] data) {
        // Directory and name are passed separately here, while readSdFile concatenates them. Both
        // resolve to rootDir plus "<key>.dat".
        SdCardHelper.writeFile(getRootDir(), toDataFileName(key), data);
    }

    private byte[] readSdFile(String key) {
        return SdCardHelper.readFile(getRootDir() + toDataFileName(key));
    }

    private String toDataFileName(String key) {
        return String.format("%s.dat", key);
    }

    public byte[] readTeacherImage(String teacherName) {
        return SdCardHelper.readFile(getRootDir() + TEACHER_IMAGE_DIR + teacherName);
    }

    public void addTeacherImage(String fileName, byte[] data) {
        // The name joins the in-memory list only when writeFile returns 0, which is treated as
        // success, so the list tracks files that were written.
        boolean isSave = SdCardHelper.writeFile(getRootDir() + TEACHER_IMAGE_DIR, fileName, data) == 0;
        if (isSave) {
            teacherImages.add(fileName);
        }
    }

    public void setRootDir(String dir) {
        rootDir = dir;
    }

    private String getRootDir() {
        return rootDir;
    }

    /**
     * Keeps only the text after the last slash. Room 5 with "a/b/live.m3u8" gives
     * "lr_5_live.m3u8", and a URL with no slash gives "lr_5". A trailing slash leaves an empty
     * tail, so "a/" gives "lr_5_".
     */
    public static String buildLrFileName(Integer room, String liveUrl) {
        int pos = liveUrl.lastIndexOf("/");
        String key;
        if (pos >= 0) {
            key = String.format("lr_%d_%s", room, liveUrl.substring(pos + 1, liveUrl.length()));
        } else {
            key = String.format("lr_%d", room);
        }
        return key;
    }

    private void clearTempDirs() {
        SdCardHelper.deleteFile(rootDir + ROOM_IMAGE_DIR);
        SdCardHelper.deleteFile(rootDir + LIVE_MSG_DIR);
    }

    /**
     * Writes two separate files, "<id>_msg.tmp" and "<id>_params.tmp". The ".tmp" suffix puts both
     * under the daily cleanup in init.
     */
    public <T, TP> void saveMessageAndParams(Context context, T message, TP params, int id) {
        ObjectFileHelper.saveObject(context, message, String.format("%d_msg.tmp", id));
        ObjectFileHelper.saveObject(context, params, String.format("%d_params.tmp", id));
    }

    public <T> T loadMessage(Context context, int id) {
        return ObjectFileHelper.loadObject(context, String.format("%d_msg.tmp", id));
    }

    public <T> T loadParams(Context context, int id) {
        return ObjectFileHelper.loadObject(context, String.format("%d_params.tmp", id));
    }

    private String getCachePath() {
        return null;
    }

    /**
     * The "paper" infix keeps these names apart from saveMessageAndParams files for the same id.
     */
    public <T, TP> void savePaperMessageAndParams(Context context, T message, TP params, int id) {
        ObjectFileHelper.saveObject(context, message, String.format("%d_paper_msg.tmp", id));
        ObjectFileHelper.saveObject(context, params, String.format("%d_paper_params.tmp", id));
    }

    public <T> T loadPaperMessage(Context context, int id) {
        return ObjectFileHelper.loadObject(context, String.format("%d_paper_msg.tmp", id));
    }

    public <T> T loadPaperParams(Context context, int id) {
        return ObjectFileHelper.loadObject(context, String.format("%d_paper_params.tmp", id));
    }

    /**
     * Saved with ".dat" rather than ".tmp", so the daily cleanup leaves it in place.
     */
    public <T> void saveUserSubscribe(Context context, T object) {
        ObjectFileHelper.saveObject(context, object, "user_subscribe.dat");
    }

    public <T> T loadUserSubscribe(Context context) {
        return ObjectFileHelper.loadObject(context, "user_subscribe.dat");
    }

    /**
     * The ".tmp" suffix means this file is deleted on the first init of each new day.
     */
    public <T> void saveInteracted(Context context, T object, int id) {
        ObjectFileHelper.saveObject(context, object, String.format("%d_interacted.tmp", id));
    }

    public <T> T loadInteracted(Context context, int id) {
        return ObjectFileHelper.loadObject(context, String.format("%d_interacted.tmp", id));
    }

    private String getRoomImageDir() {
        return String.format("%s%s", rootDir, ROOM_IMAGE_DIR);
    }

    /**
     * Faculty 12 and name "top" give "12_top.tmp". saveDrawable and loadDrawable both call this,
     * so they resolve to the same room image file.
     */
    private String buildTmpName(int facultyId, String fileName) {
        return String.format("%d_%s.tmp", facultyId, fileName);
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        // Opaque drawables get the 16-bit RGB_565 format, since no alpha channel is needed.
        // Anything else keeps alpha with ARGB_8888.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        // Bounds are set to the intrinsic size so the drawing fills exactly the bitmap behind the
        // canvas.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);

        return bitmap;
    }

    public Bitmap bytesToBitmap(byte[] data) {
        // An empty array returns null without calling the decoder.
        if (data.length != 0) {
            return BitmapFactory.decodeByteArray(data, 0, data.length);
        } else {
            return null;
        }
    }

    public byte[] bitmapToBytes(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 100 does not change the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        return stream.toByteArray();
    }

    public void saveDrawable(int facultyId, String loc, Drawable drawable) {
        Bitmap bitmap = drawableToBitmap(drawable);
        byte[] data = bitmapToBytes(bitmap);
        SdCardHelper.writeFile(getRoomImageDir(), buildTmpName(facultyId, loc), data);
    }

    public Drawable loadDrawable(int facultyId, String loc) {
        return Drawable.createFromPath(getRoomImageDir() + buildTmpName(facultyId, loc));
    }

    public int currentDateStamp() {
        Time now = new Time();
        now.setToNow();
        // android.text.format.Time stores the month as 0 to 11, so the stamp is year*10000 +
        // month*100 + day. The largest month-and-day part, 11*100+31 = 1131, stays below 10000, so
        // a later date always gives a larger stamp.
        return now.year * 10000 + now.month * 100 + now.monthDay;
    }

    // 读取系统记录的最后启动时间，如果返回-1表示还没启动过
    private int readLastDate() {
        if (FileHelper.containsFile(context, LAST_DATE_FILE)) {
            // The stored value is the Integer that writeLastDate saved, unboxed to int here.
            return ObjectFileHelper.loadObject(context, LAST_DATE_FILE);
        } else {
            return -1;
        }
    }

    private void writeLastDate() {
        ObjectFileHelper.saveObject(context, currentDateStamp(), LAST_DATE_FILE);
    }

    /**
     * Today's stamp is written whenever this returns true, so only the first call on a given day
     * reports a new day. A missing record also counts as new. If the clock is set back, the stamp
     * is smaller and the day is not treated as new.
     */
    private boolean isNewDay() {
        int lastDate = readLastDate();
        if (lastDate == -1) {
            writeLastDate();
            return true;
        } else {
            int currentDate = currentDateStamp();
            boolean newDay = currentDate > lastDate;
            Log.v("CacheDate:", String.format("%d, %d", currentDate, lastDate));
            if (newDay) {
                writeLastDate();
            }
            return newDay;
        }
    }

    private void clearTmpFiles() {
        // The ".tmp" pattern matches the suffix of every file built by the message, paper and
        // interacted save methods.
        FileHelper.deleteFilesContaining(context, ".tmp");
    }

    private String paperModeFileName(int id) {
        return String.format("PaperMode_%d.config", id);
    }

    public void savePaperMode(Context context, int id, int paperMode) {
        // Stored as decimal text. For example, mode 2 for id 4 writes "2" to "PaperMode_4.config",
        // and loadPaperMode parses it back.
        byte[] data = String.format("%d", paperMode).getBytes();
        FileHelper.writeFileBytes(context, data, paperModeFileName(id));
    }

    public int loadPaperMode(Context context, int id) {
        String fileName = paperModeFileName(id);
        if (FileHelper.containsFile(context, fileName)) {
            byte[] data = FileHelper.readFileBytes(context, fileName);
            int countValue = Integer.valueOf(new String(data));
            return countValue;
        } else {
            // When no file exists for the id, the mode defaults to 1.
            return 1;
        }
    }

    private class DateStamp implements Serializable {
        public int mDate;

        public DateStamp() {
            mDate = TimeUtil.today();
        }

    }
}
