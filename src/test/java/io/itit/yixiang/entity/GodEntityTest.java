package io.itit.yixiang.entity;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import org.junit.Test;

/** Seller detail (H5) shows its praise and complaint tags through GodEntity's "name:num" form. */
public class GodEntityTest {
    private static GodEntity god(String name, String num, double amount) {
        GodEntity g = new GodEntity();
        g.name = name;
        g.num = num;
        g.amount = amount;
        return g;
    }

    @Test
    public void tagsRenderAsNameColonCountWithoutAmount() {
        assertEquals("[发货快:3, 态度好:12]",
                Arrays.asList(god("发货快", "3", 9.5), god("态度好", "12", 0)).toString());
    }
}
