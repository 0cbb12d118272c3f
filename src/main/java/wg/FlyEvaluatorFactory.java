package wg;

import android.graphics.Bitmap;
import android.graphics.PointF;

import java.util.Random;

/**
 * Builds the path of one like bubble inside a width x height area. The bubble starts at the bottom
 * centre and rises to the top edge while it fades out. Type 0 flies a curve through two random
 * control points; any other type rises in a straight line to a random point on the top edge.
 */
public class FlyEvaluatorFactory {

    private static final Random RANDOM = new Random();

    public static AbnormalPlatePresenter create(int type, int width, int height, Bitmap bitmap) {
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        PointF start = new PointF((width - bitmapWidth) / 2f, Math.max(0, height - bitmapHeight));
        PointF end = new PointF(randomX(width, bitmapWidth), 0f);
        if (type == 0) {
            PointF control1 = new PointF(randomX(width, bitmapWidth), height * 3 / 4f);
            PointF control2 = new PointF(randomX(width, bitmapWidth), height / 4f);
            return new Evaluator(bitmap, start, control1, control2, end);
        }
        return new Evaluator(bitmap, start, start, end, end);
    }

    private static float randomX(int width, int bitmapWidth) {
        int range = width - bitmapWidth;
        return range > 0 ? RANDOM.nextInt(range) : 0f;
    }

    /** Cubic Bezier from start to end; with control points equal to the ends it is a straight line. */
    private static class Evaluator extends AbnormalPlatePresenter {
        private final Bitmap bitmap;
        private final PointF start;
        private final PointF control1;
        private final PointF control2;
        private final PointF end;

        Evaluator(Bitmap bitmap, PointF start, PointF control1, PointF control2, PointF end) {
            this.bitmap = bitmap;
            this.start = start;
            this.control1 = control1;
            this.control2 = control2;
            this.end = end;
        }

        @Override
        public FlyItem getStartValue() {
            return item(0f);
        }

        @Override
        public FlyItem getEndValue() {
            return item(1f);
        }

        @Override
        public FlyItem evaluate(float fraction, FlyItem startValue, FlyItem endValue) {
            return item(fraction);
        }

        private FlyItem item(float t) {
            float u = 1f - t;
            FlyItem item = new FlyItem(bitmap);
            item.position.x = u * u * u * start.x + 3 * u * u * t * control1.x + 3 * u * t * t * control2.x + t * t * t * end.x;
            item.position.y = u * u * u * start.y + 3 * u * u * t * control1.y + 3 * u * t * t * control2.y + t * t * t * end.y;
            // Grows from half size to full size in the first fifth of the flight.
            item.scale = Math.min(1f, 0.5f + t * 2.5f);
            item.alpha = (int) (255 * u);
            return item;
        }
    }
}
