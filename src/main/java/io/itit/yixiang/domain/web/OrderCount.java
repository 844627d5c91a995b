/*
 * Per-status order counts and amounts, numbered 1 to 6 like Order's STATUS_ values, with a
 * toString that prints all twelve.
 */
package io.itit.yixiang.domain.web;

public class OrderCount {



    /**
     * The count and amount fields pair by suffix, so countStatus3 goes with amount3. All twelve
     * are int and stay 0 when a key is absent.
     */
    public int countStatus1;
    public int countStatus2;
    public int countStatus3;
    public int countStatus4;
    public int countStatus5;
    public int countStatus6;

    public int amount1;
    public int amount2;
    public int amount3;
    public int amount4;
    public int amount5;
    public int amount6;

    @Override
    public String toString() {
        return "OrderCount{" +
                "countStatus1=" + countStatus1 +
                ", countStatus2=" + countStatus2 +
                ", countStatus3=" + countStatus3 +
                ", countStatus4=" + countStatus4 +
                ", countStatus5=" + countStatus5 +
                ", countStatus6=" + countStatus6 +
                ", amount1=" + amount1 +
                ", amount2=" + amount2 +
                ", amount3=" + amount3 +
                ", amount4=" + amount4 +
                ", amount5=" + amount5 +
                ", amount6=" + amount6 +
                '}';
    }
}
