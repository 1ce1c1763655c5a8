/*
 * The payload of the photovoltaic work-condition call. It holds three single figures (quantity,
 * hours and sysEff), three lists (time, powder and radiate) and a Weather object. Every figure and
 * list item is a String stored as received.
 */
package com.torrelix.operation.bean;

import java.util.List;

public class PhotovoltaicWorkConditionData {
    /**
     * Single summary values kept as text. Callers must parse them and handle null before doing any
     * maths.
     */
    private String quantity;
    private String hours;
    private String sysEff;
    /**
     * time, powder and radiate are separate lists. Code that pairs them by index needs them to be
     * the same length, and this class does not enforce that.
     */
    private List<String> time;
    private List<String> powder;
    private List<String> radiate;
    // 室外气象
    private Weather weather;

    public String getHours() {
        return hours;
    }

    public List<String> getPowder() {
        return powder;
    }

    public String getQuantity() {
        return quantity;
    }

    public List<String> getRadiate() {
        return radiate;
    }

    public String getSysEff() {
        return sysEff;
    }

    public List<String> getTime() {
        return time;
    }

    public Weather getWeather() {
        return weather;
    }

    public void setHours(String hours) {
        this.hours = hours;
    }

    public void setPowder(List<String> powder) {
        this.powder = powder;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setRadiate(List<String> radiate) {
        this.radiate = radiate;
    }

    public void setSysEff(String sysEff) {
        this.sysEff = sysEff;
    }

    public void setTime(List<String> time) {
        this.time = time;
    }

    public void setWeather(Weather weather) {
        this.weather = weather;
    }

    @Override
    public String toString() {
        return "PhotovoltaicWorkConditionData{" +
                "quantity='" + quantity + '\'' +
                ", hours='" + hours + '\'' +
                ", sysEff='" + sysEff + '\'' +
                ", time=" + time +
                ", powder=" + powder +
                ", radiate=" + radiate +
                ", weather=" + weather +
                '}';
    }
}
