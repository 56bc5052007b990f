/*
 * Holds one game comment for NewDetailsCommentAdapter: the author, the text, optional pictures,
 * the posting time, like and reply counts, and the replies shown under it. The adapter reads each
 * getter here once per bind.
 */
package com.allerix.gamebox.mode.mode;

import java.util.List;

/**
 * A comment on a game. time is in seconds since 1970.
 */
public class GameCommentModel {
    private UserInfoModel userInfoModel;
    /**
     * time is text that the adapter parses with Long.parseLong and multiplies by 1000, so "60"
     * becomes 60000 ms; it must hold digits only.
     */
    private String content, time;
    /**
     * May be null or shorter than the row's image slots; slots with no entry are hidden.
     */
    private String[] commentImgs;
    private int commentId, goodCounts, replyCounts;
    private boolean goodComment;
    /**
     * The adapter loops over this list directly, so it must be set, even if empty, before the
     * comment is bound.
     */
    private List<DetailsCommentReplyModel> replyModels;

    public UserInfoModel getUserInfoModel() {
        return userInfoModel;
    }

    public void setUserInfoModel(UserInfoModel userInfoModel) {
        this.userInfoModel = userInfoModel;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public String[] getCommentImgs() {
        return commentImgs;
    }

    public void setCommentImgs(String[] commentImgs) {
        this.commentImgs = commentImgs;
    }

    public void setGoodComment(boolean goodComment) {
        this.goodComment = goodComment;
    }

    public int getGoodCounts() {
        return goodCounts;
    }

    public void setGoodCounts(int goodCounts) {
        this.goodCounts = goodCounts;
    }

    public int getReplyCounts() {
        return replyCounts;
    }

    public void setReplyCounts(int replyCounts) {
        this.replyCounts = replyCounts;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public List<DetailsCommentReplyModel> getReplyModels() {
        return replyModels;
    }

    public void setReplyModels(List<DetailsCommentReplyModel> replyModels) {
        this.replyModels = replyModels;
    }
}
