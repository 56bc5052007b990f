/*
 * Shows one ranking board, chosen by the "index" fragment argument, under a collapsing header that
 * features the first-ranked user and the current user's own place. Lazy loading starts a network
 * request. A good response fills the models list through setData, and setView then reads ranking
 * and the first model to fill the header. Expanding or collapsing the app bar is reported through
 * ListenerManager and toggles the toolbar, while page changes reported through the same manager
 * re-expand the bar.
 */
package com.allerix.gamebox.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.sy.sdk.utls.BeanUtl;
import com.allerix.gamebox.R;
import com.allerix.gamebox.mode.listener.AppBarStateChangeListener;
import com.allerix.gamebox.mode.listener.HttpResultListener;
import com.allerix.gamebox.mode.listener.OnPageChangeListener;
import com.allerix.gamebox.mode.mode.ResultItem;
import com.allerix.gamebox.mode.mode.UserInfoModel;
import com.allerix.gamebox.view.adapter.TagRankingAdapter;
import com.allerix.gamebox.view.base.BaseLazyFragment;
import com.allerix.gamebox.view.custom.CircleImageView;
import com.allerix.gamebox.view.custom.LoadMoreRecyclerView;
import com.allerix.gamebox.view.utils.DisplayMetricsUtils;
import com.allerix.gamebox.view.utils.HttpManager;
import com.allerix.gamebox.view.utils.ListenerManager;
import com.allerix.gamebox.view.utils.SpUtil;
import com.allerix.gamebox.view.utils.ToastUtils;
import com.allerix.gamebox.view.utils.image.ImageLoadUtils;

import java.util.ArrayList;
import java.util.List;

public class TagRankingFragment extends BaseLazyFragment implements OnPageChangeListener, HttpResultListener {

    @ViewInject(R.id.id_fragment_tag_relativeLayout)
    RelativeLayout relativeLayout;
    @ViewInject(R.id.id_fragment_tag_background)
    ImageView background;
    @ViewInject(R.id.id_fragment_tag_backgroundIv)
    ImageView backgroundIv;
    @ViewInject(R.id.id_fragment_tag_listView)
    LoadMoreRecyclerView listView;
    @ViewInject(R.id.id_fragment_tag_appBarLayout)
    AppBarLayout appBarLayout;
    @ViewInject(R.id.id_fragment_tag_toolbar)
    Toolbar toolbar;
    @ViewInject(R.id.id_fragment_tag_title)
    TextView titleTv;
    /**
     * Board titles picked by index, so index must lie in 0 to 3 or initTitle throws
     * ArrayIndexOutOfBoundsException.
     */
    private String[] titles = {"金币榜", "签到榜", "开车榜", "点评榜"};
    @ViewInject(R.id.id_fragment_tag_textTv)
    TextView textTv;
    @ViewInject(R.id.id_fragment_tag_hintIv)
    ImageView hintIv;
    /**
     * Board selector read from the arguments; it picks the title and is sent with the request in
     * onLazyLoad.
     */
    private int index;
    @ViewInject(R.id.id_fragment_tag_header)
    CircleImageView headerTop;
    @ViewInject(R.id.id_fragment_tag_headerBottom)
    CircleImageView headerBottom;
    @ViewInject(R.id.id_fragment_tag_nickIv)
    TextView nickTv;
    @ViewInject(R.id.id_fragment_tag_rankingTv)
    TextView rankingTv;
    /**
     * List handed to the adapter; onSuccess clears it, setData appends to it and setView reads its
     * first entry.
     */
    private List<UserInfoModel> models = new ArrayList<>();
    private TagRankingAdapter adapter;
    @ViewInject(R.id.id_fragment_tag_refresh)
    SwipeRefreshLayout refreshLayout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getArguments must be non-null here; a missing "index" key yields 0, the first board.
        index = getArguments().getInt("index");
        View view = inflater.inflate(R.layout.fragment_tag_ranking, container, false);
        // Injection must run before initTitle and initView, since both dereference the annotated
        // views.
        ViewUtils.inject(this, view);
        initTitle();
        initView();

        return view;
    }

    private void initTitle(){
        ImmersionBar.with(this).titleBar(toolbar).statusBarDarkFont(true).init();
        toolbar.setTitle("");
        toolbar.setContentInsetsAbsolute(0,0);
        titleTv.setText(titles[index]);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationOnClickListener(v -> getActivity().finish());


        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, AppBarStateChangeListener.State state) {

                // Fully expanded sends 1 and hides the toolbar so only the large header shows;
                // collapsed and any in-between state both send 2 and show it.
                if (state == State.EXPANDED) {
                    //展开状态
                    ListenerManager.sendOnScrollListener(1);
                    toolbar.setVisibility(View.GONE);
                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    ListenerManager.sendOnScrollListener(2);
                    toolbar.setVisibility(View.VISIBLE);
                } else {
                    //中间状态
                    ListenerManager.sendOnScrollListener(2);
                    toolbar.setVisibility(View.VISIBLE);
                }

            }
        });

    }

    private void initView() {
        ViewGroup.LayoutParams ivParams = background.getLayoutParams();
        // Both header images take a third of screen height, e.g. 640 px on a 1920 px screen, and
        // the container gets that plus 20 dp.
        ivParams.height = DisplayMetricsUtils.getScreenHeight(getContext())/3;
        background.setLayoutParams(ivParams);

        ViewGroup.LayoutParams ivParams2 = backgroundIv.getLayoutParams();
        ivParams2.height = DisplayMetricsUtils.getScreenHeight(getContext())/3;
        backgroundIv.setLayoutParams(ivParams2);

        ViewGroup.LayoutParams layoutParams = relativeLayout.getLayoutParams();
        layoutParams.height = DisplayMetricsUtils.getScreenHeight(getContext())/3+DisplayMetricsUtils.dipTopx(getContext(), 20);
        relativeLayout.setLayoutParams(layoutParams);


        // Registered here and removed in onDestroy; while registered, onPageChange re-expands the
        // app bar.
        ListenerManager.registerRegisterOnPageChangeListener(this);
        adapter = new TagRankingAdapter(getContext(), models, R.layout.item_tag_ranking);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        listView.setLayoutManager(manager);
        listView.setLoadMoreEnabled(false);
        listView.setAdapter(adapter);
    }

    /**
     * Current user's place, from the response's "userLevel"; it must be set before setView, which
     * shows 0 as not ranked.
     */
    private int ranking;

    /**
     * Appends one model per item, copying only userId, nick and header, then refreshes the
     * adapter; onSuccess clears models first so a reload does not duplicate entries.
     */
    private void setData(List<ResultItem> list){
        for (ResultItem resultItem : list) {
            UserInfoModel model = new UserInfoModel();
            model.setUserId(resultItem.getString("userId"));
            model.setNick(resultItem.getString("nick"));
            model.setHeader(resultItem.getString("header"));
            models.add(model);
        }
        adapter.notifyDataSetChanged();
    }

    private void setView() {


        // The lower avatar, nick and ranking describe the current user and come from stored
        // preferences and the ranking field, not from the list.
        ImageLoadUtils.loadImg(headerBottom, getContext(), SpUtil.getHeaderUrl(), R.drawable.ic_defult_header
                , R.drawable.ic_defult_header);
        nickTv.setText(SpUtil.getNick());
        // 0 means the user is not on this board.
        rankingTv.setText(ranking == 0 ? "未上榜" : "第" + ranking + "名");
        // Only reached after setData added a non-empty list, so index 0 exists; the first entry is
        // shown as the top of the board.
        UserInfoModel top = models.get(0);
        ImageLoadUtils.loadImg(headerTop, getContext(), top.getHeader(), R.drawable.ic_defult_header
                , R.drawable.ic_defult_header);
        textTv.setText(top.getNick());
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        ListenerManager.unRegisterOnPageChangeListener(this);
    }

    @Override
    public void onPageChange() {
        appBarLayout.setExpanded(true);
    }

    @Override
    public void onLazyLoad() {
        // The spinner stays on until onSuccess or onError turns it off; the callbacks do not check
        // request id 0.
        refreshLayout.setRefreshing(true);
        HttpManager.getCrazyManTop(0, getContext(), this, index);
    }

    @Override
    public void onSuccess(int requestID, ResultItem item) {
        refreshLayout.setRefreshing(false);
        // Status 1 is success; any other status toasts the server's "msg". An empty data object or
        // empty list also toasts and leaves the header unchanged.
        if (1 == item.getIntValue("status")) {
            models.clear();
            ResultItem data = item.getItem("data");
            if (!BeanUtl.isEmpty(data)) {
                List<ResultItem> items = data.getItems("list");
                if(!BeanUtl.isEmpty(items)) {
                    ranking = data.getIntValue("userLevel");
                    setData(items);
                    setView();
                }else{
                    ToastUtils.showToast(getContext(), "没有数据");
                }
            }else{
                ToastUtils.showToast(getContext(), "没有数据");
            }
        }else{
            ToastUtils.showToast(getContext(), item.getString("msg"));
        }
    }

    @Override
    public void onError(int requestID, String errorDesc) {
        refreshLayout.setRefreshing(false);
        ToastUtils.showToast(getContext(), errorDesc);
    }
}
