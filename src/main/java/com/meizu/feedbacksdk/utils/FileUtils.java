/*
 * Static file helpers for copying, deleting, archiving, sizing and naming files, plus shrinking
 * images into JPEG files in the app's external cache. Every copyFolder overload copies regular
 * files through the private byte-stream copyFile, while cpFilesToDir, cpFileToDir and
 * cpFileStartWith copy by running the system cp binary. Deletion and zipping avoid recursion: they
 * push subdirectories on a Stack and process them in a loop until it is empty. The image helpers
 * first read only an image's bounds, pick a sample size, decode the image and then hand the bitmap
 * to a compressImage overload.
 */
package com.meizu.feedbacksdk.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.Stack;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class FileUtils {
    private final static String SUB_TAG = "FileUtils";

    /**
     * Copies only the regular files directly inside sourcePath; subfolders are skipped because
     * isAll is false.
     */
    public static void copyFolder(String sourcePath, String newPath) {
        copyFolder(sourcePath, newPath, false);
    }

    public static void copyFolder(String sourcePath, String newPath, boolean isAll) {
        copyFolder(sourcePath, newPath, isAll, null);
    }

    public static void copyFolder(String sourcePath, String newPath, FileFilter filter) {
        copyFolder(new File(sourcePath), new File(newPath), filter);
    }

    public static void copyFolder(String sourcePath, String newPath, boolean isAll, FilenameFilter filter) {
        copyFolder(new File(sourcePath), new File(newPath), isAll, filter);
    }

    public static void copyFolder(File sourceFolder, File targetFolder) {
        copyFolder(sourceFolder, targetFolder, false, null);
    }

    /**
     * This variant stops before creating the target when nothing matches, and applies the filter
     * only at the top level.
     */
    public static void copyFolder(File sourceFolder, File targetFolder, FileFilter filter) {
        if (sourceFolder == null || targetFolder == null) {
            return;
        }

        if (!sourceFolder.exists()) {
            Utils.log(SUB_TAG, "copyFolder: src folder [" + sourceFolder.getPath() + "] not exists!");
            return;
        }

        // The FileFilter is applied to directories as well, so a subfolder is copied only if it
        // passes the filter.
        File[] files = sourceFolder.listFiles(filter);
        if (files == null || files.length == 0) {
            Utils.log(SUB_TAG, "listFiles is null, maybe we can't read");
            return;
        }

        // The copy goes ahead when the target already exists or mkdirs succeeds; mkdirs also
        // creates any missing parents.
        if (!(targetFolder.exists() || targetFolder.mkdirs())) {
            Utils.log(SUB_TAG, "copyFolder: dst folder [" + targetFolder.getPath() + "] create fail!");
            return;
        }

        for (File temp : files) {
            if (temp.isFile()) {
                String filePath = targetFolder.getAbsolutePath() + File.separator + temp.getName();
                copyFile(temp, new File(filePath));
            } else if (temp.isDirectory()) {
                String srcPath = sourceFolder.getAbsolutePath() + File.separator + temp.getName();
                String dstPath = targetFolder.getAbsolutePath() + File.separator + temp.getName();
                // Below the top level the filter is dropped and isAll is true, so every nested
                // file and folder is copied.
                copyFolder(new File(srcPath), new File(dstPath), true, null);
            }
        }
    }

    /**
     * Unlike the FileFilter variant, the target is created before listing, so an empty or fully
     * filtered source still leaves an empty target folder, and the same filter is passed down to
     * each nested level.
     */
    public static void copyFolder(File sourceFolder, File targetFolder, boolean isAll, FilenameFilter filter) {
        if (sourceFolder == null || targetFolder == null) {
            Utils.log(SUB_TAG, "copyFolder: scrFolder or dstFolder is null");
            return;
        }

        if (!sourceFolder.exists()) {
            Utils.log(SUB_TAG, "copyFolder: src folder [" + sourceFolder.getPath() + "] not exists!");
            return;
        }

        if (!(targetFolder.exists() || targetFolder.mkdirs())) {
            Utils.log(SUB_TAG, "copyFolder: dst folder [" + targetFolder.getPath() + "] create fail!");
            return;
        }

        File[] files = sourceFolder.listFiles(filter);
        if (files == null) {
            Utils.log(SUB_TAG, "listFiles is null, maybe we can't read");
            return;
        }

        for (File temp : files) {
            if (temp.isFile()) {
                String filePath = targetFolder.getAbsolutePath() + File.separator + temp.getName();
                copyFile(temp, new File(filePath));
            } else if (isAll && temp.isDirectory()) {
                String srcPath = sourceFolder.getAbsolutePath() + File.separator + temp.getName();
                String dstPath = targetFolder.getAbsolutePath() + File.separator + temp.getName();
                copyFolder(new File(srcPath), new File(dstPath), isAll, filter);
            }
        }
    }

    /**
     * Copies bytes through a 4096-byte buffer, overwriting desFile because FileOutputStream
     * truncates it. A missing or unreadable source, or a failed createNewFile, returns silently
     * with nothing reported to the caller.
     */
    private static void copyFile(File sourceFile, File desFile) {
        Utils.log(SUB_TAG, "copyFile: from " + sourceFile + " to " + desFile);
        if (!sourceFile.exists() || !sourceFile.canRead()) {
            return;
        }

        if (!desFile.exists()) {
            try {
                desFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
        }

        FileInputStream inputStream = null;
        FileOutputStream outputStream = null;
        try {
            inputStream = new FileInputStream(sourceFile);
            outputStream = new FileOutputStream(desFile);
            byte[] buffer = new byte[4096];
            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, read);
            }
            outputStream.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Both streams go through close(), which ignores nulls, so a failure opening the
            // output still releases the input.
            close(inputStream);
            close(outputStream);
        }
        // Runs after the streams are closed, giving the copy the source's modification time.
        desFile.setLastModified(sourceFile.lastModified());
    }

    /**
     * Handles one directory level. An empty or unlistable directory is deleted at once; otherwise
     * the directory is pushed first, then each subdirectory above it, and plain files are deleted.
     * Because the parent sits below its children on the stack, it is popped again only after they
     * are gone, and is then removed as empty. Returns false at the first entry that will not
     * delete.
     */
    private static boolean delDir(Stack<File> fileStack, File dir) {
        File[] files = dir.listFiles();
        if (files == null || files.length < 1) {
            if (!dir.delete()) {
                System.out.println("delete dir " + dir + " unsuccessfully.");
                return false;
            }

            return true;
        }

        fileStack.push(dir);
        File file;
        for (int i = 0, length = files.length; i < length; ++i) {
            file = files[i];
            if (file.isDirectory()) {
                fileStack.push(file);
                continue;
            }

            if (file.delete()) continue;

            System.out.println("delete file " + file.getAbsolutePath() + " unsuccessfully.");
            return false;
        }
        return true;
    }

    /**
     * Example: for a/ holding file f and empty folder b/, the first call deletes f and leaves [a,
     * b]. Popping b deletes it; popping a finds it empty and deletes it, which empties the stack.
     */
    private static boolean delDir(File dir) {
        Stack<File> stack = new Stack<File>();

        if (!delDir(stack, dir)) return false;

        while (stack.size() > 0) {
            if (!delDir(stack, stack.pop())) {
                return false;
            }
        }

        return true;
    }

    /**
     * Returns true when the target is already absent, and false for null or any failed deletion; a
     * directory is removed together with all of its contents.
     */
    public static boolean delete(File fileOrDir) {
        if (fileOrDir == null) return false;

        if (!fileOrDir.exists()) return true;

        if (fileOrDir.isDirectory()) return delDir(fileOrDir);

        boolean result = fileOrDir.delete();
        if (!result) {
            System.out.println("delete file " + fileOrDir + " unsuccessfully.");
        }

        return result;
    }

    /**
     * Writes one directory entry, named relative to rootPath with a trailing separator, then one
     * entry for each regular file in that directory. Subdirectories are pushed for later calls,
     * and entries that vanished since listing are skipped.
     */
    private static boolean zipDir(Stack<File> fileStack, String rootPath, File dir,
                                  ZipOutputStream out) {
        String dirPath = dir.getAbsolutePath();
        if (dirPath.length() < 1) {
            return false;
        }

        // Rejects a directory whose path is no longer than rootPath plus one separator, since
        // nothing would remain to name its entry.
        if (dirPath.length() <= rootPath.length() + File.separator.length()) {
            return false;
        }
        // Example: with rootPath /sdcard and dir /sdcard/logs/a, the prefix becomes logs/a/, and a
        // file x.txt in that folder is stored as logs/a/x.txt.
        dirPath = dirPath.substring(rootPath.length() + File.separator.length());
        if (!dirPath.endsWith(File.separator)) {
            dirPath += File.separator;
        }
        FileInputStream fi = null;
        try {
            out.putNextEntry(new ZipEntry(dirPath));
            out.flush();
            out.closeEntry();

            File[] files = dir.listFiles();
            if (files == null || files.length < 1) {
                return true;
            }

            // A single 1 MiB buffer is reused for every file in this directory.
            byte[] buf = new byte[1024 * 1024];
            int len;
            File file = null;
            for (int i = 0, length = files.length; i < length; ++i) {
                file = files[i];
                if (file == null || !file.exists()) {
                    continue;
                }

                if (file.isDirectory()) {
                    fileStack.push(file);
                    continue;
                }

                fi = new FileInputStream(file);
                out.putNextEntry(new ZipEntry(dirPath + file.getName()));
                while ((len = fi.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }

                out.flush();
                out.closeEntry();
                // The stream is closed and nulled after each file, so the finally block only has
                // to close one left open by an exception.
                fi.close();
                fi = null;
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fi != null) {
                try {
                    fi.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // Reached only when an exception was caught.
        return false;
    }

    /**
     * Archives dir with entries rooted at its parent, so the top entry carries the directory's own
     * name. The first call handles dir itself, and the loop then drains the subdirectories pushed
     * along the way. A failure at any level stops the archive and returns false.
     */
    private static boolean zipDir(File dir, File target) {
        Stack<File> stack = new Stack<File>();
        String pathString = dir.getParent();
        // A directory without a parent falls back to / as its root.
        String rootPath = pathString == null ? "/" : pathString;
        ZipOutputStream zout = null;
        FileOutputStream fout = null;
        try {
            target.createNewFile();
            fout = new FileOutputStream(target);
            zout = new ZipOutputStream(new BufferedOutputStream(fout));
            if (!zipDir(stack, rootPath, dir, zout)) {
                return false;
            }
            while (stack.size() > 0) {
                if (!zipDir(stack, rootPath, stack.pop(), zout)) {
                    return false;
                }
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing the ZipOutputStream writes the archive's central directory, so the file is
            // complete only after this runs, which is after the return value has been chosen.
            if (zout != null) {
                try {
                    zout.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fout != null) {
                try {
                    fout.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return false;
    }

    /**
     * Compresses one file's bytes with gzip into dstFile, overwriting it. Returns true once all
     * input has been written and flushed, and false on any IOException.
     */
    private static boolean gZipFile(File srcFile, File dstFile) {
        FileInputStream in = null;
        GZIPOutputStream out = null;
        FileOutputStream oout = null;
        try {
            dstFile.createNewFile();
            oout = new FileOutputStream(dstFile);
            out = new GZIPOutputStream(
                    new BufferedOutputStream(oout));
            byte[] buf = new byte[1024 * 1024];
            int len;
            in = new FileInputStream(srcFile);
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
            out.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The gzip stream is closed first, which writes its trailer before the underlying file
            // stream is closed.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (oout != null) {
                try {
                    oout.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return false;
    }

    /**
     * A directory becomes a zip archive, while a single file becomes a plain gzip stream, so the
     * output format depends on the input. Any existing target is deleted first; returns false for
     * null arguments or a missing source.
     */
    public static boolean zipFile(File file, File target) {
        if (file == null || target == null || !file.exists()) {
            return false;
        }

        if (target.exists()) {
            target.delete();
        }

        if (file.isDirectory()) {
            return zipDir(file, target);
        } else {
            return gZipFile(file, target);
        }
    }

    /**
     * Moves with File.renameTo, so the result is just whether the rename succeeded; no copy is
     * attempted if it fails.
     */
    private static boolean simpleMoveFile(File scrFile, File targetFile) {
        Utils.log(SUB_TAG, "oldFile is Dir: " + scrFile.isDirectory() + " newFile is Dir : " + targetFile.isDirectory());
        return scrFile.renameTo(targetFile);
    }

    public static boolean simpleMoveFile(String oldPath, String newPath) {
        return simpleMoveFile(new File(oldPath), new File(newPath));
    }

    /**
     * Creates the folder and any missing parents; the result of mkdirs is not checked.
     */
    public static void makeDir(String path) {
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    /**
     * Sums sizes recursively: a file contributes its length, and a directory contributes its own
     * length() value plus the size of each child. Missing files and unlistable directories count
     * as 0.
     */
    public static long getFileSize(final File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) return file.length();

        final File[] children = file.listFiles();
        if (children == null) {
            return 0;
        }
        long total = file.length();
        for (final File child : children) {
            total += getFileSize(child);
        }
        return total;
    }

    public static long getFileSize(String path) {
        // An empty path gives 0 without touching the file system; a null path throws from isEmpty.
        if (path.isEmpty()) return 0;

        return getFileSize(new File(path));
    }

    /**
     * Deletes a directory tree depth first and ignores every failed delete. A path that is not a
     * directory, or whose listing returns null, is left untouched.
     */
    public static void deleteDir(String path) {
        try {
            File file = new File(path);
            if (file.isDirectory()) {
                File[] files = file.listFiles();
                if (files != null) {
                    for (File value : files) {
                        if (value.isDirectory()) {
                            deleteDir(value.getAbsolutePath());
                        } else {
                            value.delete();
                        }
                    }
                    // The folder itself is removed last, after its children.
                    file.delete();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Mirrors each folder in files under newPath and copies each plain file into the matching
     * folder through cpFileToDir. Folders are made with mkdir, which needs the parent to exist; a
     * failure is only logged and recursion continues.
     */
    public static void cpFilesToDir(File[] files, String newPath) {
        for (int i = 0, length = files.length; i < length; ++i) {
            File file = files[i];
            if (file.isDirectory()) {
                String folderPath = newPath + File.separator + file.getName();
                File folder = new File(folderPath);
                if (!folder.exists()) {
                    if (!folder.mkdir()) {
                        Utils.log(SUB_TAG, folderPath + " can't be created");
                    }
                }
                Utils.DebugLog(SUB_TAG, "folderPath = " + folderPath);
                File[] subFiles = file.listFiles();
                if (subFiles != null) {
                    cpFilesToDir(subFiles, folderPath);
                }
            } else {
                cpFileToDir(file, newPath);
            }
        }
    }

    /**
     * Copies one file by running /system/bin/cp into newPath, creating the folder first. Stderr is
     * merged into stdout, and the call blocks until cp exits. The exit code is only logged, so the
     * method returns the same way whatever cp reports.
     */
    public static void cpFileToDir(File file, String newPath) {
        File destFolder = new File(newPath);
        if (!destFolder.exists()) {
            if (!destFolder.mkdirs()) {
                Log.d(SUB_TAG, "cpFileToDir: mkdirs Exception");
                return;
            }
        }
        try {
            Process process = new ProcessBuilder("/system/bin/cp", file.getPath(), newPath + "/" + file.getName())
                    .redirectErrorStream(true).start();
            Utils.DebugLog(SUB_TAG, "result = " + process.waitFor());
            Utils.log(SUB_TAG, "/system/bin/cp Success : " + file.getName());
        } catch (Exception e) {
            Utils.log(SUB_TAG, "/system/bin/cp Exception : " + file.getName());
            e.printStackTrace();
        }
    }

    /**
     * Copies only the regular files directly inside srcDirPath whose names begin with startName;
     * subfolders are not searched.
     */
    public static void cpFileStartWith(String newPath, String srcDirPath, String startName) {
        File srcDir = new File(srcDirPath);
        File[] files = srcDir.listFiles();
        if (files == null) {
            Utils.log(SUB_TAG, "srcDir is null : " + srcDirPath);
            return;
        }

        for (int i = 0, length = files.length; i < length; ++i) {
            File file = files[i];
            if (file.isFile()) {
                if (file.getName().startsWith(startName)) {
                    cpFileToDir(file, newPath);
                }
            }
        }
    }

    /**
     * Example: for photo.png of 2048 bytes this returns PNG  2048, a raw byte count rather than a
     * scaled unit.
     */
    public static String getFileFormatAndSize(String filePath) {
        return getFileFormat(filePath).toUpperCase() + "  " + getFileSize(filePath);
    }

    /**
     * Scales by 1024 at each step and prints two decimals: 512 bytes gives 512.00B, 1536 gives
     * 1.50K and 3145728 gives 3.00M.
     */
    public static String getFileSizeString(String filePath) {
        File file = new File(filePath);
        long fileSize = file.length();
        DecimalFormat df = new DecimalFormat("#.00");
        String fileSizeString;
        if (fileSize < 1024) {
            fileSizeString = df.format((double) fileSize) + "B";
        } else if (fileSize < 1048576) {
            fileSizeString = df.format((double) fileSize / 1024) + "K";
        } else if (fileSize < 1073741824) {
            fileSizeString = df.format((double) fileSize / 1048576) + "M";
        } else {
            fileSizeString = df.format((double) fileSize / 1073741824) + "G";
        }
        return fileSizeString;
    }

    /**
     * Matches the lowercased suffix from getFileFormat against a fixed list of extensions; a name
     * with no suffix returns false.
     */
    public static boolean isImage(String fileName) {
        boolean flag = false;
        // 获取文件的后缀名
        String imageFormat = getFileFormat(fileName).toLowerCase();
        Utils.log(SUB_TAG, "imageFormat = " + imageFormat);
        if (imageFormat != null && imageFormat.length() > 0) {
            switch (imageFormat) {
                case "png":
                case "jpg":
                case "jpeg":
                case "bmp":
                case "gif":
                case "jepg":
                case "raw":
                    return true;
            }
        }
        return flag;
    }

    /**
     * Returns the text after the last dot, or an empty string for null, empty, dotless or
     * dot-ending paths: photo.JPG gives JPG, and name. gives an empty string.
     */
    public static String getFileFormat(String path) {
        String fileFormat = "";
        if (path == null || path.length() <= 0) {
            return fileFormat;
        }

        int point = path.lastIndexOf('.');
        if (point > -1 && point < path.length() - 1) {
            fileFormat = path.substring(point + 1);
        }
        return fileFormat;
    }

    /**
     * Only the fully mounted state counts; a read-only mount returns false.
     */
    public static boolean isSDCardReady() {
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    /**
     * Null is ignored, and an IOException from close is printed rather than thrown.
     */
    public static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the part between the last / and the last dot, so /sdcard/a/b.png gives b. Returns
     * null when there is no /, or when the last dot comes before it, as in /a.b/c.
     */
    public static String getFileName(String filePath) {
        int index1 = filePath.lastIndexOf("/");
        int index2 = filePath.lastIndexOf(".");
        if (index1 != -1 && index2 > index1) {
            return filePath.substring(index1 + 1, index2);
        }
        return null;
    }

    /**
     * Creates the folder and any missing parents when needed, and returns it whether or not
     * creation succeeded.
     */
    public static File getDir(File parent, String name) {
        File result = new File(parent, name);
        if (!result.exists()) {
            result.mkdirs();
        }
        return result;
    }

    /**
     * Decodes the image scaled toward roughly 480 by 800 and saves it through compressImage as
     * img.jpg in the cache. The first decode only fills outWidth and outHeight, and the longer
     * side then sets the sample size.
     */
    public static File getImage(Context context, String path) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        opts.inJustDecodeBounds = false;
        int w = opts.outWidth;
        int h = opts.outHeight;
        float hh = 800f;
        float ww = 480f;
        int be = 1;
        // Example: 1920x1080 gives 1920/480 = 4, and 1080x2400 gives 2400/800 = 3; a square image
        // matches neither branch and keeps 1.
        if (w > h && w > ww) {
            be = (int) (w / ww);
        } else if (w < h && h > hh) {
            be = (int) (h / hh);
        }
        if (be <= 0) {
            be = 1;
        }
        opts.inSampleSize = be;
        Bitmap bitmap = BitmapFactory.decodeFile(path, opts);
        if (bitmap == null) {
            Utils.log(SUB_TAG, "decode bitmap is null");
            return null;
        }
        return compressImage(context, bitmap);
    }


    /**
     * Uses the same two-pass decode as getImage, but against a 1080 by 1920 target, and saves the
     * result under fileName.
     */
    public static File getImage(Context context, String path, String fileName) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);

        // Calculate inSampleSize
        opts.inJustDecodeBounds = false;
        int imageWidth = opts.outWidth;
        int imageLength = opts.outHeight;
        int reqWidth = 1080;
        int reqHeight = 1920;
        // Calculate ratios of height and width to requested height and width
        int widthRatio = Math.round(imageWidth / (float) reqWidth);
        int heightRatio = Math.round(imageLength / (float) reqHeight);

        int be = 1;
        // A widthRatio of 0 (width under 540) keeps be at 1. Example: 4000x3000 gives ratios 4 and
        // 2, and 2/4 = 0, so be = 2. 1080x12000 gives 1 and 6, and 6 > 5, so be = 2. 1080x10000
        // gives 1 and 5, so be = 5.
        if (widthRatio != 0) {
            if (heightRatio / widthRatio > 5) {
                // Very tall images are sampled by twice the width ratio
                be = widthRatio * 2;
            } else {
                be = heightRatio;
            }
        }
        // Covers a heightRatio of 0, for example 2000x900: the ratios are 2 and 0, so be would
        // otherwise be 0.
        if (be <= 0) {
            be = 1;
        }
        opts.inSampleSize = be;
        Bitmap bitmap = BitmapFactory.decodeFile(path, opts);
        if (bitmap == null) {
            Utils.log(SUB_TAG, "decode bitmap is null, it will not to be uploaded");
            return null;
        }
        return compressImage(context, bitmap, fileName);
    }

    /**
     * Writes the bitmap as JPEG at quality 90 to img.jpg in the external cache, replacing any
     * earlier file of that name. Returns null when there is no external cache directory or the
     * write throws.
     */
    public static File compressImage(Context context, Bitmap bitmap) {
        File cacheDir = context.getExternalCacheDir();
        if (cacheDir == null) {
            return null;
        }
        String cPath = cacheDir.toString();
        File compressFile = new File(cPath + "/img.jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(compressFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
            compressFile = null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return compressFile;
    }

    /**
     * Works like the two-argument form, but the output file name comes from fileName.
     */
    public static File compressImage(Context context, Bitmap bitmap, String fileName) {
        File extraCacheDir = context.getExternalCacheDir();
        if (extraCacheDir == null) {
            return null;
        }

        String cPath = context.getExternalCacheDir().toString();
        // fileName is appended with no separator, so it needs its own leading / to land inside the
        // cache folder.
        File compressFile = new File(cPath + fileName);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(compressFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
            compressFile = null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return compressFile;
    }

}
