/*
 * Serializable home payload grouping the banner, parts, seller and notice lists, one LoInfoEntity,
 * and an int existsNotice.
 */
package io.itit.yixiang.entity;

import java.io.Serializable;
import java.util.List;

public class HomeEntity implements Serializable {
    public List<BannerEntity> banner;
    public List<CarPartsEntity> parts;
    public LoInfoEntity loInfo;
    public List<LocalSellerEntity> seller;
    public List<NoticeEntity> notice;
    public int existsNotice;
}
