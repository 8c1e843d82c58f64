/*
 * Holds a user's profile: uid, nickname, flyme string, avatar and background image URLs,
 * experience, credits, level number and name, the experience bounds of the current level, the
 * best-answer count and a list of small medal icon URLs. It is a mutable bean with no derived
 * values. Every number is stored as given, so nothing here keeps exp, curLevelExp, nextLevelExp
 * and diffNextLevelExp consistent with one another.
 */
package com.meizu.feedbacksdk.help.entity.mine;

import com.meizu.feedbacksdk.framework.base.entity.DataSupportBase;

import java.util.List;

public class UserInfo extends DataSupportBase {

    /**
     * 用户uid
     */
    private int uid;
    /**
     * 昵称
     */
    private String nickname;
    /**
     * 用户flyme
     */
    private String flyme;
    /**
     * 头像
     */
    private String headUrl;
    /**
     * 经验
     */
    private int exp;
    /**
     * 积分
     */
    private int credits;
    /**
     * 等级
     */
    private int level;
    /**
     * 等级名称
     */
    private String levelName;
    /**
     * 到下一级还差多少经验
     */
    private int diffNextLevelExp;
    /**
     * 最佳回答数
     */
    private int bestAnswerCount;
    /**
     * 勋章列表url
     */
    private List<String> miniMedalIconUrl;
    /**
     * 背景图片
     */
    private String backgroundImage;
    /**
     * 本级开始经验
     */
    private int curLevelExp;
    /**
     * 下一级开始经验
     */
    private int nextLevelExp;

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public int getBestAnswerCount() {
        return bestAnswerCount;
    }

    public int getCredits() {
        return credits;
    }

    /**
     * curLevelExp and nextLevelExp bound the current level, so progress within it is (exp -
     * curLevelExp) / (nextLevelExp - curLevelExp). For example, exp 150 between 100 and 200 gives
     * 0.5; equal bounds would make the divisor zero.
     */
    public int getCurLevelExp() {
        return curLevelExp;
    }

    /**
     * Returns the stored value and does not compute it from the other fields. A caller who wants
     * the gap from them must work it out, for example nextLevelExp 200 minus exp 150 gives 50.
     */
    public int getDiffNextLevelExp() {
        return diffNextLevelExp;
    }

    public int getExp() {
        return exp;
    }

    public String getFlyme() {
        return flyme;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public int getLevel() {
        return level;
    }

    public String getLevelName() {
        return levelName;
    }

    /**
     * Returns the stored list reference itself, so changes made through it show up in this object;
     * the result is null until a list is set.
     */
    public List<String> getMiniMedalIconUrl() {
        return miniMedalIconUrl;
    }

    public int getNextLevelExp() {
        return nextLevelExp;
    }

    public String getNickname() {
        return nickname;
    }

    public int getUid() {
        return uid;
    }

    public void setBestAnswerCount(int bestAnswerCount) {
        this.bestAnswerCount = bestAnswerCount;
    }

    public void setCredits(int credits) {
        this.credits = credits;
    }

    public void setCurLevelExp(int curLevelExp) {
        this.curLevelExp = curLevelExp;
    }

    public void setDiffNextLevelExp(int diffNextLevelExp) {
        this.diffNextLevelExp = diffNextLevelExp;
    }

    public void setExp(int exp) {
        this.exp = exp;
    }

    public void setFlyme(String flyme) {
        this.flyme = flyme;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public void setMiniMedalIconUrl(List<String> miniMedalIconUrl) {
        this.miniMedalIconUrl = miniMedalIconUrl;
    }

    public void setNextLevelExp(int nextLevelExp) {
        this.nextLevelExp = nextLevelExp;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        // Builds the field dump on every call, with no Utils.SHOW_LOG check like the one in the
        // other entity classes here.
        return "UserInfo{" +
                "uid=" + uid +
                ", nickname='" + nickname + '\'' +
                ", flyme='" + flyme + '\'' +
                ", headUrl='" + headUrl + '\'' +
                ", exp=" + exp +
                ", credits=" + credits +
                ", level=" + level +
                ", levelName='" + levelName + '\'' +
                ", diffNextLevelExp=" + diffNextLevelExp +
                ", bestAnswerCount=" + bestAnswerCount +
                ", miniMedalIconUrl=" + miniMedalIconUrl +
                ", backgroundImage=" + backgroundImage +
                '}';
    }
}
