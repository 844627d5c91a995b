/*
 * Wraps the shared BaseEntity fields with a list of RedPacketEntity records in data.
 */
package io.itit.yixiang.entity.resp;

import io.itit.yixiang.entity.BaseEntity;
import io.itit.yixiang.entity.RedPacketEntity;

import java.util.List;

public class RedPacketRespEntity extends BaseEntity {

    public List<RedPacketEntity> data;
}
