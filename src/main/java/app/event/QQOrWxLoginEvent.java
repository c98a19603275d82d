/*
 * Serializable carrier of login profile Strings; Lombok generates accessors, equals, hashCode and
 * toString.
 */
package app.event;

import java.io.Serializable;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@EqualsAndHashCode
public class QQOrWxLoginEvent implements Serializable {
    private String type;
    private String userPhoto;
    private String nickName;
    private String scope;
    private String sex;
    private String province;
    private String city;
    private String country;
    /**
     * Static, so Lombok excludes them from equals, hashCode and toString.
     */
    public static String TYPE_QQ = "qq";
    public static String TYPE_WX="wx";

}
