/*
 * Pairs an emoji's display name with its resource ID. The only constructor takes the ID first.
 */
package com.syvitro.cal.bean;

import java.io.Serializable;

import lombok.Data;

@Data
public class Emoji implements Serializable {
    private String name;
    private Integer resourceID;

    public Emoji(Integer resourceID,String name){
        this.resourceID = resourceID;
        this.name = name;
    }
}
