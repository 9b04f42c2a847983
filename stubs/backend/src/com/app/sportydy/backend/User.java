package com.app.sportydy.backend;

/** A user of the stand-in, with the wallet. */
public final class User {
    public int id;
    public String mobile, nickname, avatar, birthday, token, payPassword;
    public int gender, userLevel;
    public double balance;
    public String vipNo, vipEndTime;
    public long createTime = System.currentTimeMillis();
}
