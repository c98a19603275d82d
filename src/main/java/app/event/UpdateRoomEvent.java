package app.event;

import com.syvitro.cal.bean.Room;

import java.io.Serializable;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * 自习室已更改；from为更改的来源，UPDATE_ROOM_INFO时room为更新后的自习室（可能为null）
 */
@Getter
@Setter
@ToString
@EqualsAndHashCode
public class UpdateRoomEvent implements Serializable {
    private RoomAction from;
    private Room room;

    public UpdateRoomEvent(RoomAction from) {
        this.from = from;
    }

    public enum RoomAction {
        UPDATE_ROOM_INFO,//修改自习室信息
        KICK_USER,//踢出成员
        TRANSFER_ROOM//转让房主
    }
}
