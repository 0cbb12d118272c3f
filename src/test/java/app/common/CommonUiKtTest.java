package app.common;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The empty/content switch the simulated-trading rank boards use: the empty state shows the hint and hides the
 * ranking, the content state shows the ranking and hides the hint.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonUiKtTest {

    @Test
    public void theEmptyStateShowsTheHintAndTheContentStateTheRanking() {
        TextView empty = new TextView(RuntimeEnvironment.getApplication());
        ConstraintLayout content = new ConstraintLayout(RuntimeEnvironment.getApplication());

        CommonUiKtKt.showEmptyState(empty, content);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(View.INVISIBLE, content.getVisibility());

        CommonUiKtKt.showContentState(empty, content);
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals(View.VISIBLE, content.getVisibility());
    }
}
