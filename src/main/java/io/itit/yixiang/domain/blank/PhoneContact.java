/*
 * Serializable holder of one contact's name and phone, and toString prints both quoted, e.g.
 * PhoneContact{name='A', phone='1'}.
 */
package io.itit.yixiang.domain.blank;

import java.io.Serializable;

public class PhoneContact implements Serializable{
    public String name;
    public String phone;

    @Override
    public String toString() {
        return "PhoneContact{" +
                "name='" + name + '\'' +
                ", phone='" + phone + '\'' +
                '}';
    }
}
