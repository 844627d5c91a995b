/*
 * Serializable name and url pair that is filled only through its two-argument constructor, since
 * the class has no no-argument constructor.
 */
package io.itit.yixiang.entity;

import java.io.Serializable;

public class NewsEntity implements Serializable{
    public String name;
    public String url;

    public NewsEntity(String name,String url){
        this.name=name;
        this.url=url;
    }
}
