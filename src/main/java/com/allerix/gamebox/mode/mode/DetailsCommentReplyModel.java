/*
 * Holds one reply under a game comment: its author as a UserInfoModel, the nick of the user it
 * answers, its text, and ids, a count and a time. NewDetailsCommentAdapter reads the author's
 * nick, toNick and content to print one line per reply.
 */
package com.allerix.gamebox.mode.mode;

/**
 * A reply under a comment: who wrote it (userInfo), to whom, and what.
 */
public class DetailsCommentReplyModel {
    private String content, toNick, time;
    private int replyId, toUId, goodCounts;
    /**
     * The reply's author; only its nick is read when the reply line is built.
     */
    private UserInfoModel userInfo;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getToNick() {
        return toNick;
    }

    public void setToNick(String toNick) {
        this.toNick = toNick;
    }

    public void setReplyId(int replyId) {
        this.replyId = replyId;
    }

    public void setToUId(int toUId) {
        this.toUId = toUId;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setGoodCounts(int goodCounts) {
        this.goodCounts = goodCounts;
    }

    public UserInfoModel getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoModel userInfo) {
        this.userInfo = userInfo;
    }
}
