/*
 * Wraps the shared BaseEntity fields with a list of FriendsEntity records in data.
 */
package io.itit.yixiang.entity.resp;

import io.itit.yixiang.entity.BaseEntity;
import io.itit.yixiang.entity.FriendsEntity;

import java.util.List;

public class FriendsRespEntity extends BaseEntity {

    public List<FriendsEntity> data;
}
