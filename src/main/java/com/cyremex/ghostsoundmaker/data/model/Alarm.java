/*
 * Plain data holder for one scheduled entry: a row id, the chosen sound's id and name, and a time
 * kept as text whose format nothing here checks. The no-argument constructor leaves the ints at 0
 * and the strings null until setters fill them, as getAllTimes does.
 */
package com.cyremex.ghostsoundmaker.data.model;

public class Alarm {
    private int id;
    private String time;
    private int soundId;
    private String soundName;

    public Alarm() {

    }

    public Alarm(int id, int soundId, String soundName, String time) {
        this.id = id;
        this.soundId = soundId;
        this.soundName = soundName;
        this.time = time;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSoundName(String name) {
        this.soundName = name;
    }

    public int getSoundId() {
        return soundId;
    }

    public void setSoundId(int soundId) {
        this.soundId = soundId;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getSoundName() {
        return this.soundName;
    }

    public String getTime() {
        return this.time;
    }
}
