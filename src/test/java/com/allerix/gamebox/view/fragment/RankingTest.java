/*
 * Runs RankingActivity against the local RankingServer and checks its boards, the tab row and the
 * error toasts. Before each test the server starts on port 8089 from stubs/server and user u5 is
 * stored before the activity is set up; the server is stopped after each test. board finds a board
 * fragment by the tag FragmentPagerAdapter gives it and waits until its list shows six rows; rows
 * joins the nicks in display order. The expected orders follow from the users.csv ranking for each
 * board.
 */
package com.allerix.gamebox.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allerix.gamebox.Loop;
import com.allerix.gamebox.R;
import com.allerix.gamebox.mode.mode.ResultItem;
import com.allerix.gamebox.view.activity.RankingActivity;
import com.allerix.gamebox.view.utils.HttpManager;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Paths;

import server.RankingServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp")
public class RankingTest {
    private HttpServer server;
    private RankingActivity activity;
    private ViewGroup tabs;

    @Before
    public void start() throws Exception {
        server = RankingServer.start(Paths.get("stubs/server"), 8089);
        // The user is committed before setupActivity, so the activity is created with u5 signed
        // in; the server reports the place of the userId sent in the request.
        RuntimeEnvironment.getApplication().getSharedPreferences("user", 0).edit()
                .putString("userId", "u5").putString("nick", "阿杰").commit();
        activity = Robolectric.setupActivity(RankingActivity.class);
        tabs = activity.findViewById(R.id.id_ranking_tabs);
    }

    @After
    public void stop() {
        server.stop(0);
    }

    private TagRankingFragment board(int index) throws Exception {
        TagRankingFragment board = (TagRankingFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.id_ranking_viewPager + ":" + index);
        // Six rows means every user of the board has been bound; if they never arrive, the wait
        // gives up after about 10 s and the assertions fail.
        Loop.until(() -> board.listView.getChildCount() == 6);
        return board;
    }

    private static String rows(TagRankingFragment board) {
        String rows = "";
        for (int i = 0; i < board.listView.getChildCount(); i++) {
            rows += ((TextView) board.listView.getChildAt(i).findViewById(R.id.item_tag_ranking_nick)).getText() + " ";
        }
        return rows;
    }

    @Test
    public void boardShowsServerOrderAndUsersPlace() throws Exception {
        TagRankingFragment board = board(0);
        assertEquals("金币榜", board.titleTv.getText());
        // Board 0 is sorted by coins, highest first, which puts 阿杰 fourth.
        assertEquals("小月亮 糖糖 风之子 阿杰 老司机 评论家 ", rows(board));
        ViewGroup medal = board.listView.getChildAt(2).findViewById(R.id.item_tag_ranking_rankingView);
        ViewGroup number = board.listView.getChildAt(3).findViewById(R.id.item_tag_ranking_rankingView);
        // Row 2, the third place, holds a single child, the medal, while row 3, the fourth place,
        // shows 4 as text in child 1.
        assertEquals(1, medal.getChildCount());
        assertEquals("4", ((TextView) number.getChildAt(1)).getText());
        // The header shows the user's nick, the place 4 taken from userLevel, and the nick of the
        // first list entry.
        assertEquals("阿杰 第4名 小月亮", board.nickTv.getText() + " " + board.rankingTv.getText() + " " + board.textTv.getText());
    }

    @Test
    public void tabsAndSwipesSwitchBoards() throws Exception {
        ViewPager pager = activity.findViewById(R.id.id_ranking_viewPager);
        // A tap on tab 2 moves the pager; board 2, sorted by drives, puts 老司机 first.
        tabs.getChildAt(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertEquals("老司机 小月亮 糖糖 阿杰 风之子 评论家 ", rows(board(2)));
        pager.setCurrentItem(3);
        // After paging to 3, tab 3 takes white text and a larger size than tab 2, which is no
        // longer selected.
        assertEquals(activity.getResources().getColor(R.color.white), ((TextView) tabs.getChildAt(3)).getCurrentTextColor());
        assertTrue(((TextView) tabs.getChildAt(3)).getTextSize() > ((TextView) tabs.getChildAt(2)).getTextSize());
    }

    @Test
    public void collapsingSwapsTabsForToolbarUntilPageChange() throws Exception {
        TagRankingFragment board = board(0);
        assertEquals(View.GONE, board.toolbar.getVisibility());
        // Collapsing without animation must hide the activity's tab row and show the board's
        // toolbar; the looper is pumped until the row is gone.
        board.appBarLayout.setExpanded(false, false);
        Loop.until(() -> tabs.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, board.toolbar.getVisibility());
        ((ViewPager) activity.findViewById(R.id.id_ranking_viewPager)).setCurrentItem(1, false);
        // After the switch to page 1, the tab row returns and board 0's toolbar is hidden again.
        Loop.until(() -> tabs.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, board.toolbar.getVisibility());
    }

    @Test
    public void failuresToast() throws Exception {
        TagRankingFragment board = board(0);
        // Type 9 is outside 0 to 3, so the server answers status 0 with the message that gets
        // toasted, and the list keeps its six rows.
        HttpManager.getCrazyManTop(0, activity, board, 9);
        Loop.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("没有这个榜单: 9", ShadowToast.getTextOfLatestToast());
        assertEquals(6, board.listView.getAdapter().getItemCount());
        // A success with status 1 but an empty list is passed straight in and toasts the no-data
        // message.
        board.onSuccess(0, new ResultItem(new JSONObject("{\"status\":1,\"data\":{\"list\":[]}}")));
        assertEquals("没有数据", ShadowToast.getTextOfLatestToast());
        server.stop(0);
        board.onLazyLoad();
        // With the server stopped, the reload cannot connect; that failure is this test's third
        // toast, its text names ConnectException, and the refresh indicator must end up off.
        Loop.until(() -> ShadowToast.shownToastCount() == 3);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("ConnectException"));
        assertFalse(board.refreshLayout.isRefreshing());
    }
}
