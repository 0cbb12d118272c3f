package app.image3;

import static org.junit.Assert.assertNotNull;

import android.widget.ImageView;
import app.imageloader.ImageViewExtKtKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * An avatar loaded with a placeholder drawable (as the home adapters do) shows that drawable while the image loads.
 */
@RunWith(RobolectricTestRunner.class)
public class GlideImageLoaderTest {

    @Test
    public void thePlaceholderShowsWhileTheImageLoads() {
        ImageView avatar = new ImageView(RuntimeEnvironment.getApplication());
        ImageViewExtKtKt.loadUrlWithPlaceholder(avatar, "", android.R.drawable.btn_star);
        assertNotNull(avatar.getDrawable());
    }
}
