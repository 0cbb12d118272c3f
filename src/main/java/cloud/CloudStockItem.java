package cloud;

import android.graphics.RectF;

import app.treemap.Rect2;
import app.treemap.TreemapItem;

/**
 * One cell of the plate cloud (treemap): its weight (the proportion text), the label and
 * sub-label drawn in it, its fill colour ("#RRGGBB") and the row it stands for. The layout puts
 * the cell's bounds into {@link #getRect()}.
 */
public class CloudStockItem implements TreemapItem {

    private final double size;
    private final String label;
    private final String colorHex;
    private final String subLabel;
    private final Object data;
    private final RectF rect = new RectF();

    public CloudStockItem(String proportion, String label, String colorHex, String subLabel, Object data) {
        this.size = parseSize(proportion);
        this.label = label;
        this.colorHex = colorHex;
        this.subLabel = subLabel;
        this.data = data;
    }

    private static double parseSize(String proportion) {
        if (proportion == null) {
            return 0;
        }
        try {
            double value = Double.parseDouble(proportion.trim().replace("%", ""));
            return Double.isNaN(value) || value < 0 ? 0 : value;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public void setBounds(Rect2 b) {
        rect.set((float) b.x, (float) b.y, (float) (b.x + b.width), (float) (b.y + b.height));
    }

    @Override
    public double getSize() {
        return size;
    }

    public RectF getRect() {
        return rect;
    }

    public String getLabel() {
        return label;
    }

    public String getSubLabel() {
        return subLabel;
    }

    public String getColorHex() {
        return colorHex;
    }

    public Object getData() {
        return data;
    }
}
