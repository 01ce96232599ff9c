/*
 * Robolectric tests of the sequence list adapter and the app bar fragment. The adapter is given
 * rows, then bound and clicked directly without a RecyclerView. The fragment is attached to a
 * MainActivity, configured through its builder and read back from its views, including the back
 * button's effect on the host.
 */
package com.belmetec.app.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belmetec.app.android.adapter.SequenceListAdapter;
import com.belmetec.app.android.base.AppBarFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ListAndAppBarTest {

    @Test
    @SuppressWarnings("unchecked")
    public void adapterShowsRowsAndReportsBoundPosition() {
        SequenceListAdapter adapter = new SequenceListAdapter(RuntimeEnvironment.getApplication(), null);
        assertEquals(0, adapter.getItemCount());
        List<String> rows = new ArrayList<>(Arrays.asList("first", "second"));
        adapter.refreshData(rows);
        // Adding to the caller's list after refreshData leaves the count at 2, so the adapter
        // keeps its own copy of the rows.
        rows.add("third");
        assertEquals(2, adapter.getItemCount());

        // The one-element array lets the lambda record the position, because lambdas can capture
        // only effectively final locals.
        int[] clicked = {-1};
        adapter.setOnClickListener(position -> clicked[0] = position);
        // The holder is created with a bare FrameLayout parent and view type 0, with no
        // RecyclerView involved.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        ((RecyclerView.Adapter) adapter).bindViewHolder(holder, 1);
        // Binding position 1 shows the second row's text and sets the right icon INVISIBLE, so it
        // still takes up space.
        assertEquals("second", ((TextView) holder.itemView.findViewById(R.id.id_tv_content)).getText().toString());
        assertEquals(View.INVISIBLE, holder.itemView.findViewById(R.id.id_iv_right).getVisibility());
        // A click on the item view reports the bound position, 1.
        holder.itemView.performClick();
        assertEquals(1, clicked[0]);
    }

    @Test
    public void appBarAppliesBuilderValuesAndBackFinishes() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppBarFragment fragment = new AppBarFragment();
        // The commitNow call attaches the fragment synchronously, so its view exists before the
        // builder is applied.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Builder values take effect only on apply(). The title goes to fab, the left text to
        // left_tv and the button text to right_btn.
        fragment.build().setTitle("标题").setShowBackImg(true).setShowLeftTv(true).setLeftTv("左")
                .setShowRLButton(true).setRLBtnText("保存").setShowTitle(true).apply();
        View bar = fragment.getView();
        assertEquals("标题", ((TextView) bar.findViewById(R.id.fab)).getText().toString());
        assertEquals("左", ((TextView) bar.findViewById(R.id.left_tv)).getText().toString());
        assertEquals("保存", ((TextView) bar.findViewById(R.id.right_btn)).getText().toString());
        assertEquals(View.VISIBLE, bar.findViewById(R.id.back_img).getVisibility());
        // The parts not enabled in the builder, right_img and right_rl, are expected to be GONE.
        assertEquals(View.GONE, bar.findViewById(R.id.right_img).getVisibility());
        assertEquals(View.GONE, bar.findViewById(R.id.right_rl).getVisibility());

        // Tapping the back image finishes the host activity.
        bar.findViewById(R.id.back_img).performClick();
        assertTrue(activity.isFinishing());
    }
}
