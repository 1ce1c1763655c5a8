/*
 * Plain bean with six string fields for a container entry, plus static helpers that convert sites
 * to and from JSON through JsonUtils. listToString and toJson return early on null, and
 * stringToSite returns null for null input, while stringToList hands its argument straight to
 * JsonUtils. InitPresenter caches the list form in preferences, and EasyDialogAdapter reads
 * getContainerId and getContainerName when binding rows.
 */
package com.torrelix.common.bean;

import com.torrelix.common.util.JsonUtils;

import java.util.List;

public class Site {

    private String containerId;
    private String initial;
    private String containerName;
    private String typeName;
    private String containerType;
    private String city;

    /**
     * Turns the whole list into one JSON array; a null list never reaches JsonUtils.
     */
    public static String listToString(List<Site> sites) {
        if (sites != null) {
            return JsonUtils.toJson(sites);
        }
        return "";
    }

    /**
     * Parses through the Site array class, so the text must be a JSON array, such as the output of
     * listToString.
     */
    public static List<Site> stringToList(String sites) {
        return JsonUtils.fromJsonList(sites, Site[].class);
    }

    public static Site stringToSite(String site) {
        if (site != null) {
            return JsonUtils.fromJson(site, Site.class);
        }
        return null;
    }

    public static String toJson(Site site) {
        if (site != null) {
            return JsonUtils.toJson(site);
        }
        return "";
    }

    public String getCity() {
        return city;
    }

    public String getContainerId() {
        return containerId;
    }

    public String getContainerName() {
        return containerName;
    }

    public String getContainerType() {
        return containerType;
    }

    public String getInitial() {
        return initial;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setContainerId(String containerId) {
        this.containerId = containerId;
    }

    public void setContainerName(String containerName) {
        this.containerName = containerName;
    }

    public void setContainerType(String containerType) {
        this.containerType = containerType;
    }

    public void setInitial(String initial) {
        this.initial = initial;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    /**
     * Debug text that lists all six fields; it is not the JSON form used for storage.
     */
    @Override
    public String toString() {
        return "Site{" +
                "containerId='" + containerId + '\'' +
                ", initial='" + initial + '\'' +
                ", containerName='" + containerName + '\'' +
                ", typeName='" + typeName + '\'' +
                ", containerType='" + containerType + '\'' +
                ", city='" + city + '\'' +
                '}';
    }
}
