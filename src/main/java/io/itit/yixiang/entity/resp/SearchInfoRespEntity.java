/*
 * Wraps the shared BaseEntity fields with a list of SearchInfoEntity results in data.
 */
package io.itit.yixiang.entity.resp;

import io.itit.yixiang.entity.BaseEntity;
import io.itit.yixiang.entity.SearchInfoEntity;

import java.util.List;

/**
 * 搜个附近结果
 */
public class SearchInfoRespEntity extends BaseEntity {

    public List<SearchInfoEntity> data;
}
