// Stand-in for XhsEmoticonsKeyboard (com.github.w446108264:XhsEmoticonsKeyboard, JitPack only, not served):
// utils.imageloader.ImageLoader puts an emoticon image in an ImageView. The uri is a drawable
// resource id ("2131230890"), "drawable://name", "assets://path", "file://path" or a file path.
package sj.keyboard.utils.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

public class ImageLoader {

    private static volatile ImageLoader instance;
    private final Context context;

    private ImageLoader(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static ImageLoader getInstance(Context context) {
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new ImageLoader(context);
                }
            }
        }
        return instance;
    }

    public void displayImage(String uriStr, ImageView imageView) throws IOException {
        if (uriStr == null || imageView == null) {
            return;
        }
        if (uriStr.matches("\\d+")) {
            imageView.setImageResource(Integer.parseInt(uriStr));
        } else if (uriStr.startsWith("drawable://")) {
            String name = uriStr.substring("drawable://".length());
            int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
            if (id == 0) {
                id = context.getResources().getIdentifier(name, "mipmap", context.getPackageName());
            }
            if (id == 0) {
                throw new IOException("no drawable " + name);
            }
            imageView.setImageResource(id);
        } else if (uriStr.startsWith("assets://")) {
            try (InputStream in = context.getAssets().open(uriStr.substring("assets://".length()))) {
                imageView.setImageBitmap(decode(in, uriStr));
            }
        } else {
            String path = uriStr.startsWith("file://") ? uriStr.substring("file://".length()) : uriStr;
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            if (bitmap == null) {
                throw new IOException("cannot read " + uriStr);
            }
            imageView.setImageBitmap(bitmap);
        }
    }

    private static Bitmap decode(InputStream in, String uri) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeStream(in);
        if (bitmap == null) {
            throw new IOException("cannot decode " + uri);
        }
        return bitmap;
    }
}
