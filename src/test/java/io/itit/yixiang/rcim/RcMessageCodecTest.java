/*
 * Round-trips the custom address and system-order messages: encode() followed by the byte
 * constructor must give back the same fields, quotes in the address included. An address message
 * wrapped in an IM Message must also survive a Parcel, and bytes that are not JSON yield a null
 * name rather than an exception.
 */
package io.itit.yixiang.rcim;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import org.junit.Test;

/** rcim.RcAddrMessage and rcim.RcSysOrderMessage: the bytes the IM stores, and the parcel it passes, give the message back. */
public class RcMessageCodecTest extends RcAppTest {

    @Test
    public void addressAndSystemMessagesSurviveEncodeAndParcel() {
        RcAddrMessage addr = new RcAddrMessage(RcAddrMessage.obtain("李四", "13800000002", "南明区\"新华路\"8号").encode());
        assertEquals("李四", addr.getName());
        assertEquals("13800000002", addr.getTel());
        assertEquals("南明区\"新华路\"8号", addr.getAddress());
        String body = "{\"orderNo\":\"20181115001\",\"content\":\"您的订单已发货\"}";
        assertEquals(body, new RcSysOrderMessage(new RcSysOrderMessage(body.getBytes(java.nio.charset.StandardCharsets.UTF_8)).encode()).getContent());

        Parcel p = Parcel.obtain();
        Message.obtain(GROUP, Conversation.ConversationType.GROUP, addr).writeToParcel(p, 0);
        // Rewinds the parcel before reading; without it createFromParcel would start at the end of
        // the written data.
        p.setDataPosition(0);
        RcAddrMessage back = (RcAddrMessage) Message.CREATOR.createFromParcel(p).getContent();
        assertEquals("南明区\"新华路\"8号", back.getAddress());
        p.recycle();
        assertEquals(null, new RcAddrMessage("not json".getBytes()).getName());
    }
}
