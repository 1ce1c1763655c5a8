package com.torrelix.operation.bean;

/**
 * Outdoor weather of a photovoltaic station on one date.
 */
public class Weather {

    /**
     * No setter in this class, so it may be null; PhotovoltaicPage passes it on unchecked.
     */
    private String weather;

    public String getWeather() {
        return weather;
    }
}
