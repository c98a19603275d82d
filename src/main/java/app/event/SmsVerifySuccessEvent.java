/*
 * Holds one phone String set only by the constructor; a null is stored unchanged.
 */
package app.event;

import java.io.Serializable;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@Getter
@ToString
@EqualsAndHashCode
public class SmsVerifySuccessEvent implements Serializable {

    private String phone;

    public  SmsVerifySuccessEvent(String phone){
        this.phone=phone;
    }

}
