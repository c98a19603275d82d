/*
 * Bundles a Post, a User, a BBSTag and the isLike and isCollect ints into one serializable object
 * with Lombok constructors.
 */
package com.syvitro.cal.bean;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class PostAndUser implements Serializable {
    public Post post;
    public User user;
    public int isLike;
    public int isCollect;
    public BBSTag bbsTag;
}
