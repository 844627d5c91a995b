/*
 * Holds one order as exchanged with the server: buyer and seller ids, goods, status, amounts,
 * receiver address, payment, logistics, cancellation, transfer and service-fee fields. The int
 * constants name the values that status and cancelStatus take. The fee strings have names parallel
 * to the feeWx, feeLogistics, feeYx and feeAlipay fields. toString prints every instance field in
 * declaration order for logging.
 */
package io.itit.yixiang.domain.web;

import java.math.BigDecimal;
import java.util.Date;

public class Order {

    /**
     * cancelStatus values run from 1 to 5, and the STATUS_ values below reuse 1 to 5 as well.
     * Because the two sets overlap numerically, a 5 means different things in status and in
     * cancelStatus.
     */
    public static final int CANCEL_STATUS_取消申请=1;
    public static final int CANCEL_STATUS_同意申请=2;
    public static final int CANCEL_STATUS_撤销申请=3;
    public static final int CANCEL_STATUS_待退款=4;
    public static final int CANCEL_STATUS_已退款=5;

    /**
     * The status values cover 1 to 6 but are declared from 5 down to 1, with 6 added at the end,
     * so the declaration order is not the numeric order.
     */
    public static final int STATUS_已取消 = 5;
    public static final int STATUS_已完成 = 4;
    public static final int STATUS_已发货待收货 = 3;
    public static final int STATUS_已支付待发货 = 2;
    public static final int STATUS_待支付 = 1;
    public static final int STATUS_已确认收货待转账 = 6;

    /**
     * The fee rates are decimal strings, so new BigDecimal(FEE_WX) yields exactly 0.006, which a
     * double cannot represent exactly. FEE_WX and FEE_LOGISTICS share 0.006, while FEE_YX and
     * FEE_ALIPAY are 0.0.
     */
    public static final String FEE_WX = "0.006";
    public static final String FEE_LOGISTICS = "0.006";
    public static final String FEE_YX = "0.0";
    public static final String FEE_ALIPAY = "0.0";

    /**
     * id
     */
    public int id;
    /**
     * 订单号
     */
    public String orderNo;
    /**
     * 买家账户编号
     */
    public int buyerId;
    /**
     * 买家员工编号
     */
    public int buyerStaffId;
    /**
     * 买家姓名
     */
    public String buyerName;
    /**
     * 买家手机号
     */
    public String buyerMobileNo;
    /**
     * 卖家账户编号
     */
    public int sellerId;
    /**
     * 卖家员工编号
     */
    public int sellerStaffId;
    /**
     * 卖家手机号
     */
    public String sellerMobileNo;
    /**
     * 卖家名称
     */
    public String sellerName;
    /**
     * 商品
     */
    public String goodsName;
    /**
     * 商品数量
     */
    public int goodsNum;
    /**
     * 状态
     */
    public int status;
    /**
     * 总价(分)
     */
    public int amount;
    /**
     * 入账总价(分)
     */
    public int transferAmount;
    /**
     * 收货人名称
     */
    public String receiverName;
    /**
     * 收货人电话号码
     */
    public String receiverTel;
    /**
     * 收货人地址
     */
    public String receiverAddress;
    /**
     * 收货人省
     */
    public int receiverProvinceId;
    /**
     * 收货人省名称
     */
    public String receiverProvinceName;
    /**
     * 收货人市
     */
    public int receiverCityId;
    /**
     * 收货人市名称
     */
    public String receiverCityName;
    /**
     * 收货人区
     */
    public int receiverRegionId;
    /**
     * 收货人区名称
     */
    public String receiverRegionName;

    public String expressType;
    public String expressInfo;


    /**
     * The times in this group are long numbers, while receiveTime, createTime and updateTime
     * further down are Date, so the two groups need different handling when compared or formatted.
     */
    public long payTime;

    public String payOutTradeNo;

    /**
     * payMoney is an int like amount and transferAmount, so it holds whole numbers only.
     */
    public int payMoney;

    public boolean isPayed;

    public int payType;
    /**
     * The explicit no-argument constructor keeps the class creatable by reflection-based parsers
     * even if other constructors are added.
     */
    public Order() {
    }
    /**
     * express, deletePickShipment, logisticsNum and cancelStatus are boxed Integer, so they are
     * null when unset rather than 0. Unboxing one of them without a null check throws
     * NullPointerException.
     */
    public Integer express;

    public long deliverTime;

    public String logisticsCompanyName;

    public String logisticsCode;

    public String logisticsCodeMake;

    public Integer deletePickShipment;

    public Integer logisticsNum;

    public Date receiveTime;

    public long cancelTime;

    public long transferTime;

    public String transferOutTradeNo;

    public boolean isTransfer;

    public String freightId;

    public String freightName;

    /**
     * The fee* fields are strings in the same decimal form as the FEE_ constants, while the
     * amount* fields below are BigDecimal values.
     */
    public String feeWx;//微信服务费
    public String feeLogistics;//物流服务费
    public String feeYx;//意向交易服务费
    public String feeAlipay;//支付宝服务费
    public String feeTotal;//总服务费

    /**
     * BigDecimal keeps the service-fee amounts exact in decimal arithmetic. These fields are null
     * until they are set.
     */
    public BigDecimal amountWx;//微信服务费金额
    public BigDecimal amountLogistics;//物流服务费金额
    public BigDecimal amountYx;//意向交易服务费金额
    public BigDecimal amountAlipay;//支付宝服务费金额
    public BigDecimal amountTotal;//总服务费

    public Date createTime;
    public Date updateTime;
    /**
     * cancelStatus takes the CANCEL_STATUS_ values, and null means no value was supplied.
     */
    public Integer cancelStatus;

    public String orderCancelId;

    @Override
    public String toString() {
        // Covers every instance field in declaration order. Date and BigDecimal fields print
        // through their own toString, and null fields print as null.
        return "Order{" +
                "id=" + id +
                ", orderNo='" + orderNo + '\'' +
                ", buyerId=" + buyerId +
                ", buyerStaffId=" + buyerStaffId +
                ", buyerName='" + buyerName + '\'' +
                ", buyerMobileNo='" + buyerMobileNo + '\'' +
                ", sellerId=" + sellerId +
                ", sellerStaffId=" + sellerStaffId +
                ", sellerMobileNo='" + sellerMobileNo + '\'' +
                ", sellerName='" + sellerName + '\'' +
                ", goodsName='" + goodsName + '\'' +
                ", goodsNum=" + goodsNum +
                ", status=" + status +
                ", amount=" + amount +
                ", transferAmount=" + transferAmount +
                ", receiverName='" + receiverName + '\'' +
                ", receiverTel='" + receiverTel + '\'' +
                ", receiverAddress='" + receiverAddress + '\'' +
                ", receiverProvinceId=" + receiverProvinceId +
                ", receiverProvinceName='" + receiverProvinceName + '\'' +
                ", receiverCityId=" + receiverCityId +
                ", receiverCityName='" + receiverCityName + '\'' +
                ", receiverRegionId=" + receiverRegionId +
                ", receiverRegionName='" + receiverRegionName + '\'' +
                ", expressType='" + expressType + '\'' +
                ", expressInfo='" + expressInfo + '\'' +
                ", payTime=" + payTime +
                ", payOutTradeNo='" + payOutTradeNo + '\'' +
                ", payMoney=" + payMoney +
                ", isPayed=" + isPayed +
                ", payType=" + payType +
                ", express=" + express +
                ", deliverTime=" + deliverTime +
                ", logisticsCompanyName='" + logisticsCompanyName + '\'' +
                ", logisticsCode='" + logisticsCode + '\'' +
                ", logisticsCodeMake='" + logisticsCodeMake + '\'' +
                ", deletePickShipment=" + deletePickShipment +
                ", logisticsNum=" + logisticsNum +
                ", receiveTime=" + receiveTime +
                ", cancelTime=" + cancelTime +
                ", transferTime=" + transferTime +
                ", transferOutTradeNo='" + transferOutTradeNo + '\'' +
                ", isTransfer=" + isTransfer +
                ", freightId='" + freightId + '\'' +
                ", freightName='" + freightName + '\'' +
                ", feeWx='" + feeWx + '\'' +
                ", feeLogistics='" + feeLogistics + '\'' +
                ", feeYx='" + feeYx + '\'' +
                ", feeAlipay='" + feeAlipay + '\'' +
                ", feeTotal='" + feeTotal + '\'' +
                ", amountWx=" + amountWx +
                ", amountLogistics=" + amountLogistics +
                ", amountYx=" + amountYx +
                ", amountAlipay=" + amountAlipay +
                ", amountTotal=" + amountTotal +
                ", createTime=" + createTime +
                ", updateTime=" + updateTime +
                ", cancelStatus=" + cancelStatus +
                ", orderCancelId='" + orderCancelId + '\'' +
                '}';
    }
}
