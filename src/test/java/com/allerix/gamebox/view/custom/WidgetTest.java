/*
 * Checks the custom views for user levels, badge tags, ranking places and a row of tabs, building
 * each one directly from an attribute set or a constructor and reading its children by index. The
 * two icon helpers attach a level view to an activity when needed, pump the looper with Loop until
 * its imageView holds a drawable, and return the drawable resource that bitmap was decoded from.
 * For the level, tag and ranking views, child 0 is the icon or medal and child 1 the text.
 */
package com.allerix.gamebox.view.custom;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.TextView;

import com.allerix.gamebox.Loop;
import com.allerix.gamebox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** The level view's icon, once it is decoded and posted to the attached view. */
    private static int icon(CustomerLevelView view) throws Exception {
        // For a level view inside a tag view, getRootView is the tag view, so the whole tag is
        // placed in a new activity; a view that is already attached is left where it is.
        if (!view.isAttachedToWindow()) {
            Robolectric.setupActivity(Activity.class).setContentView(view.getRootView());
        }
        // Waits up to about 10 s; if no drawable arrives, the cast below yields null and getBitmap
        // throws, so the test ends in an exception rather than a failed assertion.
        Loop.until(() -> view.imageView.getDrawable() != null);
        // getCreatedFromResId is Robolectric's record of the resource the bitmap was decoded from,
        // so the result compares directly with an R.drawable id.
        return shadowOf(((BitmapDrawable) view.imageView.getDrawable()).getBitmap()).getCreatedFromResId();
    }

    /** The icon for level, set once the icon of init has arrived. */
    private static int icon(CustomerLevelView view, int level) throws Exception {
        icon(view);
        // Clearing the drawable first makes the second wait see only the icon for the new level,
        // not the one left over from init.
        view.imageView.setImageDrawable(null);
        view.setTagLevel(level);
        return icon(view);
    }

    private CustomerTagView tag(int type) {
        return new CustomerTagView(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.tagType, String.valueOf(type)).build());
    }

    @Test
    public void levelViewPicksIconByTypeAndBandAndShowsTheLevel() throws Exception {
        CustomerLevelView view = new CustomerLevelView(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.isCircle, "false").addAttribute(R.attr.tagType, "3").build());
        // Tag type 3 with level 5 must give c_icon_qian_small, and child 1 must show the level as
        // the text 5.
        assertEquals(R.drawable.c_icon_qian_small, icon(view, 5));
        assertEquals("5", ((TextView) view.getChildAt(1)).getText());
        // This view is built from the four-int constructor with no attributes; with level 10 it
        // must pick d_icon_che.
        CustomerLevelView circle = new CustomerLevelView(context, 0, 0, 1, 0);
        assertEquals(R.drawable.d_icon_che, icon(circle, 10));
    }

    @Test
    public void tagViewCaptionMatchesItsIcons() throws Exception {
        CustomerTagView sign = tag(CustomerTagView.SIGN), comment = tag(CustomerTagView.COMMENT);
        assertEquals("签到狂", ((TextView) sign.getChildAt(1)).getText());
        assertEquals(R.drawable.a_icon_qian, icon((CustomerLevelView) sign.getChildAt(0)));
        assertEquals("点评狂", ((TextView) comment.getChildAt(1)).getText());
        assertEquals(R.drawable.a_icon_ping, icon((CustomerLevelView) comment.getChildAt(0)));
    }

    @Test
    public void rankingViewShowsMedalOrNumberNeverBoth() {
        RankingView view = new RankingView(context);
        view.setRanking(5);
        assertEquals(View.GONE, view.getChildAt(0).getVisibility());
        assertEquals("5", ((TextView) view.getChildAt(1)).getText());
        view.setRanking(2);
        assertEquals(View.VISIBLE, view.getChildAt(0).getVisibility());
        assertEquals(View.GONE, view.getChildAt(1).getVisibility());
    }

    @Test
    public void tabRowStylesTheSelectedTabAndReportsTaps() {
        // Three tabs with index 1 selected; green is the default color and red the selected one,
        // with sizes of 10px by default and 20px when selected.
        CustomerLinerLayout tabs = new CustomerLinerLayout(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.lineTabCounts, "3").addAttribute(R.attr.lineIndex, "1")
                .addAttribute(R.attr.lineDefaultColor, "#00ff00").addAttribute(R.attr.lineSelectedColor, "#ff0000")
                .addAttribute(R.attr.lineDefaultSize, "10px").addAttribute(R.attr.lineSelectedSize, "20px").build());
        // Only two titles are given for three tabs, and only the first two texts are checked.
        tabs.setTitles(new String[]{"a", "b"});
        List<Integer> tapped = new ArrayList<>();
        tabs.setOnTabSelectedListener(tapped::add);
        // Tapping tab 2 reports index 2 to the listener, yet the assertions below still find tab 1
        // styled as selected, so a tap by itself does not restyle the row.
        tabs.getChildAt(2).performClick();
        assertEquals("[2]", tapped.toString());
        TextView first = (TextView) tabs.getChildAt(0), second = (TextView) tabs.getChildAt(1);
        assertEquals("a b", first.getText() + " " + second.getText());
        assertEquals(Color.RED, second.getCurrentTextColor());
        assertEquals(Color.GREEN, first.getCurrentTextColor());
        // 20px selected minus 10px default gives the gap of 10; px units keep getTextSize free of
        // density scaling.
        assertEquals(10f, second.getTextSize() - first.getTextSize(), 0);
        tabs.setIndex(0);
        // setIndex(0) moves the selected color to the first tab.
        assertEquals(Color.RED, first.getCurrentTextColor());
    }
}
