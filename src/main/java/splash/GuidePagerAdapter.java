/*
 * Pager adapter for a guide screen. Pages are inflated on demand from a fixed list of image
 * resources, and the last page uses a different layout with a button. Tapping that button posts an
 * EmoticonData event on the default EventBus for any subscriber to act on, then records the click
 * with the analytics helper.
 */
package splash;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nortevio.silver.R;
import com.google.common.collect.Lists;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import data.EmoticonData;

import androidx.viewpager.widget.PagerAdapter;

public class GuidePagerAdapter extends PagerAdapter implements View.OnClickListener {
    /**
     * Three entries, so getCount is 3 and index 2 is the end page; all three currently use the
     * same image.
     */
    public List<Integer> guideImages = Lists.newArrayList(Integer.valueOf(R.mipmap.bg_splash), Integer.valueOf(R.mipmap.bg_splash), Integer.valueOf(R.mipmap.bg_splash));

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's key is its own view, so identity comparison is enough.
        return view == object;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        EventBus.getDefault().post(new EmoticonData());
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public int getCount() {
        return this.guideImages.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView;
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        // With three images, only position 2 takes this branch, and positions 0 and 1 get a plain
        // ImageView.
        if (position == getCount() - 1) {
            View endView = inflater.inflate(R.layout.layout_guide_end, container, false);
            ((ImageView) endView.findViewById(R.id.iv_image)).setImageResource(this.guideImages.get(position).intValue());
            // The adapter itself is the listener, so only the end page's button leads to onClick.
            endView.findViewById(R.id.bt_go).setOnClickListener(this);
            itemView = endView;
        } else {
            ImageView imageView = (ImageView) inflater.inflate(R.layout.layout_guide_image, container, false);
            imageView.setImageResource(this.guideImages.get(position).intValue());
            itemView = imageView;
        }
        // The page must be added to the container here, because the pager only keeps the returned
        // key. destroyItem removes the same view.
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
