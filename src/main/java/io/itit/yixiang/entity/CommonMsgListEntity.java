/*
 * Serializable holder of two CommonMsgEntity lists, userPhrases and commonPhrases, kept separate.
 */
package io.itit.yixiang.entity;

import java.io.Serializable;
import java.util.List;

public class CommonMsgListEntity implements Serializable{
    public List<CommonMsgEntity> userPhrases;
    public List<CommonMsgEntity> commonPhrases;
}
