/*
 * Opens GameDetailsActivity for game id 7 and checks the comment list in its first fragment. After
 * waiting until the list shows more than its header row, it binds chosen adapter positions into a
 * view holder it creates itself. It then reads that row's nick, VIP mark, image slots, time, level
 * tag and replies; shown counts the VISIBLE children of a container.
 */
package com.allerix.gamebox.view.fragment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allerix.gamebox.Loop;
import com.allerix.gamebox.R;
import com.allerix.gamebox.view.activity.GameDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommentTest {

    private static int shown(View row, int id) {
        ViewGroup group = row.findViewById(id);
        int shown = 0;
        for (int i = 0; i < group.getChildCount(); i++) {
            shown += group.getChildAt(i).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        return shown;
    }

    @Test
    public void commentTabShowsHeaderThenComments() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameDetailsActivity.class).putExtra("id", "7");
        GameDetailsActivity activity = Robolectric.buildActivity(GameDetailsActivity.class, intent).setup().get();
        RecyclerView list = ((NewDetailsCommentFragment) activity.getSupportFragmentManager().getFragments().get(0)).listView;
        // Row 0 is the header, so more than one child means comments have arrived; the wait lasts
        // up to about 10 s.
        Loop.until(() -> list.getChildCount() > 1);
        RecyclerView.Adapter adapter = list.getAdapter();
        assertEquals(21, adapter.getItemCount());
        assertEquals("玩家评论", ((TextView) list.getChildAt(0)).getText());

        // The holder is created outside the list and bound by hand, so any position can be checked
        // without scrolling to it.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(13));
        adapter.bindViewHolder(holder, 13);
        View row = holder.itemView;
        assertEquals("测试12", ((TextView) row.findViewById(R.id.item_comment_nick)).getText());
        assertEquals(View.VISIBLE, row.findViewById(R.id.item_comment_vip).getVisibility());
        assertEquals(3, shown(row, R.id.item_comment_images));
        assertEquals("2018", ((TextView) row.findViewById(R.id.item_comment_time)).getText().subSequence(0, 4));
        // The third view in the levels container must show 8 as text in its child 1.
        ViewGroup signLevel = (ViewGroup) ((ViewGroup) row.findViewById(R.id.item_comment_levels)).getChildAt(2);
        assertEquals("8", ((TextView) signLevel.getChildAt(1)).getText());

        // Rebinding the same holder to position 11 checks that the VIP mark and the extra image
        // slots set for position 13 are reset, not carried over.
        adapter.bindViewHolder(holder, 11);
        assertEquals(View.GONE, row.findViewById(R.id.item_comment_vip).getVisibility());
        assertEquals(1, shown(row, R.id.item_comment_images));
        ViewGroup replies = row.findViewById(R.id.item_comment_replies);
        assertEquals(2, replies.getChildCount());
        // A reply line reads as replier, 回复, target, a full-width colon, then the text.
        assertEquals("测试10 回复 M哥1：M哥1", ((TextView) replies.getChildAt(1)).getText());
    }
}
