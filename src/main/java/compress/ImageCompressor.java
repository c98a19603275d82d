package compress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import callback.ResultCallback;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * Compresses a picture before upload. The picture is decoded at a reduced size (its longer side
 * at most 1280 px at level 3, 1920 px at level 4 and above, 960 px below), then encoded with
 * falling quality until it fits the maximum size (in KB, if one is set). A picture smaller than
 * the ignore size (KB) is used as it is. The result is a new file in the app's cache; it is
 * handed over on the main thread.
 */
public class ImageCompressor {

    private final Context context;
    private final File file;
    private int maxSize;
    private int ignoreSize;
    private int level = 3;
    private Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;

    private ImageCompressor(Context context, File file) {
        this.context = context.getApplicationContext();
        this.file = file;
    }

    public static ImageCompressor with(Context context, File file) {
        return new ImageCompressor(context, file);
    }

    public static ImageCompressor compress(Context context, File file) {
        return new ImageCompressor(context, file);
    }

    public ImageCompressor setMaxSize(int maxSizeKb) {
        this.maxSize = maxSizeKb;
        return this;
    }

    public ImageCompressor ignoreBy(int sizeKb) {
        this.ignoreSize = sizeKb;
        return this;
    }

    public ImageCompressor setFormat(Bitmap.CompressFormat format) {
        this.format = format;
        return this;
    }

    public ImageCompressor setCompressFormat(Bitmap.CompressFormat format) {
        return setFormat(format);
    }

    public ImageCompressor setLevel(int level) {
        this.level = level;
        return this;
    }

    public ImageCompressor setMode(int mode) {
        return setLevel(mode);
    }

    public ImageCompressor setQuality(int level) {
        return setLevel(level);
    }

    public ImageCompressor build() {
        return this;
    }

    /**
     * Compresses on a background thread when subscribed.
     */
    public Observable<File> asObservable() {
        return Observable.fromCallable(new Callable<File>() {
            @Override
            public File call() throws Exception {
                return compressNow();
            }
        }).subscribeOn(Schedulers.io()).observeOn(Schedulers.from(MAIN));
    }

    public void compress(final ResultCallback<File> onSuccess, final ResultCallback<Throwable> onError) {
        asObservable().subscribe(new io.reactivex.functions.Consumer<File>() {
            @Override
            public void accept(File result) throws Exception {
                onSuccess.onResult(result);
            }
        }, new io.reactivex.functions.Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                onError.onResult(throwable);
            }
        });
    }

    public void subscribe(ResultCallback<File> onSuccess, ResultCallback<Throwable> onError) {
        compress(onSuccess, onError);
    }

    private static final Executor MAIN = new Executor() {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    };

    private File compressNow() throws IOException {
        if (!file.exists()) {
            throw new IOException("no such file: " + file);
        }
        if (ignoreSize > 0 && file.length() <= ignoreSize * 1024L) {
            return file;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        int longSide = Math.max(options.outWidth, options.outHeight);
        int limit = level >= 4 ? 1920 : level == 3 ? 1280 : 960;
        int sample = 1;
        while (longSide / (sample * 2) >= limit) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
        if (bitmap == null) {
            throw new IOException("not a picture: " + file);
        }

        int quality = 90;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(format, quality, bytes);
        while (maxSize > 0 && bytes.size() > maxSize * 1024L && quality > 10) {
            quality -= 10;
            bytes.reset();
            bitmap.compress(format, quality, bytes);
        }
        bitmap.recycle();

        File dir = new File(context.getCacheDir(), "compress");
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        String suffix = format == Bitmap.CompressFormat.PNG ? ".png" : format == Bitmap.CompressFormat.WEBP ? ".webp" : ".jpg";
        File out = new File(dir, System.currentTimeMillis() + "_" + file.getName().hashCode() + suffix);
        FileOutputStream stream = new FileOutputStream(out);
        try {
            bytes.writeTo(stream);
        } finally {
            stream.close();
        }
        return out;
    }
}
