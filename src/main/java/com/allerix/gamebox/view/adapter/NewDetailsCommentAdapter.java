/*
 * Feeds a RecyclerView an optional header view at position 0 and then one row per
 * GameCommentModel. A row shows the author's picture, nick, VIP mark and four levels, the text, as
 * many pictures as both the model and the layout's image slots allow, the posting time, like and
 * reply counts, and one TextView per reply. Positions after the header are shifted back by
 * headerCount() to index the model list.
 */
package com.allerix.gamebox.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.allerix.gamebox.R;
import com.allerix.gamebox.mode.mode.DetailsCommentReplyModel;
import com.allerix.gamebox.mode.mode.GameCommentModel;
import com.allerix.gamebox.mode.mode.UserInfoModel;
import com.allerix.gamebox.view.custom.CircleImageView;
import com.allerix.gamebox.view.custom.CustomerLevelView;
import com.allerix.gamebox.view.utils.image.ImageLoadUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The header view, when one is added, then one row a comment.
 */
public class NewDetailsCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEADER = 0, TYPE_COMMENT = 1;
    private final Context context;
    private final List<GameCommentModel> models;
    /**
     * Times are shown to the minute, in the device's default locale.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
    private View headerView;

    public NewDetailsCommentAdapter(Context context, List<GameCommentModel> models) {
        this.context = context;
        this.models = models;
    }

    public void addHeaderView(View headerView) {
        // Full-width, wrap-content RecyclerView params let the header span the list.
        // notifyDataSetChanged is needed because every comment moves down one position.
        headerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        this.headerView = headerView;
        notifyDataSetChanged();
    }

    private int headerCount() {
        // 0 or 1. With a header, position 3 binds models.get(2).
        return headerView == null ? 0 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position < headerCount() ? TYPE_HEADER : TYPE_COMMENT;
    }

    @Override
    public int getItemCount() {
        return headerCount() + models.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            // The header is wrapped as it is in an anonymous holder that has nothing to bind.
            return new RecyclerView.ViewHolder(headerView) {
            };
        }
        return new CommentHolder(LayoutInflater.from(context).inflate(R.layout.item_details_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Header holders are not CommentHolder, so binding leaves them alone.
        if (!(viewHolder instanceof CommentHolder)) {
            return;
        }
        CommentHolder holder = (CommentHolder) viewHolder;
        GameCommentModel model = models.get(position - headerCount());
        UserInfoModel user = model.getUserInfoModel();
        ImageLoadUtils.loadImg(holder.header, context, user.getHeader(), R.drawable.ic_defult_header,
                R.drawable.ic_defult_header);
        holder.nickTv.setText(user.getNick());
        holder.vipTv.setVisibility(user.isVip() ? View.VISIBLE : View.GONE);
        // The levels go into the first four children of the level row in this order. Each child is
        // cast to CustomerLevelView.
        int[] levels = {user.getDriveLevel(), user.getCommentLevel(), user.getSignLevel(), user.getHelpLevel()};
        for (int i = 0; i < levels.length; i++) {
            ((CustomerLevelView) holder.levels.getChildAt(i)).setTagLevel(levels[i]);
        }
        holder.contentTv.setText(model.getContent());
        String[] images = model.getCommentImgs();
        // Loops over the layout's slots, not the picture array. Slot i shows images[i] when it
        // exists and is hidden otherwise: two pictures and three slots hide the third, and null
        // hides all.
        for (int i = 0; i < holder.images.getChildCount(); i++) {
            ImageView imageView = (ImageView) holder.images.getChildAt(i);
            boolean shown = images != null && i < images.length;
            imageView.setVisibility(shown ? View.VISIBLE : View.GONE);
            if (shown) {
                ImageLoadUtils.loadImg(imageView, context, images[i], R.drawable.ic_defult_header,
                        R.drawable.ic_defult_header);
            }
        }
        // time holds seconds, and Date wants milliseconds, hence the factor of 1000.
        holder.timeTv.setText(dateFormat.format(new Date(Long.parseLong(model.getTime()) * 1000)));
        holder.goodTv.setText("赞 " + model.getGoodCounts());
        holder.replyTv.setText("回复 " + model.getReplyCounts());
        // A recycled row still holds the previous comment's replies, so they are cleared before
        // this comment's are added.
        holder.replies.removeAllViews();
        for (DetailsCommentReplyModel reply : model.getReplyModels()) {
            TextView replyTv = new TextView(context);
            // Each reply reads as the author's nick, " 回复 ", the target's nick, "：", then the
            // text.
            replyTv.setText(reply.getUserInfo().getNick() + " 回复 " + reply.getToNick() + "：" + reply.getContent());
            holder.replies.addView(replyTv);
        }
    }

    static class CommentHolder extends RecyclerView.ViewHolder {
        @ViewInject(R.id.item_comment_header)
        CircleImageView header;
        @ViewInject(R.id.item_comment_nick)
        TextView nickTv;
        @ViewInject(R.id.item_comment_vip)
        TextView vipTv;
        @ViewInject(R.id.item_comment_levels)
        LinearLayout levels;
        @ViewInject(R.id.item_comment_content)
        TextView contentTv;
        @ViewInject(R.id.item_comment_images)
        LinearLayout images;
        @ViewInject(R.id.item_comment_time)
        TextView timeTv;
        @ViewInject(R.id.item_comment_good)
        TextView goodTv;
        @ViewInject(R.id.item_comment_reply)
        TextView replyTv;
        @ViewInject(R.id.item_comment_replies)
        LinearLayout replies;

        CommentHolder(View itemView) {
            super(itemView);
            // xUtils fills the @ViewInject fields from itemView by their ids, so the item layout
            // must contain all of them.
            ViewUtils.inject(this, itemView);
        }
    }
}
