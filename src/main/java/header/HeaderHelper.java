package header;

import android.view.View;

import com.nortevio.stock.chart.model.CategoryInfo;
import com.nortevio.stock.chart.model.LineType;

/**
 * Keeps the category shown by a chart page together with the page's state, for the header parts
 * of the page. bindCategory sets the category once; updateCategory replaces it (for example after
 * the page got a new one); release drops both, after which the helper answers as unbound.
 */
public class HeaderHelper {

    private StateProvider provider;
    private CategoryInfo categoryInfo;

    public HeaderHelper(StateProvider provider) {
        this.provider = provider;
    }

    public void bindCategory(CategoryInfo categoryInfo) {
        if (this.categoryInfo == null) {
            this.categoryInfo = categoryInfo;
        }
    }

    public void updateCategory(CategoryInfo categoryInfo) {
        this.categoryInfo = categoryInfo;
        View haze = provider == null ? null : provider.getHazeView();
        if (haze != null && categoryInfo == null) {
            haze.setVisibility(View.GONE);
        }
    }

    public CategoryInfo getCategoryInfo() {
        return categoryInfo;
    }

    public LineType getLineType() {
        return provider == null ? null : provider.getCurrentLineType();
    }

    public boolean isBound() {
        return provider != null && categoryInfo != null;
    }

    public void release() {
        provider = null;
        categoryInfo = null;
    }
}
