/*
 * Binds a list of users to rows inflated from a layout id chosen by the caller. One adapter can
 * thus serve boards with different row layouts, as long as each layout has the three ids the
 * holder injects. A row's place comes from its position, its picture goes through ImageLoadUtils
 * with the default header as placeholder and error image, and its text is the nick. The order of
 * the list is the ranking order.
 */
package com.allerix.gamebox.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.allerix.gamebox.R;
import com.allerix.gamebox.mode.mode.UserInfoModel;
import com.allerix.gamebox.view.custom.CircleImageView;
import com.allerix.gamebox.view.custom.RankingView;
import com.allerix.gamebox.view.utils.image.ImageLoadUtils;

import java.util.List;

/**
 * One row a user of a board, in the list's order: place, header picture and nick.
 */
public class TagRankingAdapter extends RecyclerView.Adapter<TagRankingAdapter.ViewHolder> {
    private final Context context;
    private final List<UserInfoModel> models;
    private final int layoutId;

    public TagRankingAdapter(Context context, List<UserInfoModel> models, int layoutId) {
        this.context = context;
        this.models = models;
        this.layoutId = layoutId;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        UserInfoModel model = models.get(position);
        // Places start at 1: position 0 shows 1 and position 9 shows 10.
        holder.rankingView.setRanking(position + 1);
        ImageLoadUtils.loadImg(holder.header, context, model.getHeader(), R.drawable.ic_defult_header,
                R.drawable.ic_defult_header);
        holder.nickTv.setText(model.getNick());
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @ViewInject(R.id.item_tag_ranking_rankingView)
        RankingView rankingView;
        @ViewInject(R.id.item_tag_ranking_header)
        CircleImageView header;
        @ViewInject(R.id.item_tag_ranking_nick)
        TextView nickTv;

        ViewHolder(View itemView) {
            super(itemView);
            // Fills the three fields by id from the inflated row; a layout without one of those
            // ids leaves that field unset.
            ViewUtils.inject(this, itemView);
        }
    }
}
