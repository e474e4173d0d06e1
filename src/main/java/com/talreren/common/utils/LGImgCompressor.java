/*
 * Shrinks an image file to fit a requested width and height, corrects its EXIF rotation,
 * re-encodes it as JPEG at falling quality until it nears a target size in KB, and writes the
 * result into a compress directory. compressImage does the work: it calls calculateSampleSize
 * before decoding and buildOutputPath before writing. compressFile and compressFileWithListener
 * call it with keepScale off. CompressTask runs compressFile on an AsyncTask thread and packs the
 * outcome into a Parcelable CompressResult. The singleton has no instance fields, so one object
 * serves every caller.
 */
package com.talreren.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.AsyncTask;
import android.os.Parcel;
import android.os.Parcelable;

import com.talreren.base.util.FilePathUtils;
import com.talreren.common.application.BaseApplication;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 功能：图片压缩工具
 */
public class LGImgCompressor {
    public static LGImgCompressor instance;

    /**
     * Creates the shared instance lazily on first call; synchronized so concurrent first calls
     * still produce a single instance.
     */
    public static synchronized LGImgCompressor getInstance(){
        if(instance == null){
            instance = new LGImgCompressor();
        }
        return instance;
    }

    /**
     * 修改压缩图片大小
     * @param centimeter 单位KB 目标大小值
     * @return 压缩后的文件路径
     */
    public String compressFile(String file, int width, int height, int centimeter){
        // Without keepScale the output fits inside width by height at the source's own aspect
        // ratio, and no size is reported back.
        return compressImage(file, width, height, centimeter, false, null);
    }
    /**
     * 修改压缩图片大小
     * @param centimeter 单位KB 目标大小值
     * @param compressInfoFetchListener 压缩完成后回调图片的宽高
     * @return 压缩后的文件路径
     */
    public String compressFileWithListener(String file, int width, int height, int centimeter, LGCompressInfoFetchListener compressInfoFetchListener){
        return compressImage(file, width, height, centimeter, false, compressInfoFetchListener);
    }
    /**
     * 修改压缩图片大小
     *
     * @param width    生成图片的宽度
     * @param keepScale 保持长宽缩放的大小
     * @return 压缩后的文件路径，解码失败时返回null，写文件失败时返回原路径
     */
    public String compressImage(String filePath, int width, int height, int centimeter, boolean keepScale, LGCompressInfoFetchListener compressInfoFetchListener) {

        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating pixels; the real
        // decode follows once inSampleSize is known.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);

        float srcWidth = options.outWidth;
        float srcHeight = options.outHeight;

        float dstWidth = (float) width;
        float dstHeight = (float) height;

        // scale and dstScale are width-to-height ratios; dstScale is taken from the requested size
        // before keepScale adjusts it.
        float scale = srcWidth / srcHeight;
        float dstScale = dstWidth / dstHeight;

        //保证长宽缩放比例相同
        if (keepScale) {
            // A portrait source gets its height derived from the requested width, otherwise the
            // width is derived from the requested height, so the box takes the source's aspect;
            // e.g. 3000x4000 with 720x1280 becomes 720x960.
            if (srcWidth < srcHeight) {
                dstHeight = dstWidth / scale;
            } else {
                dstWidth = dstHeight * scale;
            }
        }

        // srcWidth and srcHeight are reused as the target output size: when the source exceeds the
        // box, the limiting side is fitted and the other follows the source ratio. E.g. 4000x3000
        // into 1280x720 gives scale 1.33 below 1.78, so the output is 960x720. A source already
        // inside the box keeps its own size.
        if (srcWidth > dstWidth || srcHeight > dstHeight) {
            if (scale < dstScale) {
                srcWidth = dstHeight * scale;
                srcHeight = dstHeight;
            } else if (scale > dstScale) {
                srcHeight = dstWidth / scale;
                srcWidth = dstWidth;
            } else {
                srcHeight = dstHeight;
                srcWidth = dstWidth;
            }
        }
        // The sample size is measured against the original bounds still held in options, so the
        // decode gives a coarse reduction and createScaledBitmap below sets the exact size.
        options.inSampleSize = calculateSampleSize(options, srcWidth, srcHeight);
        options.inJustDecodeBounds = false;

        //生成适应宽度的位图
        Bitmap bitmap = null;
        try {
             // An OutOfMemoryError during decode is caught and handled like a failed decode,
             // making the method return null.
             bitmap = BitmapFactory.decodeFile(filePath, options);
        }catch (OutOfMemoryError e){
            e.printStackTrace();
        }
        if(bitmap == null) {
            return null;
        }
        //生成压缩比例的位图
        Bitmap scaleBitmap = Bitmap.createScaledBitmap(bitmap, (int) srcWidth, (int) srcHeight, true);
        // createScaledBitmap can return the same object when no resize is needed, so the decoded
        // bitmap is recycled only when a new one was made.
        if (scaleBitmap != bitmap) {
            bitmap.recycle();
            bitmap = null;
            bitmap = scaleBitmap;
            scaleBitmap = null;
        }

        //调整旋转角度
        try {
            // Failing to read EXIF aborts the whole call with null, even though the bitmap is
            // already prepared.
            ExifInterface exif = new ExifInterface(filePath);
            // Only the three rotation values turn the image; any other value, including a missing
            // tag or a mirrored orientation, leaves an identity matrix.
            int degree = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
            Matrix matrix = new Matrix();
            if (degree == ExifInterface.ORIENTATION_ROTATE_90) {
                matrix.postRotate(90);
            } else if (degree == ExifInterface.ORIENTATION_ROTATE_180) {
                matrix.postRotate(180);
            } else if (degree == ExifInterface.ORIENTATION_ROTATE_270) {
                matrix.postRotate(270);
            }
            // A 90 or 270 degree turn swaps width and height, and these swapped dimensions are
            // what the listener later receives.
            Bitmap rotateBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            bitmap = rotateBitmap;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        // 根据生成的Bitmap大小，重新压缩得到，压缩后的图片byte大小不超过目标大小值
        int quality = 100;
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        int count = 0;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
        int length = stream.toByteArray().length;
            // Quality drops by 10 per retry with at most three retries, so the lowest used is 70
            // and the result may still exceed the target; e.g. 900, 500, 350 and 260 KB at
            // qualities 100 to 70 stops at 260 KB. The test uses whole KB, so a 200 KB target
            // accepts up to 205823 bytes.
            while (length / 1024 > centimeter){
                stream.reset();
                //第一个参数 ：图片格式 ，第二个参数： 图片质量，100为最高，0为最差  ，第三个参数：保存压缩后的数据的流
                quality -= 10;
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
                length = stream.toByteArray().length;
                count++;
                if (count >= 3){
                    break;
                }
            }
        // The listener gets the final dimensions before the bitmap is recycled; after this only
        // the encoded bytes in stream are used.
        if(compressInfoFetchListener != null) {
            compressInfoFetchListener.onSizeFetched(bitmap.getWidth(), bitmap.getHeight());
        }
        bitmap.recycle();
        //生成图片文件

        //输出目录
        String outPutPath = buildOutputPath(filePath);

        FileOutputStream out = null;
        try {
            // A failure to open or write the file returns the source path, which CompressTask
            // still reports as RESULT_OK.
            out = new FileOutputStream(outPutPath);
            BufferedOutputStream bos = new BufferedOutputStream(out);
            bos.write(stream.toByteArray());
            bos.flush();
        } catch (FileNotFoundException e) {
            return filePath;
        } catch (IOException e) {
            return filePath;
        } finally {
            try {
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
        return outPutPath;
    }

    /**
     * 设置图片显示时压缩的缩略程度，如果值为2 则宽高都是当前的一半
     */
    public final int calculateSampleSize(BitmapFactory.Options options, float reqWidth, float reqHeight) {
        float orignalWidth = options.outWidth;
        float orignalHeight = options.outHeight;

        int inSampleSize = 1;

        // Returns 1 when the original already fits; otherwise each ratio is rounded and the
        // smaller one is used. E.g. 4000x3000 towards 960x720 rounds 4.17 to 4 on both sides,
        // giving 4. The decoder rounds values that aren't powers of two down, so 3 decodes as 2.
        if (orignalWidth > reqWidth || orignalHeight > reqHeight) {
            int widthRatio = Math.round(orignalWidth / reqWidth);
            int heightRatio = Math.round(orignalHeight / reqHeight);

            inSampleSize = Math.min(widthRatio, heightRatio);

        }
        return inSampleSize;
    }

    /**
     * 创建输出文件路径
     */
    public final String buildOutputPath(String srcPath) {
        String outputPath;
        File srcFile = new File(srcPath);
        // The folder sits under the directory FilePathUtils returns for type 1 and is created on
        // demand. Since the file keeps the source's name, sources with the same name share one
        // output path and later writes replace earlier ones.
        File showDir = new File(FilePathUtils.getTypeDir(BaseApplication.getContext(), 1), "compress");

        if (!showDir.exists()) {
            showDir.mkdirs();
        }

        outputPath = showDir.getAbsolutePath() + File.separator + srcFile.getName();

        return outputPath;
    }

    /**
     * 图片压缩参数抓取的回调
     */
    public interface LGCompressInfoFetchListener{
        /**
         * 抓取到的压缩后图片的大小
         */
        public void onSizeFetched(int imageWidth, int imageHeight);
    }

    /**
     * Runs compressFile off the main thread; compressor must be assigned before execute, and as an
     * inner class it needs an enclosing LGImgCompressor to be constructed.
     */
    public class CompressTask extends AsyncTask<String, Void, CompressResult> {
        public LGImgCompressor compressor;
        @Override
        public void onPreExecute() {

        }

        @Override
        public void onPostExecute(CompressResult result) {


        }

        @Override
        public CompressResult doInBackground(String... param) {
            // param must hold the path, width, height and target KB as decimal strings, in that
            // order.
            String filePath = param[0];
            int width = Integer.parseInt(param[1]);
            int height = Integer.parseInt(param[2]);
            int centimeter = Integer.parseInt(param[3]);
            CompressResult result = new CompressResult();
            String outStr = null;
            // Any exception, including one from an unassigned compressor, leaves outStr null and
            // marks the result as an error; a non-null path keeps the default RESULT_OK.
            try {
                outStr = compressor.compressFile(filePath, width, height, centimeter);
            }catch (Exception e){

            }
            result.setSrcPath(filePath);
            result.setOutPath(outStr);

            if(outStr == null){
                result.setStatus(CompressResult.RESULT_ERROR);
            }
            return result;
        }
    }

    /**
     * Parcelable outcome of one compression: source path, output path and a status that starts as
     * RESULT_OK.
     */
    public static class CompressResult implements Parcelable {
        public final static int RESULT_OK = 0;
        public final static int RESULT_ERROR = RESULT_OK + 1;


        private int status = RESULT_OK;

        private String srcPath;
        private String outPath;

        public String getOutPath() {
            return outPath;
        }

        public String getSrcPath() {
            return srcPath;
        }

        public int getStatus() {
            return status;
        }


        public void setOutPath(String outPath) {
            this.outPath = outPath;
        }

        public void setSrcPath(String srcPath) {
            this.srcPath = srcPath;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public CompressResult() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order must match the read order in the Parcel constructor: status, then
            // source path, then output path.
            dest.writeInt(this.status);
            dest.writeString(this.srcPath);
            dest.writeString(this.outPath);
        }

        public CompressResult(Parcel source) {
            this.status = source.readInt();
            this.srcPath = source.readString();
            this.outPath = source.readString();
        }

        /**
         * The platform uses this creator to rebuild single instances and arrays from a Parcel.
         */
        public static final Creator<CompressResult> CREATOR = new Creator<CompressResult>() {
            @Override
            public CompressResult createFromParcel(Parcel source) {
                return new CompressResult(source);
            }

            @Override
            public CompressResult[] newArray(int size) {
                return new CompressResult[size];
            }
        };
    }
}
