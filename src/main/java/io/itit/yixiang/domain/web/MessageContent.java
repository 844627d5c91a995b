/*
 * Flat holder for the JSON body of one chat message. Which fields are filled depends on type, and
 * the fields range from text and address data through file size and media width, height and length
 * to order details.
 */
package io.itit.yixiang.domain.web;

public class MessageContent {
//    {"title":"...","address":"...","content":"...","tel":"...","fileId":"operate@a63a64f3732beeffb8a5b79d2849b2f7","fileSize":419101,"type","localFileId", "width":800, "height":800, "length": 200,"from","detail": "消息详情", "goods": "商品名","num": 2,"amount":插入数据库需要*100,"orderNo":"订单号", "payType":"支付方式", "status":订单状态(详见order)}
    public int id;
    public String from;
    public String title;
    public String content;
    public String address;
    public String tel;
    public String fileId;
    public String localFileId;
    public long fileSize;
    public int type;
    public int width;
    public int height;
    public int length;
    public String detail;
    public String goods;
    public String name;
    public int num;
    /**
     * Per the inline note, amount is multiplied by 100 before it goes into the database, so an
     * amount of 12.5 would be stored as 1250.
     */
    public int amount;
    public String orderNo;
    public int payType;
    public int status;
}
