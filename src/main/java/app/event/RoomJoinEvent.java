/*
 * Serializable event carrying one boolean, set only by the constructor; Lombok adds a getter,
 * equality and toString.
 */
package app.event;

import java.io.Serializable;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@Getter
@ToString
@EqualsAndHashCode
public class RoomJoinEvent implements Serializable {
    private boolean hasJoined;

    public RoomJoinEvent(boolean hasJoined) {
        this.hasJoined = hasJoined;
    }
}
