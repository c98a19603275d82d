/*
 * Holds an int count fixed by the constructor; any value, zero or negative included, is accepted.
 */
package app.event;

import java.io.Serializable;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@Getter
@ToString
@EqualsAndHashCode
public class ShowTabAboutRedPointEvent implements Serializable {

    public ShowTabAboutRedPointEvent(int unReadMsg) {
        this.unReadMsg = unReadMsg;
    }

    private int unReadMsg;

}
