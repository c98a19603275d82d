/*
 * Serializable request pairing a user ID with a day string; nothing here checks the day's format.
 */
package com.syvitro.cal.bean.api;

import java.io.Serializable;

import lombok.Data;

/**
 * @Description: 获取某一天的锁使用情况
 */
@Data
public class RequGetLockRecordByDate implements Serializable {
    public String userID; //用户id
    public String day; //哪一天的
}
