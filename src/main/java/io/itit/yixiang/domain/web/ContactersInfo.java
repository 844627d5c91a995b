/*
 * Reply carrying an int errorCode and an ArrayList of Contacter records.
 */
package io.itit.yixiang.domain.web;

import io.itit.yixiang.domain.Contacter;

import java.util.ArrayList;

public class ContactersInfo {


    public int errorCode;
    public ArrayList<Contacter> contacters;

}
