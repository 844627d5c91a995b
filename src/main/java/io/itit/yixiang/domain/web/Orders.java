/*
 * Wraps a list of Order objects with an errorCode. equals and hashCode treat both fields as the
 * value, and a further method concatenates the orders' text.
 */
package io.itit.yixiang.domain.web;

import java.util.List;

public class Orders{

    /**
     * errorCode : 0
     * orders : [{...}]
     */

    public int errorCode;
    public List<Order> orders;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass means an instance of a subclass never equals an Orders.
        if (o == null || getClass() != o.getClass()) return false;

        Orders orders1 = (Orders) o;

        if (errorCode != orders1.errorCode) return false;
        // Two null lists count as equal. Otherwise List.equals compares element by element, and
        // because Order does not override equals, elements match only when they are the same
        // objects.
        return orders != null ? orders.equals(orders1.orders) : orders1.orders == null;

    }

    @Override
    public int hashCode() {
        int result = errorCode;
        // Mixes errorCode and the list hash using the usual factor 31, and a null list contributes
        // 0.
        result = 31 * result + (orders != null ? orders.hashCode() : 0);
        return result;
    }

    /**
     * Starts from a fixed row of dots and appends each Order's toString in list order. orders must
     * be non-null here, since size() is called on it directly.
     */
    public String String(){
        String string =".................";
        for (int i = 0; i < orders.size(); i++) {
            string+=orders.get(i);
        }
        return string;
    }
}
