/*
 * Holds a user's id, nick, header picture URL, VIP flag and four levels. Both adapters read nick
 * and header; NewDetailsCommentAdapter also shows vip and puts the levels into its level row in
 * the order drive, comment, sign, help.
 */
package com.allerix.gamebox.mode.mode;

public class UserInfoModel {
    /**
     * header is a picture URL handed to ImageLoadUtils.loadImg.
     */
    private String userId, nick, header;
    private boolean vip;
    private int driveLevel, commentLevel, signLevel, helpLevel;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public int getDriveLevel() {
        return driveLevel;
    }

    public void setDriveLevel(int driveLevel) {
        this.driveLevel = driveLevel;
    }

    public int getCommentLevel() {
        return commentLevel;
    }

    public void setCommentLevel(int commentLevel) {
        this.commentLevel = commentLevel;
    }

    public int getSignLevel() {
        return signLevel;
    }

    public void setSignLevel(int signLevel) {
        this.signLevel = signLevel;
    }

    public int getHelpLevel() {
        return helpLevel;
    }

    public void setHelpLevel(int helpLevel) {
        this.helpLevel = helpLevel;
    }
}
