/*
 * Checks that DragRecyclerView calls its listener's onLoadMore only when scrolling reaches the end
 * of the list. The list has 40 rows of fixed height. A scroll to the middle must leave the count
 * at zero, and a scroll past the last row must bring it to exactly one.
 */
package com.talreren.base.widget;

import android.app.Application;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talreren.base.widget.recyclerview.DragRecyclerView;
import com.talreren.base.widget.recyclerview.xrecylerview.OnLoadListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class DragRecyclerViewTest {

    @Test
    public void scrollingToTheEndLoadsMore() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DragRecyclerView list = new DragRecyclerView(activity);
        // One-element array, so the anonymous listener can change the count it reports.
        final int[] loads = {0};
        list.setOnLoadListener(new OnLoadListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                loads[0]++;
            }
        });
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                TextView view = new TextView(parent.getContext());
                // Each row is 100 px tall, so 40 rows give 4000 px and the end is reached only by
                // scrolling.
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText("item " + position);
            }

            @Override
            public int getItemCount() {
                return 40;
            }
        });
        activity.setContentView(list);
        // Lets the list attach and lay out its first rows before any scroll starts.
        shadowOf(Looper.getMainLooper()).idle();

        // Position 20 is halfway through the 40 items, so the end is not reached and no load may
        // happen.
        list.getRecyclerView().smoothScrollToPosition(20);
        // Advancing the main looper's clock by five seconds lets the smooth scroll run to
        // completion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(0, loads[0]);

        // Position 41 lies past the last index, 39, and after this scroll exactly one load is
        // expected.
        list.getRecyclerView().smoothScrollToPosition(41);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(1, loads[0]);
    }
}
