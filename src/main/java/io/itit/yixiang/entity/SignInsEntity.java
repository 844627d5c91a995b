/*
 * Serializable single sign-in entry holding an id, rewardIntegral and rewardAmount ints, and an
 * isSign flag.
 */
package io.itit.yixiang.entity;

import java.io.Serializable;

public class SignInsEntity implements Serializable{

    public String id;
    public int rewardIntegral;
    public boolean isSign ;
    public int rewardAmount;

    public void setRewardIntegral(int rewardIntegral) {
        this.rewardIntegral = rewardIntegral;
    }

    /**
     * Named setSign rather than setIsSign, so JavaBeans-style tools see a property called sign,
     * while the field itself is isSign.
     */
    public void setSign(boolean sign) {
        isSign = sign;
    }

    public void setRewardAmount(int rewardAmount) {
        this.rewardAmount = rewardAmount;
    }
}
