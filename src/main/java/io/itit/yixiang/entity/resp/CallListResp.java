/*
 * Wraps the shared BaseEntity fields with a list of CallListEntity items in data.
 */
package io.itit.yixiang.entity.resp;

import io.itit.yixiang.entity.BaseEntity;
import io.itit.yixiang.entity.CallListEntity;

import java.util.List;

public class CallListResp extends BaseEntity {

    public List<CallListEntity> data;
}
