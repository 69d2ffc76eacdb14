/*
 * Distinct integer ids, one to eight, each named after a screen or fragment.
 */
package com.acme.thatsmenfp.Constants;

public interface SettingConstants {
    int selectLanguageFragment=1;
    int EnegyLevelFragment=2;
    int DashBoardFragment=3;
    int ProfileFragment=4;
    int SetProfileFragment=5;
    int MarkerDashBoard=6;
    int EventList=7;
    int AddEvent=8;
}
