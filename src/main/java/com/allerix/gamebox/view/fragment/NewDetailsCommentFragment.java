/*
 * Shows a game's comment list inside a lazily loaded fragment. onCreateView inflates the layout
 * once, keeps it in the view field, binds the annotated views and reads the game id from the
 * arguments. onLazyLoad then calls initView, which fills models with twenty locally built comments
 * and wires the adapter, divider, header, pull-to-refresh and load-more list. The fragment listens
 * for refresh gestures, and page is the counter a refresh resets; the HTTP result callbacks it
 * implements have empty bodies.
 */
package com.allerix.gamebox.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.allerix.gamebox.R;
import com.allerix.gamebox.mode.listener.HttpResultListener;
import com.allerix.gamebox.mode.mode.DetailsCommentReplyModel;
import com.allerix.gamebox.mode.mode.GameCommentModel;
import com.allerix.gamebox.mode.mode.ResultItem;
import com.allerix.gamebox.mode.mode.UserInfoModel;
import com.allerix.gamebox.view.adapter.NewDetailsCommentAdapter;
import com.allerix.gamebox.view.base.BaseLazyFragment;
import com.allerix.gamebox.view.custom.LoadMoreRecyclerView;
import com.allerix.gamebox.view.custom.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏详情--评论选项：专用Fragment
 */

public class NewDetailsCommentFragment extends BaseLazyFragment implements
        HttpResultListener,
        SwipeRefreshLayout.OnRefreshListener {
    /**
     * Set by ViewUtils.inject in onCreateView, so this and refreshLayout stay null until then and
     * initView must run after it.
     */
    @ViewInject(R.id.id_gameDetailsComment_listView)
    LoadMoreRecyclerView listView;
    @ViewInject(R.id.id_gameDetailsComment_refreshLayout)
    SwipeRefreshLayout refreshLayout;
    /**
     * Starts at 1, and onRefresh puts it back to 1.
     */
    private int page = 1;
    private int count = 0;
    private String gameId;
    private View view;
    private NewDetailsCommentAdapter adapter;
    /**
     * Handed to the adapter in initView; addTestData only appends, so each extra initView call
     * would add twenty more entries.
     */
    private List<GameCommentModel> models=new ArrayList<>();
    String[] threeImages={
            "http://down.52pk.com/uploads/180606/5051_114647_1_lit.png",
            "http://down.52pk.com/uploads/180606/5051_114647_1_lit.png",
            "http://down.52pk.com/uploads/180606/5051_114647_1_lit.png"
    };
    String[] twoImages={
            "http://down.52pk.com/uploads/180606/5051_114647_1_lit.png",
            "http://down.52pk.com/uploads/180606/5051_114647_1_lit.png"
    };
    String[] oneImage={
            "http://down.52pk.com/uploads/180606/5051_114647_1_lit.png",
    };
    /**
     * Overwritten for every comment with i % 4, so it holds the reply count of the comment being
     * built.
     */
    int reply=3;
    private void addTestData() {
        for (int i = 0; i < 20; i++) {
            GameCommentModel gameCommentModel=new GameCommentModel();
            UserInfoModel userInfoModel=new UserInfoModel();
            userInfoModel.setDriveLevel(5);
            userInfoModel.setCommentLevel(2);
            userInfoModel.setSignLevel(8);
            userInfoModel.setHelpLevel(9);
            userInfoModel.setHeader("http://down.52pk.com/uploads/180606/5051_114647_1_lit.png");
            userInfoModel.setNick("测试"+i);
            // True only when i % 9 is 3, which for i from 0 to 19 means i = 3 and i = 12.
            userInfoModel.setVip(3==(i%9));
            userInfoModel.setUserId("12315");
            gameCommentModel.setUserInfoModel(userInfoModel);
            gameCommentModel.setContent("测试评论测试评论测试评论测试评论测试评论测试评论测试评论测试评论测试评论测试评论测试评论");
            gameCommentModel.setCommentId(i+1);
            // i % 4 picks the image set: for example i = 5 gives 1 and two images, while i = 3
            // gives 3 and no image array at all.
            switch (i%4){
                case 0:
                    gameCommentModel.setCommentImgs(threeImages);
                    break;
                case 1:
                    gameCommentModel.setCommentImgs(twoImages);
                    break;
                case 2:
                    gameCommentModel.setCommentImgs(oneImage);
                    break;
                default:
                    gameCommentModel.setCommentImgs(null);
                    break;
            }
            // Same i % 4 test as case 0, so only comments carrying three images are marked good.
            gameCommentModel.setGoodComment(0==(i%4));
            gameCommentModel.setGoodCounts(i);
            gameCommentModel.setReplyCounts(i);
            gameCommentModel.setTime(String.valueOf(1540967390 + i));
            ArrayList<DetailsCommentReplyModel> detailsCommentReplyModels=new ArrayList<>();
            // For example i = 6 gives two replies with ids 1 and 2; every reply reuses the comment
            // author's userInfoModel.
            reply=i%4;
            for (int r = 0; r < reply; r++) {
                DetailsCommentReplyModel detailsCommentReplyModel=new DetailsCommentReplyModel();
                detailsCommentReplyModel.setContent("M哥"+r);
                detailsCommentReplyModel.setToNick("M哥"+r);
                detailsCommentReplyModel.setReplyId(r+1);
                detailsCommentReplyModel.setToUId(r+1);
                detailsCommentReplyModel.setTime("154096739"+r);
                detailsCommentReplyModel.setGoodCounts(r);
                detailsCommentReplyModel.setUserInfo(userInfoModel);
                detailsCommentReplyModels.add(detailsCommentReplyModel);
            }
            gameCommentModel.setReplyModels(detailsCommentReplyModels);
            models.add(gameCommentModel);
        }
    }
    private void initView() {
        addTestData();
        adapter=new NewDetailsCommentAdapter(getContext(),models);
        LinearLayoutManager manager = new LinearLayoutManager(
                getActivity(),LinearLayoutManager.VERTICAL,false);
        listView.setLayoutManager(manager);
        listView.addItemDecoration(new SpacesItemDecoration(getActivity(),
                LinearLayoutManager.VERTICAL, 1,
                getResources().getColor(R.color.divider)));
        listView.setAdapter(adapter);
        // Added after setAdapter and inflated without a parent, so it sits above the first comment
        // row.
        adapter.addHeaderView(LayoutInflater.from(getContext()).inflate(R.layout.layout_grade_header,null,false));
        refreshLayout.setOnRefreshListener(this);
        listView.initLoadMore(() -> {
        });
        // Load-more is switched on only after its callback is registered by initLoadMore.
        listView.setLoadMoreEnabled(true);

    }

    @Override
    public void onSuccess(int requestCode, ResultItem resultItem) {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept across calls, so a recreated view hierarchy reuses the same
        // layout, while injection still runs every time.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_details_comment, container, false);
        }
        ViewUtils.inject(this, view);
        Bundle bundle=getArguments();
        // Reads the "id" argument; getArguments must be non-null here or this line throws.
        gameId=bundle.getString("id");
        return view;
    }

    @Override
    public void onRefresh() {
        // A refresh re-enables load-more and restarts paging at 1 but leaves models and the
        // adapter untouched.
        listView.setLoadMoreEnabled(true);
        page = 1;
    }

    @Override
    public void onError(int requestCode, String httpExceptionMsg) {

    }

    @Override
    public void onLazyLoad() {
        // All list setup waits for the base class's lazy-load callback rather than happening in
        // onCreateView.
        initView();
    }
}
